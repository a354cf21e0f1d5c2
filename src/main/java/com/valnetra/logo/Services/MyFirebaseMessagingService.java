/*
 * Turns incoming FCM messages into a system notification. The "body" entry of the message's data
 * map becomes the notification text, and tapping the notification opens MainActivity. Any
 * exception while reading the body or building and posting the notification is caught and logged
 * rather than thrown out of the service.
 */
package com.valnetra.logo.Services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valnetra.logo.Activity.MainActivity;
import com.valnetra.logo.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MainActivity";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: ########## " + remoteMessage.getFrom());

        if (remoteMessage.getData() != null) {
            //Displaying data in log
            Log.v("dip","this is new notifivation  :" + remoteMessage.getNotification());
            try {
                // Map.get returns null when the "body" key is absent, and that null is passed on
                // as the text.
                showNotification(remoteMessage.getData().get("body"));
            } catch (Exception e) {
                Log.d(TAG, " message service me catch me  " + e);
                e.printStackTrace();
            }
        }
    }

    private void showNotification(String message) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and closes the activities above it,
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent fire only once, and the fixed request code 0
        // gives every notification the same slot.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Log.v("dip",""+message);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        @SuppressWarnings("deprecation")
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(getNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
                .setContentTitle("Cash Collect")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new message replace the previous notification instead of
        // adding another one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Picks the small icon by platform level, checked against Lollipop.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.app_notification2 : R.drawable.app_notification2;
    }
}
