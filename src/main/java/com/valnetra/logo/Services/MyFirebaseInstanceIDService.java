/*
 * Handles FCM token refreshes. The new token is first cached in preferences under "fcmToken", then
 * sent with the stored user id to the backend through UserManagement. Because the save comes
 * first, the local copy is written before the upload is attempted.
 */
package com.valnetra.logo.Services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.retrofit_provider.UserManagement;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MainActivity";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token received");
        Log.v("dip","from service token refreshed");

        new StaticSharedpreference(this).saveString("fcmToken",refreshedToken);

        //calling the method store token and passing token
        sendRegistrationToServer(refreshedToken);
    }


    /**
     * Builds the request map with the keys "Uid" and "Device_Token", which UserManagement receives
     * as the parameters for the device-token update.
     */
    private void sendRegistrationToServer(String token) {
        //sending device token to server
        Map<String, String> params = new HashMap<String, String>();
        params.put("Uid", new StaticSharedpreference(getApplicationContext()).getString("Id")); //get merchant id
        params.put("Device_Token", token);
        new UserManagement(getApplicationContext(),params).updateDeviceToken();
    }
}
