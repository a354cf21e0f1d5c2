/*
 * Exposes one method that JavaScript in a WebView page can call to place a phone call to a fixed
 * number.
 */
package com.valnetra.logo.Other;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.webkit.JavascriptInterface;

public class JavaScriptInterface {

    private Activity activity;
    public JavaScriptInterface(Activity activity) {
    this.activity = activity;
    }

    @JavascriptInterface
    public void callToUs(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        String dialNumber = "+910000000000";
        intent.setData(Uri.parse("tel:" + dialNumber));
        // ACTION_CALL dials straight away. If CALL_PHONE is not already granted, the method
        // returns silently and never asks for the permission.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity.startActivity(intent);
    }
}
