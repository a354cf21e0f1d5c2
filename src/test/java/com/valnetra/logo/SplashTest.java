/*
 * Checks where the splash screen leads after its delay: nothing has started at 2500 ms, and by
 * 2630 ms a fresh install opens sign-in, while a signed-in user gets MainActivity on tab 0.
 */
package com.valnetra.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valnetra.logo.Activity.MainActivity;
import com.valnetra.logo.Activity.SignInActivity;
import com.valnetra.logo.Activity.SpleshActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class SplashTest extends AppTest {

    private Intent afterSplash() {
        SpleshActivity splash = Robolectric.setupActivity(SpleshActivity.class);
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(130, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallOpensSignIn() {
        assertEquals(SignInActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void signedInUserOpensHomeTab() {
        signedIn(0);
        Intent next = afterSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 shows that the extra is really set to 0, the home tab.
        assertEquals(0, next.getIntExtra("from", -1));
    }
}
