/*
 * Reports whether the device has a connected active network, using ConnectivityManager.
 */
package com.valnetra.logo.Other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNet {
    Context mContext;

    public CheckNet(Context mContext) {
        this.mContext = mContext;
    }

    public boolean IsInternet() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null active network, which AppTest.offline sets up, yields false; the tests then
        // expect the networkError toast and no request.
        return networkInfo != null && networkInfo.isConnected();
    }
}
