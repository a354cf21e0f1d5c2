/*
 * Walks the balloon task opened from the Task tab. Each of balloons 1 to 24 hides the main layout
 * behind the banner ad layout for a while. Balloon 25 is refused until those are popped, and after
 * it the user must stay away for more than 15 seconds. On resume, 16 seconds away adds 50 points,
 * stored locally and at the backend, and returns to MainActivity on tab 2; 15 seconds gives a
 * sorry toast and no points.
 */
package com.valnetra.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.valnetra.logo.Activity.MainActivity;
import com.valnetra.logo.Activity.TaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

public class TaskActivityTest extends AppTest {

    private ActivityController<TaskActivity> controller;
    private TaskActivity activity;

    /**
     * Looks the balloon view up by its resource name, image1 to image25.
     */
    private ImageView balloon(int number) {
        return activity.findViewById(activity.getResources().getIdentifier("image" + number, "id", activity.getPackageName()));
    }

    /** Opens the balloon task from the Task tab, pops balloons 1 to 24, then balloon 25, and leaves. */
    private void popAllBalloons() throws Exception {
        signedIn(30);
        MainActivity main = main(2);
        main.findViewById(R.id.task1Layout).performClick();
        Intent task = next(main);
        // Opening the task finishes MainActivity; the task activity is then built from the
        // captured intent.
        assertTrue(main.isFinishing());
        // the balloons pulse for ever: display frames come only as the clock is advanced
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        controller = Robolectric.buildActivity(TaskActivity.class, task).setup();
        activity = controller.get();

        for (int i = 1; i <= 24; i++) {
            // Just before the last of balloons 1 to 24 is popped, balloon 25 is tried early and
            // must be refused.
            if (i == 24) {
                balloon(25).performClick();
                assertEquals("कृपया कार्य पूरा करें...", ShadowToast.getTextOfLatestToast());
            }
            balloon(i).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerAddLayout).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());
            // A popped balloon loses its image and can't be tapped again; six seconds later the
            // main layout is back.
            assertNull(balloon(i).getDrawable());
            assertFalse(balloon(i).isClickable());
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLayout).getVisibility());
        }
        balloon(25).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("15 सेकंड"));
        // Pausing leaves the task the way a user would after the 15-second toast; each test
        // resumes it after a chosen time.
        controller.pause();
    }

    @Test
    public void awayOverFifteenSecondsAfterTheLastBalloonAddsFifty() throws Exception {
        popAllBalloons();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        controller.resume();
        settle();
        // The 30 points from sign-in plus 50 for the task give 80.
        assertEquals(80, prefs.getInt("Point"));
        assertEquals(80, backend.users.get("1").point);
        Intent back = next(activity);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("from", -1));
    }

    @Test
    public void backSoonerAfterTheLastBalloonGivesNothing() throws Exception {
        popAllBalloons();
        // Exactly 15 seconds is not enough, against 16 in the test above.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        controller.resume();
        settle();
        assertEquals("Sorry You Din't Complete Task, Try AGain.", ShadowToast.getTextOfLatestToast());
        assertEquals(30, prefs.getInt("Point"));
        assertEquals(30, backend.users.get("1").point);
    }
}
