/*
 * Drives MainActivity under Robolectric against the in-process backend. It checks the five tabs
 * and the page each one shows, the ad unit keys saved from the backend, the invite share text, and
 * the wallet's redeem flow with its refusals and its server-error path. Each test first signs a
 * user in with a starting point balance through signedIn and opens MainActivity on a tab index. It
 * then checks views, toasts, stored preferences and the backend's User record.
 */
package com.valnetra.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetra.logo.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MainTest extends AppTest {

    @Test
    public void mainShowsFiveTabsOpensTheAskedOneAndStoresTheAdKeys() throws Exception {
        signedIn(0);
        // Index 2 is the Task tab, so the pager must start on that page and not on the first one.
        ActivityController<MainActivity> controller = mainController(2);
        MainActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        String[] titles = {"Home", "Earn", "Task", "Invite", "Wallet"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // The backend's All_Ads_key.php answer carries one unit per network and slot, which the
        // app stores under these short keys; only four of the eight are checked here.
        assertEquals("google-banner-unit", prefs.getString("gb"));
        assertEquals("google-interstitial-unit", prefs.getString("gi"));
        assertEquals("google-video-unit", prefs.getString("gv"));
        assertEquals("facebook-native-unit", prefs.getString("fn"));

        // tapping each tab shows its page; the pages left behind lose their views
        int[] pages = {R.id.dailyCardBtn, R.id.appList, R.id.task1Layout, R.id.refrrelCodeTxt, R.id.userBalanceTxt};
        // A TabLayout's first child is the strip that holds one view per tab, so clicking its
        // children acts like a user tapping the tabs.
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        // The walk ends on tab 0 again, so the first page is checked once more after it has been
        // left and its views dropped.
        for (int tab : new int[] {0, 1, 2, 3, 4, 0}) {
            tabViews.getChildAt(tab).performClick();
            settle();
            assertEquals(tab, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
            assertTrue(main.findViewById(pages[tab]).isShown());
        }
        // Runs the activity through pause, stop and destroy after the tab switching, so this
        // teardown also happens within the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void inviteSharesTheStoreLinkWithTheReferralCode() throws Exception {
        signedIn(0);
        MainActivity main = main(3);
        // CC0001 matches the backend's CC%04d referral format for user id 1.
        assertEquals("CC0001", ((TextView) main.findViewById(R.id.refrrelCodeTxt)).getText().toString());
        main.findViewById(R.id.inviteBtn).performClick();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT; its text must hold the Play
        // Store link and end with the referral code.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.valnetra.logo"));
        assertTrue(text.endsWith("CC0001"));
    }

    /**
     * Types the amount into the wallet's field, taps redeem and then calls settle(), after which
     * the callers check the toasts and balances that follow.
     */
    private void redeem(MainActivity main, String amount) throws Exception {
        type(main, R.id.amountEdTxt, amount);
        main.findViewById(R.id.redeemBtn).performClick();
        settle();
    }

    @Test
    public void walletRedeemShowsTheBackendsNewBalance() throws Exception {
        signedIn(2500);
        MainActivity main = main(4);
        TextView balance = main.findViewById(R.id.userBalanceTxt);
        assertEquals("2500", balance.getText().toString());
        assertEquals("Hi Asha...", ((TextView) main.findViewById(R.id.tvUser)).getText().toString());
        assertEquals("9876543210", ((TextView) main.findViewById(R.id.mobileEdTxt)).getText().toString());

        redeem(main, "20");
        // Reding.php takes 20 × 100 = 2000 points from 2500 and records {Mobile, Rupes}. It
        // answers with Point "500", which the app shows and stores.
        assertEquals("500", balance.getText().toString());
        assertEquals(500, prefs.getInt("Point"));
        assertEquals(500, backend.users.get("1").point);
        assertEquals(List.of("9876543210", "20"), List.of(backend.users.get("1").redemptions.get(0)));
        // The toast is the backend's own message for the redemption.
        assertEquals("Your request for ₹20 to 9876543210 is received", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletRefusesSmallBalancesAndBadAmounts() throws Exception {
        signedIn(1000);
        MainActivity main = main(4);
        // With 1000 points even a ₹10 request is refused for lack of balance.
        redeem(main, "10");
        assertEquals("आपके पास रिडीम करने के लिए पर्याप्त राशि नहीं है!", ShadowToast.getTextOfLatestToast());

        // Raising only the stored points to 1500 gets past the balance check, so the next toasts
        // come from the amount checks: 9 is under the ₹10 minimum, and 16 would need 1600 points.
        prefs.saveInt("Point", 1500);
        redeem(main, "9");
        assertEquals("आप ₹10 से कम रिडीम नहीं कर सकते हैं!", ShadowToast.getTextOfLatestToast());
        redeem(main, "16");
        assertEquals("आपने अधिक राशि दर्ज की है, आपका प्वाइन्टस कम है ।", ShadowToast.getTextOfLatestToast());
        // Resetting first makes showedToast look only at the toasts of the non-numeric amount,
        // which gives the bad-amount toast and then the minimum toast as the latest.
        ShadowToast.reset();
        redeem(main, "ten");
        assertTrue(ShadowToast.showedToast("कृपया अमाउन्ट बॉक्स में वास्तविक राशि दर्ज करें"));
        assertEquals("आप ₹10 से कम रिडीम नहीं कर सकते हैं!", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts recorded a redemption at the backend.
        assertEquals(0, backend.users.get("1").redemptions.size());
    }

    @Test
    public void redeemWithTheBackendDownToastsServerErrorAndClosesItsProgress() throws Exception {
        signedIn(2500);
        MainActivity main = main(4);
        // Stopping the server with no delay leaves the redeem request unanswered.
        server.stop(0);
        redeem(main, "20");
        assertEquals(app.getString(R.string.serverError), ShadowToast.getTextOfLatestToast());
        // The progress dialog opened for the request must be closed on failure, and the stored
        // points stay at 2500.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2500, prefs.getInt("Point"));
    }
}
