/*
 * Sign-up form. Its one button gathers the five trimmed fields and the stored "fcmToken" into a
 * map keyed by the backend's field names, then hands the map to UserManagement.sendSignUpData
 * together with a progress dialog. Empty fields are still sent, as empty strings; AccountTest
 * expects the backend's list of required fields to come back as a toast.
 */
package com.valnetra.logo.Activity;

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

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    EditText nameEdTxt, emailEdTxt, phoneEdTxt, passwordEdTxt, referralEdTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        nameEdTxt = findViewById(R.id.nameEdTxt);
        emailEdTxt = findViewById(R.id.emailEdTxt);
        phoneEdTxt = findViewById(R.id.phoneEdTxt);
        passwordEdTxt = findViewById(R.id.passwordEdTxt);
        referralEdTxt = findViewById(R.id.referralEdTxt);
        findViewById(R.id.signUpBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Map<String, String> requestMapData = new HashMap<>();
        requestMapData.put("Name", nameEdTxt.getText().toString().trim());
        requestMapData.put("Email", emailEdTxt.getText().toString().trim());
        requestMapData.put("Phone", phoneEdTxt.getText().toString().trim());
        requestMapData.put("Password", passwordEdTxt.getText().toString().trim());
        requestMapData.put("User_Referral_Code", referralEdTxt.getText().toString().trim());
        // The same shared-preference key that sign-in reads, so the backend receives the device
        // token at either entry point.
        requestMapData.put("Device_Token", new StaticSharedpreference(this).getString("fcmToken"));

        Dialogs dialogs = new Dialogs(this, this);
        // The progress is shown before the request starts; UserManagement receives the dialog so
        // it can deal with it when the reply arrives.
        dialogs.setProgress();
        new UserManagement(this, this, requestMapData, dialogs).sendSignUpData();
    }
}
