/*
 * Sign-in screen whose single click handler serves the sign-in button, the forgot-password link
 * and the sign-up link. Every click builds a request map that starts with the trimmed email.
 * Sign-in adds the password and the stored "fcmToken" as Device_Token, forgot-password sends the
 * email alone, and sign-up only opens SignUpActivity. Both requests go through userManagement,
 * which first shows a progress dialog.
 */
package com.valnetra.logo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.valnetra.logo.Other.Dialogs;
import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.R;
import com.valnetra.logo.retrofit_provider.UserManagement;

import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener {

    EditText emailEdTxt, passwordEdTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        emailEdTxt = findViewById(R.id.emailEdTxt);
        passwordEdTxt = findViewById(R.id.passwordEdTxt);
        findViewById(R.id.signInBtn).setOnClickListener(this);
        findViewById(R.id.forgotTxt).setOnClickListener(this);
        findViewById(R.id.signUpTxt).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The map is built on every click, even for the sign-up link, which never uses it.
        Map<String, String> requestMapData = new HashMap<>();
        requestMapData.put("Email", emailEdTxt.getText().toString().trim());
        switch (view.getId()) {
            case R.id.signInBtn:
                requestMapData.put("Password", passwordEdTxt.getText().toString().trim());
                // When no token has been saved, the value sent is whatever getString returns for a
                // missing key; the tests see "" for such keys.
                requestMapData.put("Device_Token", new StaticSharedpreference(this).getString("fcmToken"));
                userManagement(requestMapData).getSignIn();
                break;
            case R.id.forgotTxt:
                // Only the email is sent, so the reply is about that address alone; AccountTest
                // expects a Success or Error alert.
                userManagement(requestMapData).resetPassword();
                break;
            case R.id.signUpTxt:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
        }
    }

    /**
     * Each request gets its own progress dialog and UserManagement. The progress is shown before
     * the request object is built, so it is already up while the call runs.
     */
    private UserManagement userManagement(Map<String, String> requestMapData) {
        Dialogs dialogs = new Dialogs(this, this);
        dialogs.setProgress();
        return new UserManagement(this, this, requestMapData, dialogs);
    }
}
