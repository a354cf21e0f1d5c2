/*
 * Checks the two Firebase services. A token refresh saves the current FirebaseInstanceId token
 * under fcmToken and sends it to the backend, whose Refresh_Token.php keeps it as the user's
 * deviceToken. An incoming data message becomes notification 0, titled Cash Collect, with the
 * message's body as its text and a content intent that opens MainActivity.
 */
package com.valnetra.logo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.valnetra.logo.Activity.MainActivity;
import com.valnetra.logo.Services.MyFirebaseInstanceIDService;
import com.valnetra.logo.Services.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class PushTest extends AppTest {

    @Test
    public void refreshedTokenIsStoredAndSentToTheBackend() throws Exception {
        signedIn(0);
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        settle();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, prefs.getString("fcmToken"));
        assertEquals(token, backend.users.get("1").deviceToken);
    }

    @Test
    public void messageShowsANotificationThatOpensMain() {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("sender", Map.of("body", "Your points are waiting")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message service posts under id 0, and the shadow keeps the PendingIntent's saved
        // intent so that its target class can be read.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Cash Collect", shadowOf(notification).getContentTitle());
        assertEquals("Your points are waiting", shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
