/*
 * Tests the Earn tab (tab 1): its offer list comes from the backend, and tapping an offer stores
 * the offer's package, id and points and opens its Play Store page. An install broadcast for the
 * stored package credits those points on the backend and on the device. Offline taps and a stopped
 * backend must not store or open anything.
 */
package com.valnetra.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnetra.logo.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class EarnTest extends AppTest {

    @Test
    public void offerListHidesInstalledAppsAndStoresTheTappedOne() throws Exception {
        // Marking offer "2" as installed hides its points and makes a tap on it refused with a
        // toast.
        signedIn(0).installedApps.add("2");
        MainActivity main = main(1);
        RecyclerView list = main.findViewById(R.id.appList);
        // Three offers are expected, with Quick Notes first and Daily Quiz second.
        assertEquals(3, list.getAdapter().getItemCount());
        View quickNotes = list.getChildAt(0);
        assertEquals("Quick Notes", ((TextView) quickNotes.findViewById(R.id.appNameTxt)).getText().toString());
        assertEquals("100", ((TextView) quickNotes.findViewById(R.id.pointTxt)).getText().toString());
        View dailyQuiz = list.getChildAt(1);
        assertEquals(View.GONE, dailyQuiz.findViewById(R.id.pointTxt).getVisibility());

        dailyQuiz.findViewById(R.id.detailCard).performClick();
        assertEquals("आप इस ऐप को पहले ही इन्स्टॉल कर चुके है |", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(main));

        quickNotes.findViewById(R.id.detailCard).performClick();
        assertEquals("com.example.quicknotes", prefs.getString("AppPackage"));
        assertEquals("1", prefs.getString("AppId"));
        assertEquals(100, prefs.getInt("appPoint"));
        Intent store = next(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quicknotes&hl=en", store.getDataString());

        // Going offline before the third tap means the network is checked before anything is
        // stored or started.
        offline();
        list.getChildAt(2).findViewById(R.id.detailCard).performClick();
        assertEquals(app.getString(R.string.networkError), ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(main));
    }

    @Test
    public void offerListWithTheBackendDownClosesItsProgressAndToastsServerError() throws Exception {
        signedIn(0);
        // The server is stopped before the tab opens, so the first list request fails; the
        // progress dialog must be closed and no adapter set.
        server.stop(0);
        MainActivity main = main(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.serverError), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((RecyclerView) main.findViewById(R.id.appList)).getAdapter());
    }

    /**
     * The system's part: the receiver that the manifest registers for PACKAGE_ADDED gets it (Robolectric's
     * own broadcasts leave out the manifest filter's data scheme).
     */
    private void install(String packageName) throws Exception {
        // The data is a package: URI, in the form the system sends for a new install.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
        // Exactly one manifest receiver must match, or the broadcast would be delivered
        // ambiguously or not at all.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, added);
        settle();
    }

    @Test
    public void installOfTheStoredPackageAddsItsPointsAndAnotherDoesNothing() throws Exception {
        // The preferences match what tapping Quick Notes leaves behind, with 10 points to start
        // from.
        signedIn(10);
        prefs.saveString("AppPackage", "com.example.quicknotes");
        prefs.saveString("AppId", "1");
        prefs.saveInt("appPoint", 100);

        // A package other than the stored one must leave the backend and the points unchanged.
        install("com.example.dailyquiz");
        assertEquals(List.of(), backend.users.get("1").installedApps);
        assertEquals(10, prefs.getInt("Point"));

        // The stored package adds its 100 points: 10 + 100 = 110 on both the backend and the
        // device, and AppId is then cleared.
        install("com.example.quicknotes");
        assertEquals(List.of("1"), backend.users.get("1").installedApps);
        assertEquals(110, backend.users.get("1").point);
        assertEquals(110, prefs.getInt("Point"));
        assertEquals("", prefs.getString("AppId"));
    }
}
