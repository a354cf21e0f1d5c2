// The start on this machine, doing the host's part and no more: it starts the backend stand-in on
// a free port with api.base.url pointing at it, launches SpleshActivity under Robolectric, lets the
// clock run, opens the activity the app asks for, and prints it with its visible text.
// Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package com.valnetra.logo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valnetra.logo.Activity.SpleshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back from the server's
        // address on the next line.
        HttpServer server = new Backend().start(0);
        // This must be set before the app first builds its Retrofit client, because ApiClient
        // reads api.base.url only once and then keeps the client.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + Backend.BASE_PATH);
        try {
            Activity splash = Robolectric.setupActivity(SpleshActivity.class);
            // Runs three seconds of main-looper time, so work the splash posted within that span
            // executes. If the splash has started nothing by then, next is null and the next line
            // throws.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Unchecked cast, hence the SuppressWarnings on the method.
            Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("Reached " + screen.getSimpleName() + ":");
            print(activity.getWindow().getDecorView());
        } finally {
            // In finally, so the port is freed even when launching or printing throws.
            server.stop(0);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Empty text falls back to the hint, so an empty field prints its hint.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
