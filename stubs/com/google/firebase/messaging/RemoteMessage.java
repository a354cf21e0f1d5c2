// Stand-in for Firebase, a push service that is not rebuilt here. The push service is the host
// that calls these services: on this machine a run or a test plays it.
// A data message: its sender and its data; it carries no notification part.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        // Can be null here, unlike Firebase's getData.
        return data;
    }

    public Notification getNotification() {
        return null;
    }

    public static class Notification {
    }
}
