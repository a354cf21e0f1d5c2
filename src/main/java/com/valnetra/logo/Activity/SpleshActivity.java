/*
 * Shows a splash layout, then after 2630 ms opens the sign-in screen or the main screen, depending
 * on whether a stored login value exists.
 */
package com.valnetra.logo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.R;

public class SpleshActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty "isLogin" string sends the user to sign in. Otherwise MainActivity
                // opens with "from" set to 0. Both branches finish the splash so back does not
                // return to it.
                if (new StaticSharedpreference(SpleshActivity.this).getString("isLogin").isEmpty()) {
                    startActivity(new Intent(SpleshActivity.this, SignInActivity.class));
                    finish();
                } else {
                    Intent intent = new Intent(SpleshActivity.this, MainActivity.class);
                    intent.putExtra("from",0);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2630);
    }
}
