// Stand-in for Firebase, a push service that is not rebuilt here. The push service is the host
// that calls these services: on this machine a run or a test plays it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
