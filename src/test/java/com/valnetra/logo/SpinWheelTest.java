/*
 * Spins the wheel once and checks the points won, the result dialog and the five-minute lock with
 * its countdown. These are checked both in the open activity and in a new one, which reads the
 * lock's start back from START_TIME in the preferences.
 */
package com.valnetra.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valnetra.logo.Activity.SpinWheelActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

public class SpinWheelTest extends AppTest {

    @Before
    public void registerSound() {
        // Robolectric's media player needs media info for the wheel sound's resource URI; here the
        // sound lasts 5000 ms and is prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.valnetra.logo/" + R.raw.wheel_running),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @Test
    public void spinAddsTheWonPointsAndLocksFiveMinutesAlsoAfterReopening() throws Exception {
        signedIn(20);
        SpinWheelActivity activity = Robolectric.setupActivity(SpinWheelActivity.class);
        // Idling lets layout run so the wheel has a size, which must be square.
        ShadowLooper.idleMainLooper();
        View wheel = activity.findViewById(R.id.iv_wheel_image);
        assertTrue(wheel.getWidth() > 0 && wheel.getWidth() == wheel.getHeight());
        View button = activity.findViewById(R.id.wheel_btn_spin);
        assertTrue(button.isEnabled());
        button.performClick();
        // Six seconds of looper time run past the 5000 ms given to the sound.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        settle();

        // A win is 1 to 12 points added to the starting 20, and the backend stores the same total
        // through Update_Point.php.
        int won = prefs.getInt("Point") - 20;
        assertTrue(won >= 1 && won <= 12);
        assertEquals(20 + won, backend.users.get("1").point);
        boolean shown = false;
        // Only the last shown dialog with a tvPoints view decides; its text is singular for 1, as
        // in "1 Point" against "7 Points".
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView points = dialog.findViewById(R.id.tvPoints);
            if (points != null) shown = points.getText().toString().equals(won + (won > 1 ? " Points" : " Point"));
        }
        assertTrue(shown);
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spinTimer).getVisibility());

        // a minute later by the wall clock, the spin wheel is opened again
        prefs.saveLong("START_TIME", prefs.getLong("START_TIME") - 60_000);
        // With START_TIME moved one minute back, the reopened wheel has 5:00 − 1:00 = 4:00 left,
        // so one second later its timer reads 03:59, which fits 03:5\d.
        SpinWheelActivity reopened = Robolectric.setupActivity(SpinWheelActivity.class);
        View lockedButton = reopened.findViewById(R.id.wheel_btn_spin);
        assertFalse(lockedButton.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((TextView) reopened.findViewById(R.id.spinTimer)).getText().toString().matches("03:5\\d"));
        // Four more minutes end the reopened lock. The first activity's countdown runs from its
        // own spin on the looper clock and ignores the edit, so it still needs the last minute.
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        assertTrue(lockedButton.isEnabled());
        assertEquals(View.GONE, reopened.findViewById(R.id.spinTimer).getVisibility());
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertTrue(button.isEnabled());
    }
}
