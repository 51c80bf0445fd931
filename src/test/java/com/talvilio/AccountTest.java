/*
 * Drives the account screens in Robolectric against a local HTTP server on one port. Each test
 * builds an activity, types into its fields and clicks, then checks field errors, toasts, dialogs,
 * stored preferences or the intent the screen started. The Servers rule starts the backend before
 * every test. A test that needs a fixed answer calls serve, which hands the port to a
 * MockWebServer for that test. Replies arrive asynchronously, so checks on them go through
 * waitFor, which idles the main looper until the condition holds. nextScreen consumes the started
 * intent, so each screen's next activity can be read once.
 */
package com.talvilio;

import static com.talvilio.AppTestSupport.dialogMessage;
import static com.talvilio.AppTestSupport.json;
import static com.talvilio.AppTestSupport.nextScreen;
import static com.talvilio.AppTestSupport.row;
import static com.talvilio.AppTestSupport.text;
import static com.talvilio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.activities.*;
import com.talvilio.retrofit_api.ApiUtils;
import com.talvilio.retrofit_api.GetURLs;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Welcome, login, forgotten password, profile, settings, referral, invitations, help, about, attendee. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Wraps every test, so each one starts with the backend's seed state and ends with the port
     * free for the next.
     */
    @Rule
    public final AppTestSupport.Servers servers = new AppTestSupport.Servers();
    /**
     * The application context, whose SharedPreference instance the screens read and write, so the
     * test sees what they stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the text as one change rather than as typed keys.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Null when the screen set no error on the field, so assertNull checks that the field passed
     * validation.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Fills both fields, taps the button and returns at once: a login request may still be in
     * flight, so callers wait for its effect.
     */
    private Login_Activity login(String email, String password) {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.editTextEmail, email);
        type(login, R.id.editTextPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void getStartedOpensLogin() {
        // setup runs the activity through create, start and resume, so its views exist before the
        // click.
        Welcome_Activity welcome = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        welcome.findViewById(R.id.tvGetStarted).performClick();
        assertEquals(Login_Activity.class.getName(), nextScreen(welcome));
    }

    @Test
    public void aValidLoginStoresTheUserAndOpensHome() {
        Login_Activity login = login(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        // The login reply comes in asynchronously; the screen finishing marks that the success
        // path has run.
        waitFor(login::isFinishing);
        assertEquals(Home_Activity.class.getName(), nextScreen(login));
        assertTrue(SharedPreference.getInstance(context).getBoolean("isUserLogin"));
        assertEquals("Maria Lopez", SharedPreference.getInstance(context).getUser().getData().getName());
        assertEquals("REF1", SharedPreference.getInstance(context).getUser().getData().getRefferalCode());
    }

    @Test
    public void anInvalidFieldStopsTheLoginBeforeTheServer() {
        // A malformed email and an empty password both fail the local check, which sets both field
        // errors and a toast.
        Login_Activity login = login("maria@", "");
        assertNotNull(error(login, R.id.editTextEmail));
        assertNotNull(error(login, R.id.editTextPassword));
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());

        // Only the email is corrected: its error clears, the empty password keeps its own, and the
        // screen stays open, so no login reached the server.
        type(login, R.id.editTextEmail, AppTestSupport.EMAIL);
        login.findViewById(R.id.btnLogin).performClick();
        assertNull(error(login, R.id.editTextEmail));
        assertNotNull(error(login, R.id.editTextPassword));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        // The backend refuses the password and its message is toasted; no user is stored and the
        // screen stays.
        Login_Activity login = login(AppTestSupport.EMAIL, "wrong");
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SharedPreference.getInstance(context).getUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anHttpErrorOnLoginShowsItsMessageInTheErrorDialog() throws Exception {
        // Takes the port from the backend: only the Login path answers, with a 503 whose body
        // message the error dialog must show, and every other path is dropped.
        servers.serve(Map.of("Login", json(503, "{'message':'Down for maintenance'}")));
        login(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        waitFor(() -> "Down for maintenance".equals(dialogMessage()));
    }

    @Test
    public void theForgotLinkOpensItsScreenAndAStoredLoginGoesStraightToHome() throws Exception {
        // Nothing is stored yet, so setup starts no screen and the first started intent is the
        // link's.
        Login_Activity fresh = Robolectric.buildActivity(Login_Activity.class).setup().get();
        fresh.findViewById(R.id.tvForgetPassword).performClick();
        assertEquals(ForgetPassword_Activity.class.getName(), nextScreen(fresh));

        // With a stored login, setup alone starts Home and finishes the screen, before any tap.
        AppTestSupport.logIn(context);
        Login_Activity again = Robolectric.buildActivity(Login_Activity.class).setup().get();
        assertEquals(Home_Activity.class.getName(), nextScreen(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void forgetPasswordForAKnownAnUnknownAndAnInvalidAddress() {
        // Three sends on one screen: the unknown address reaches the server and is refused, the
        // malformed one is stopped locally, and only the known one leads back to login.
        ForgetPassword_Activity forget = Robolectric.buildActivity(ForgetPassword_Activity.class).setup().get();
        type(forget, R.id.editTextUsername, "nobody@example.com");
        forget.findViewById(R.id.btnSend).performClick();
        waitFor(() -> "No account is registered with this email".equals(ShadowToast.getTextOfLatestToast()));
        // A refused reset starts no screen.
        assertNull(nextScreen(forget));

        type(forget, R.id.editTextUsername, "nobody at example");
        forget.findViewById(R.id.btnSend).performClick();
        assertNotNull(error(forget, R.id.editTextUsername));
        // The local check fails without a request, so the toast is already set and no wait is
        // needed.
        assertEquals("Forget Password failed", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.editTextUsername, AppTestSupport.EMAIL);
        forget.findViewById(R.id.btnSend).performClick();
        // Matched with contains, since only the end of the success message is fixed here.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("reset link has been sent to " + AppTestSupport.EMAIL));
        assertEquals(Login_Activity.class.getName(), nextScreen(forget));
    }

    @Test
    public void theProfileShowsTheStoredUserAndSavingStoresTheUpdatedOne() throws Exception {
        // The profile reads the stored user when it is created, so the login must be stored first.
        AppTestSupport.logIn(context);
        UserDetail_Activity profile = Robolectric.buildActivity(UserDetail_Activity.class).setup().get();
        assertEquals("parent@example.com", text(profile, R.id.tvEmail));
        assertEquals("Maria Lopez", text(profile, R.id.etName));
        assertEquals("5550100", text(profile, R.id.etMobile));
        assertEquals("Jon Lopez", text(profile, R.id.etSecondaryContactName));

        // An empty name is refused before any request.
        type(profile, R.id.etName, "");
        profile.findViewById(R.id.btnSave).performClick();
        assertNotNull(error(profile, R.id.etName));

        type(profile, R.id.etName, "Maria Reed");
        type(profile, R.id.etCity, "Riverton");
        profile.findViewById(R.id.btnSave).performClick();
        waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        // After the save the stored user holds both new values.
        assertEquals("Maria Reed", SharedPreference.getInstance(context).getUser().getData().getName());
        assertEquals("Riverton", SharedPreference.getInstance(context).getUser().getData().getCity());
        // The backend keeps it: a new login returns the updated user.
        assertEquals("Riverton", ApiUtils.getAPIService().LoginApiCall(AppTestSupport.EMAIL, AppTestSupport.PASSWORD)
                .execute().body().getData().getCity());
    }

    @Test
    public void settingsChangeThePasswordAndOpenTheTermsAndPrivacyPages() throws Exception {
        AppTestSupport.logIn(context);
        Setting_Activity setting = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // With both fields empty each gets an error and nothing is sent.
        setting.findViewById(R.id.btnChangePassword).performClick();
        assertNotNull(error(setting, R.id.etOldPassword));
        assertNotNull(error(setting, R.id.etNewPassword));

        type(setting, R.id.etOldPassword, "not-mine");
        type(setting, R.id.etNewPassword, "secret42");
        setting.findViewById(R.id.btnChangePassword).performClick();
        waitFor(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));

        // Only the old password changes; the new one is still the value typed above.
        type(setting, R.id.etOldPassword, AppTestSupport.PASSWORD);
        setting.findViewById(R.id.btnChangePassword).performClick();
        waitFor(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change clears the new-password field.
        assertEquals("", text(setting, R.id.etNewPassword));
        // A login with the new password through the API shows the backend kept it.
        assertTrue(ApiUtils.getAPIService().LoginApiCall(AppTestSupport.EMAIL, "secret42").execute().body().status);

        setting.findViewById(R.id.tvTermsAndConditions).performClick();
        // The terms link opens its URL with ACTION_VIEW rather than a screen of the app.
        Intent terms = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(GetURLs.termsAndConditions, terms.getDataString());
        setting.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals(GetURLs.privacypolicy, shadowOf(setting).getNextStartedActivity().getDataString());
    }

    @Test
    public void theReferralCodeIsShownAndShared() throws Exception {
        AppTestSupport.logIn(context);
        // The code shown comes from the stored user's data.
        MyReferal_Activity referral = Robolectric.buildActivity(MyReferal_Activity.class).setup().get();
        assertEquals("REF1", text(referral, R.id.tvReferralCode));

        referral.findViewById(R.id.btnShare).performClick();
        // The share is wrapped in a chooser; the ACTION_SEND intent inside it carries the message.
        Intent chooser = shadowOf(referral).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String message = share.getStringExtra(Intent.EXTRA_TEXT);
        // The message is the assertion text, so a failure prints what was sent.
        assertTrue(message, message.contains("REF1") && message.contains(GetURLs.shareWithFriends));
    }

    @Test
    public void theInvitationHistoryListsTheMembersWhoJoinedWithTheCode() throws Exception {
        AppTestSupport.logIn(context);
        // The adapter is set only once the history reply arrives, so its presence marks the load
        // done.
        MyInvitationHistory_Activity history = Robolectric.buildActivity(MyInvitationHistory_Activity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerViewMyInvitationHistory);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // row lays the list out first, because the test looper draws no frames and no row view
        // would exist otherwise.
        assertEquals("Tom Reed", text(row(list, 0), R.id.tvName));
    }

    @Test
    public void anHttpErrorOnTheInvitationHistoryTakesTheListsPlace() throws Exception {
        AppTestSupport.logIn(context);
        // Only the refermember path answers, with a 500 whose message must replace the list.
        servers.serve(Map.of("refermember", json(500, "{'message':'History unavailable'}")));
        MyInvitationHistory_Activity history = Robolectric.buildActivity(MyInvitationHistory_Activity.class).setup().get();
        TextView noData = history.findViewById(R.id.tvNoData);
        waitFor(() -> "History unavailable".equals(noData.getText().toString()));
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.recyclerViewMyInvitationHistory).getVisibility());
    }

    @Test
    public void helpAndSupportDialsMailsAndOpensTheWebsite() {
        HelpAndSupport_Activity help = Robolectric.buildActivity(HelpAndSupport_Activity.class).setup().get();
        // The dialer needs no permission: the first tap opens it, with none asked for.
        help.findViewById(R.id.linearLayoutCall).performClick();
        // Null means the screen asked for no runtime permission before dialling.
        assertNull(shadowOf(help).getLastRequestedPermission());
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + GetURLs.helpAndSupportMobileNumber, dial.getDataString());

        help.findViewById(R.id.linearLayoutEmail).performClick();
        // The mail intent is wrapped in a chooser like the share; its EXTRA_EMAIL array holds the
        // support address first.
        Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(GetURLs.helpAndSupportEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        help.findViewById(R.id.linearLayoutWebsite).performClick();
        assertEquals(GetURLs.helpAndSupportWebsite, shadowOf(help).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutUsAndAttendeeShowTheirPages() {
        AboutUs_Activity about = Robolectric.buildActivity(AboutUs_Activity.class).setup().get();
        // The shadow records the URL the WebView was asked to load; no page is fetched.
        assertEquals(GetURLs.aboutUs, shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        Attendee_Activity attendee = Robolectric.buildActivity(Attendee_Activity.class).setup().get();
        assertEquals(GetURLs.attendee, shadowOf((WebView) attendee.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aTapOnTheHeadersBackWordFinishesTheScreen() {
        AboutUs_Activity about = Robolectric.buildActivity(AboutUs_Activity.class).setup().get();
        // The header's back control is found by its visible text, and exactly one match is
        // required so the tap cannot land on another view.
        ArrayList<View> words = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(words, "Back", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        View word = words.get(0);
        assertTrue(word.isShown());
        int[] at = new int[2];
        word.getLocationInWindow(at);
        // The centre in window coordinates: a word at (20, 40) sized 60 by 30 is tapped at (50,
        // 55).
        float x = at[0] + word.getWidth() / 2f, y = at[1] + word.getHeight() / 2f;
        // A real down and up pair sent through the decor view goes down the touch path, which
        // performClick would skip, so a listener on a parent of the word is reached too.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            about.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // A click that comes from a touch is posted to the main looper rather than run during the
        // up event, so the looper must run before the screen can finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(about.isFinishing());
    }
}
