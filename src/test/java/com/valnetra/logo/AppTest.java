/*
 * Base for the Robolectric tests. Before each test it starts a fresh Backend on a free port,
 * points api.base.url at it and drops ApiClient's cached Retrofit so the next getClient uses the
 * new URL; after each test it stops the server. Helpers seed users, store the preferences that
 * sign-in leaves, open MainActivity on a tab, type into fields, find views by type, simulate being
 * offline, and wait through settle for requests to finish.
 */
package com.valnetra.logo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.valnetra.logo.Activity.MainActivity;
import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.retrofit_provider.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.Backend;
import okhttp3.OkHttpClient;

/** Each test runs against its own backend stand-in, in-process, with api.base.url pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;
    protected HttpServer server;
    protected Application app;
    protected StaticSharedpreference prefs;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        // Port 0 lets the system pick a free port, which is then read back to build the base URL.
        server = backend.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + Backend.BASE_PATH);
        // Without this reset the Retrofit built in an earlier test would keep that test's port,
        // whose server has already been stopped.
        ApiClient.retrofit1 = null;
        app = RuntimeEnvironment.getApplication();
        prefs = new StaticSharedpreference(app);
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    /** MainActivity opened on the given tab, once its first calls have been answered. */
    protected MainActivity main(int tab) throws InterruptedException {
        return mainController(tab).get();
    }

    protected ActivityController<MainActivity> mainController(int tab) throws InterruptedException {
        // setup runs the create, start and resume steps; settle then waits for the calls these
        // start, such as the ad-key request and the tab's data.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("from", tab)).setup();
        settle();
        return controller;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * With no active network, CheckNet.IsInternet returns false.
     */
    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Depth-first search that checks the view itself, then its children in order, and returns the
     * first match, or null if none matches.
     */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, a display frame at a time, until the app's calls have been answered
     * and their callbacks have run.
     */
    protected static void settle() throws InterruptedException {
        // Ends only after three passes in a row with no running OkHttp calls; each pass moves the
        // main looper on by one 16 ms frame and then sleeps 20 ms so background threads can
        // progress. A call still running resets the count to 0, and there is no upper limit on
        // passes.
        for (int quiet = 0; quiet < 3; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // The cast holds because ApiClient sets no call factory of its own, so Retrofit uses
            // an OkHttpClient.
            boolean running = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher().runningCallsCount() > 0;
            quiet = running ? 0 : quiet + 1;
        }
    }

    /** A user the backend knows. */
    protected Backend.User user(int point) {
        // The fixed id "1" lets tests read backend.users.get("1"); calling this again replaces
        // that user.
        Backend.User user = new Backend.User();
        user.id = "1";
        user.name = "Asha";
        user.email = "asha@example.com";
        user.phone = "9876543210";
        user.password = "secret";
        user.referralId = "CC0001";
        user.point = point;
        backend.users.put(user.id, user);
        return user;
    }

    /** A user the backend knows, signed in on the device as sign-in leaves it. */
    protected Backend.User signedIn(int point) {
        // These keys and values match what AccountTest expects a successful sign-in to store.
        Backend.User user = user(point);
        prefs.saveString("isLogin", "1");
        prefs.saveString("Id", user.id);
        prefs.saveString("Name", user.name);
        prefs.saveString("Phone", user.phone);
        prefs.saveString("ReferralCode", user.referralId);
        prefs.saveInt("Point", point);
        return user;
    }
}
