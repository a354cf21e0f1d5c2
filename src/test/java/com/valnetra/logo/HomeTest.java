/*
 * Tests the Home tab's cards: daily check-in, rewarded video, rate-us, subscribe, and the rules
 * page with its call button. Each click is followed by settle, and point checks compare the
 * device's stored "Point" with the backend user's point.
 */
package com.valnetra.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.valnetra.logo.Activity.MainActivity;
import com.valnetra.logo.Activity.RulesWebViewActivity;
import com.valnetra.logo.Fragments.HomePageFragment;
import com.valnetra.logo.Other.JavaScriptInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HomeTest extends AppTest {

    private void click(MainActivity main, int id) throws Exception {
        main.findViewById(id).performClick();
        settle();
    }

    /**
     * Both sides have to agree, so a change made only locally or only on the backend fails the
     * test.
     */
    private void assertPoints(int point) {
        assertEquals(point, prefs.getInt("Point"));
        assertEquals(point, backend.users.get("1").point);
    }

    @Test
    public void dailyCheckInAddsTenOncePerCalendarDay() throws Exception {
        // The first check-in takes 100 to 110; a second on the same day is refused; moving
        // "dailyDate" back one day in dd:MM:yyyy form allows another, giving 120.
        signedIn(100);
        MainActivity main = main(0);
        click(main, R.id.dailyCardBtn);
        assertPoints(110);
        assertEquals("Point Update Successfully.", ShadowToast.getTextOfLatestToast());

        click(main, R.id.dailyCardBtn);
        assertPoints(110);
        assertEquals("आप दिन में एक बार ही डेली चेक इन कर सकते है|", ShadowToast.getTextOfLatestToast());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        prefs.saveString("dailyDate", new SimpleDateFormat("dd:MM:yyyy").format(yesterday.getTime()));
        click(main, R.id.dailyCardBtn);
        assertPoints(120);
    }

    @Test
    public void dailyCheckInOfflineToastsNetworkError() throws Exception {
        signedIn(100);
        MainActivity main = main(0);
        // Going offline after the tab has loaded means only the check-in itself meets the missing
        // network.
        offline();
        click(main, R.id.dailyCardBtn);
        assertEquals(app.getString(R.string.networkError), ShadowToast.getTextOfLatestToast());
        assertPoints(100);
    }

    @Test
    public void watchedVideoAddsFiveOncePerDay() throws Exception {
        signedIn(20);
        // A new MainActivity is opened for each click, so the once-per-day limit has to hold
        // across activities; the second click earns nothing and shows no toast.
        click(main(0), R.id.videoCardBtn);
        assertTrue(ShadowToast.showedToast("आपने 5 सिक्के जीते है|"));
        assertPoints(25);

        // The reset clears the toast count so that the absence of a toast can be checked.
        ShadowToast.reset();
        click(main(0), R.id.videoCardBtn);
        assertPoints(25);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void videoClosedBeforeItsRewardAddsNothing() throws Exception {
        signedIn(20);
        MainActivity main = main(0);
        ((HomePageFragment) main.getSupportFragmentManager().getFragments().get(0)).onRewardedVideoAdClosed();
        settle();
        assertPoints(20);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void rateUsAndSubscribeOpenTheStoreOrItsWebPageAndTheChannel() throws Exception {
        signedIn(0);
        MainActivity main = main(0);
        click(main, R.id.rateCardBtn);
        Intent rate = next(main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.valnetra.logo", rate.getDataString());

        // With checkActivities on, starting an intent that no activity resolves fails. The market:
        // link then cannot open, so the expected result becomes the https page handled by the
        // registered browser.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        click(main, R.id.rateCardBtn);
        assertEquals("https://play.google.com/store/apps/details?id=com.valnetra.logo", next(main).getDataString());
        // Turned off again so the channel link is not checked against the registered activities.
        shadowOf(app).checkActivities(false);

        click(main, R.id.subscribeCardBtn);
        assertEquals("http://youtube.com/examplechannel", next(main).getDataString());
    }

    @Test
    public void rulesPageCallsOnlyWithPermissionAndBackReturnsToMain() throws Exception {
        signedIn(0);
        MainActivity main = main(0);
        click(main, R.id.rulesCardBtn);
        Intent rules = next(main);
        assertEquals(RulesWebViewActivity.class.getName(), rules.getComponent().getClassName());
        // Opening the rules page must finish MainActivity, which the page's back handling relies
        // on.
        assertTrue(main.isFinishing());

        RulesWebViewActivity activity = Robolectric.buildActivity(RulesWebViewActivity.class, rules).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/rules.html", shadowOf(webView).getLastLoadedUrl());
        // Checks that the page's button calls the same interface name that the activity registers.
        assertTrue(new String(app.getAssets().open("rules.html").readAllBytes()).contains("onclick=\"Android.callToUs()\""));
        JavaScriptInterface callButton = (JavaScriptInterface) shadowOf(webView).getJavascriptInterface("Android");
        // Without the CALL_PHONE permission the call button must start nothing.
        callButton.callToUs();
        assertNull(next(activity));

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        callButton.callToUs();
        Intent call = next(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+910000000000", call.getDataString());

        // Back has to start MainActivity and finish the rules page.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
