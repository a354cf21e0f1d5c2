/*
 * Tests sign-up, sign-in, forgot password, feedback and logout end to end against AppTest's
 * in-process backend. The helpers fill a form with type, click its button, then call settle so
 * that the HTTP call and its callback finish before any assertion. Assertions then read the
 * backend's users map, shared preferences, the latest toast or dialog, and the next started
 * activity.
 */
package com.valnetra.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetra.logo.Activity.MainActivity;
import com.valnetra.logo.Activity.SignInActivity;
import com.valnetra.logo.Activity.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

public class AccountTest extends AppTest {

    /**
     * The referral code is fixed at "CC0007" for every sign-up made here.
     */
    private SignUpActivity signUp(String name, String email, String phone, String password) throws Exception {
        SignUpActivity activity = Robolectric.setupActivity(SignUpActivity.class);
        type(activity, R.id.nameEdTxt, name);
        type(activity, R.id.emailEdTxt, email);
        type(activity, R.id.phoneEdTxt, phone);
        type(activity, R.id.passwordEdTxt, password);
        type(activity, R.id.referralEdTxt, "CC0007");
        activity.findViewById(R.id.signUpBtn).performClick();
        settle();
        return activity;
    }

    private SignInActivity signIn(String email, String password) throws Exception {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        type(activity, R.id.emailEdTxt, email);
        type(activity, R.id.passwordEdTxt, password);
        activity.findViewById(R.id.signInBtn).performClick();
        settle();
        return activity;
    }

    /**
     * "from" 0 selects the Home tab, and the form screen must be finishing so that back does not
     * return to it.
     */
    private static void assertOpensHome(android.app.Activity activity) {
        Intent next = next(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("from", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signUpFromSignInStoresTheNewUserAndOpensHome() throws Exception {
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        signIn.findViewById(R.id.signUpTxt).performClick();
        // The sign-up link starts an activity without any request, so no settle is needed before
        // this check.
        assertEquals(SignUpActivity.class.getName(), next(signIn).getComponent().getClassName());
        prefs.saveString("fcmToken", "token-1");

        SignUpActivity activity = signUp("Ravi", "ravi@example.com", "9000000001", "pass1");

        // The backend starts empty, so the first user created is expected under id "1".
        Backend.User user = backend.users.get("1");
        assertEquals("Ravi", user.name);
        assertEquals("token-1", user.deviceToken);
        assertEquals("1", prefs.getString("isLogin"));
        assertEquals("1", prefs.getString("Id"));
        assertEquals("9000000001", prefs.getString("Phone"));
        assertEquals(user.referralId, prefs.getString("ReferralCode"));
        assertOpensHome(activity);
    }

    @Test
    public void signUpToastsARefusalAndTheMissingFields() throws Exception {
        user(0);
        signUp("Asha", "asha@example.com", "1", "x");
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());

        SignUpActivity activity = signUp("", "", "", "");
        // With every field empty, the toast is the backend's messages joined with newlines in
        // field order; the user count stays 1, nothing starts and isLogin stays "".
        assertEquals("Name is required\nEmail is required\nPhone is required\nPassword is required",
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.users.size());
        assertEquals(null, next(activity));
        assertEquals("", prefs.getString("isLogin"));
    }

    @Test
    public void signInStoresTheUserWithItsPointsAndSendsTheToken() throws Exception {
        user(240);
        prefs.saveString("fcmToken", "token-2");
        SignInActivity activity = signIn("asha@example.com", "secret");
        // The backend answers with 240 points, which the device stores as an int under "Point".
        assertEquals(240, prefs.getInt("Point"));
        assertEquals("Asha", prefs.getString("Name"));
        assertEquals("token-2", backend.users.get("1").deviceToken);
        assertOpensHome(activity);
    }

    @Test
    public void signInToastsAWrongPasswordAndTheMissingFields() throws Exception {
        user(0);
        SignInActivity activity = signIn("asha@example.com", "wrong");
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        signIn("", "");
        assertEquals("Email is required\nPassword is required", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt may open Home or mark the device as signed in.
        assertEquals(null, next(activity));
        assertEquals("", prefs.getString("isLogin"));
    }

    /**
     * Only the email field is filled; the reply is shown as an alert, which is the latest dialog.
     */
    private Dialog forgot(String email) throws Exception {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        type(activity, R.id.emailEdTxt, email);
        activity.findViewById(R.id.forgotTxt).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void forgotPasswordAlertsSuccessOrError() throws Exception {
        user(0);
        Dialog dialog = forgot("asha@example.com");
        // The support AlertDialog puts its title in appcompat's alertTitle view, not in a platform
        // id.
        assertEquals("Success", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("A password reset mail is on its way to asha@example.com", text(dialog, android.R.id.message));

        dialog = forgot("nobody@example.com");
        assertEquals("Error", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("This email is not registered", text(dialog, android.R.id.message));
    }

    @Test
    public void feedbackFromTheMenuReachesTheBackend() throws Exception {
        signedIn(0);
        MainActivity main = main(0);
        // clickMenuItem goes through onOptionsItemSelected, just as a tap on the menu would.
        shadowOf(main).clickMenuItem(R.id.menuFeedback);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The feedback EditText has no id, so it is found by searching the dialog's views by type.
        EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
        field.setText("Great app");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(List.of("Great app"), backend.users.get("1").feedback);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheDeviceAndOpensSignIn() throws Exception {
        // A device token is set first so that clearing it on logout can be seen on the backend.
        signedIn(0).deviceToken = "token-3";
        MainActivity main = main(0);
        shadowOf(main).clickMenuItem(R.id.menuLogout);
        settle();
        assertEquals(null, backend.users.get("1").deviceToken);
        assertEquals("", prefs.getString("Id"));
        assertEquals(0, prefs.getInt("Point"));
        assertEquals(SignInActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutWithTheBackendDownToastsServerErrorAndKeepsTheUser() throws Exception {
        signedIn(0);
        MainActivity main = main(0);
        // Stopping the server after MainActivity has settled makes only the logout call fail, so
        // the user must stay stored.
        server.stop(0);
        shadowOf(main).clickMenuItem(R.id.menuLogout);
        settle();
        assertEquals(app.getString(R.string.serverError), ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs.getString("Id"));
    }
}
