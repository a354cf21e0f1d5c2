// Stand-in for Firebase, a push service that is not rebuilt here. The push service is the host
// that calls these services: on this machine a run or a test plays it.
// The token is made once and kept for the life of the process: one token per install.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        // Never null, unlike Firebase before registration.
        if (token == null) token = UUID.randomUUID().toString();
        return token;
    }
}
