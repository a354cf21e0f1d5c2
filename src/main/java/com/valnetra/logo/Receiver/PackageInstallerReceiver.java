/*
 * Reacts to package install broadcasts. When the added package matches the package name saved in
 * preferences and an app id is also stored, it asks UserManagement to update the app status.
 * Removals are only logged.
 */
package com.valnetra.logo.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.retrofit_provider.UserManagement;

public class PackageInstallerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.v("dip","inside receiver ");
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")){
            // The data string carries a "package:" scheme prefix, so the saved name is prefixed
            // the same way before comparing; for example, a saved "com.a.b" matches
            // "package:com.a.b", with case ignored.
            String packageName = intent.getDataString();  //name of the installed package, as "package:<name>"
            String app_id = new StaticSharedpreference(context).getString("AppId");
            Log.v("dip",app_id);
            // An empty app id skips the package check and the status update entirely.
            if(!app_id.isEmpty()){
                String checkPackageName = new StaticSharedpreference(context).getString("AppPackage");
                Log.v("dip","save package name :"+ checkPackageName);

                if (packageName.equalsIgnoreCase("package:"+checkPackageName)){
                    Log.v("dip","call for update");
                    new UserManagement(context).updateAppStatus();
                }
            }


            Log.v("dip",packageName);
        }
        else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED"))
        {
            String packageName = intent.getDataString();
            Log.v("dip","Remove Package Name : " + packageName);

        }
    }
}
