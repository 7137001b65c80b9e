/*
 * Tests sign-up, login, forgotten password, logout and the entry points into auth through the UI,
 * checking the stored session preferences and the stub server's state. The auth screen is a
 * BaseFragmentationActivity that shows its pages as fragments. top() and topFragment() read the
 * page on top, and each step reads it again because continuing replaces that page. SMS codes are
 * taken from the server's lastSms and cut down to their digits.
 */
package ir.mimelin.android.ui.auth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.room.Room;
import app.card.model.DebitCard;
import app.card.model.DebitCardDao;
import app.auth.login.view.LoginFragment;
import app.auth.phone.view2.PhoneAuthFragment;
import ir.mimelin.android.JobTestSupport;
import ir.mimelin.android.R;
import ir.mimelin.android.data.database.AppDatabase;
import ir.mimelin.android.ui.base.view.BaseFragmentationActivity;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.splash.view.SplashActivity;
import ir.mimelin.android.widget.CustomEditText;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class AuthJobsTest extends JobTestSupport {

    /**
     * The activity must be a BaseFragmentationActivity, and its top fragment an androidx Fragment,
     * or a cast throws.
     */
    static Fragment topFragment(Activity a) { return (Fragment) ((BaseFragmentationActivity) a).getTopFragment(); }

    static View top(Activity a) { return topFragment(a).requireView(); }

    static String screen(Activity a) { return texts(a.getWindow().getDecorView()); }

    /**
     * Opens the app's preference file by name in private mode (0); the tests read the session keys
     * from it.
     */
    static SharedPreferences prefs() { return RuntimeEnvironment.getApplication().getSharedPreferences("_7030_pref", 0); }

    /**
     * Launches splash, presses the given auth button and returns the screen it started.
     */
    Activity openAuth(int button) {
        Activity splash = launch();
        splash.findViewById(button).performClick();
        idle();
        return next(splash);
    }

    /** Phone page of sign-up: types the number, continues to the password step. */
    void typePhone(Activity auth, String phone) {
        ((CustomEditText) top(auth).findViewById(R.id.etPhone)).setText(phone);
        top(auth).findViewById(R.id.btnContinue).performClick();
    }

    /**
     * The next screen starts only after the server answers, so the test waits until an activity
     * has been started.
     */
    Activity startedFrom(Activity a) {
        waitFor("a started screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    @Test
    public void signUpWithSmsCodeLogsInAndStoresSession() throws Exception {
        // Registers a second user and takes the first of its ids as the refer id for the new
        // account.
        String referId = call("GET", "user/info", register("09121112200", "inv")).getAsJsonObject("data").getAsJsonArray("ids").get(0).getAsString();
        Activity auth = openAuth(R.id.btn_signup);
        typePhone(auth, "09121112233");
        waitFor("password step", () -> top(auth).findViewById(R.id.btnSubmit).getVisibility() == View.VISIBLE);
        ((EditText) top(auth).findViewById(R.id.etPassword)).setText("secret12");
        ((CustomEditText) top(auth).findViewById(R.id.etReferrerId)).setText(referId);
        top(auth).findViewById(R.id.btnSubmit).performClick();
        waitFor("code page", () -> top(auth).findViewById(R.id.etCode) != null);
        assertTrue(screen(auth), screen(auth).contains("09121112233"));
        ((CustomEditText) top(auth).findViewById(R.id.etCode)).setText(server.lastSms("09121112233").replaceAll("\\D", ""));
        top(auth).findViewById(R.id.btnSubmit).performClick();
        Activity main = startedFrom(auth);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("09121112233", prefs().getString("PREF_KEY_USER_PHONE", null));
        assertEquals(2, prefs().getInt("PREF_KEY_USER_LOGGED_IN_MODE", 0)); // server mode
        String token = prefs().getString("PREF_KEY_ACCESS_TOKEN", null);
        // The server must hold the refer id as the new user's referrer.
        assertEquals(referId, call("GET", "user/info", token).getAsJsonObject("data").get("referrer").getAsString());
    }

    @Test
    public void signUpChecksNumberCodeAndResends() throws Exception {
        register("09121112234", "pass1");
        Activity auth = openAuth(R.id.btn_signup);
        // Continue with no phone keeps the user on the page with a prompt.
        top(auth).findViewById(R.id.btnContinue).performClick();
        assertTrue(screen(auth).contains("Enter the phone number"));
        typePhone(auth, "09121112234");
        waitFor("already registered", () -> screen(auth).contains("You are already registered"));
        typePhone(auth, "09121112235");
        waitFor("password step", () -> top(auth).findViewById(R.id.btnSubmit).getVisibility() == View.VISIBLE);
        ((EditText) top(auth).findViewById(R.id.etPassword)).setText("secret12");
        ((CustomEditText) top(auth).findViewById(R.id.etReferrerId)).setText("nobody");
        // Four seconds of clock pass before the submit, as is done again later for the code-sent
        // message.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        top(auth).findViewById(R.id.btnSubmit).performClick();
        waitFor("unknown referrer refused", () -> screen(auth).contains("unknown refer id"));
        ((CustomEditText) top(auth).findViewById(R.id.etReferrerId)).setText("");
        top(auth).findViewById(R.id.btnSubmit).performClick();
        waitFor("code page", () -> top(auth).findViewById(R.id.etCode) != null);
        // The page is kept because the resend button and its label are checked on it later.
        View page = top(auth);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the "code sent" message goes
        ((CustomEditText) page.findViewById(R.id.etCode)).setText("00000");
        page.findViewById(R.id.btnSubmit).performClick();
        waitFor("server refusal", () -> screen(auth).contains("wrong verification code"));
        // The earlier SMS is kept so the resend can be shown to send a different one.
        String first = server.lastSms("09121112235");
        // 61 seconds of main-looper time pass before the resend button is expected to be visible.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnResendSMS).getVisibility());
        page.findViewById(R.id.btnResendSMS).performClick();
        waitFor("sent again", () -> page.findViewById(R.id.tvSMSSentAgain).getVisibility() == View.VISIBLE);
        assertNotEquals(first, server.lastSms("09121112235"));
    }

    @Test
    public void logInWithPasswordOpensMain() throws Exception {
        register("09121112236", "pass6");
        Activity main = login("09121112236", "pass6");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("09121112236", prefs().getString("PREF_KEY_USER_PHONE", null));
    }

    @Test
    public void logInRefusesWrongPasswordAndEmptyFields() throws Exception {
        register("09121112237", "pass7");
        Activity auth = openAuth(R.id.btn_login);
        assertTrue(topFragment(auth) instanceof LoginFragment);
        // Empty fields give "Required" on the screen; a phone without a password gives an error on
        // the password field.
        auth.findViewById(R.id.btnSubmit).performClick();
        assertTrue(screen(auth).contains("Required"));
        ((CustomEditText) auth.findViewById(R.id.etPhone)).setText("09121112237");
        auth.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(((EditText) auth.findViewById(R.id.etPassword)).getError());
        ((EditText) auth.findViewById(R.id.etPassword)).setText("nope");
        auth.findViewById(R.id.btnSubmit).performClick();
        waitFor("server message", () -> screen(auth).contains("wrong password"));
        // After the wrong password no screen is started.
        assertNull(shadowOf(auth).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsNewPasswordAndLogsIn() throws Exception {
        register("09121112238", "old8");
        Activity auth = openAuth(R.id.btn_login);
        auth.findViewById(R.id.btnForgotPassword).performClick();
        idle();
        ((CustomEditText) top(auth).findViewById(R.id.etPhone)).setText("09121112238");
        top(auth).findViewById(R.id.btnSubmit).performClick();
        waitFor("code page", () -> top(auth).findViewById(R.id.etCode) != null);
        assertTrue(screen(auth).contains("A reset code was sent to 09121112238"));
        ((CustomEditText) top(auth).findViewById(R.id.etCode)).setText(server.lastSms("09121112238").replaceAll("\\D", ""));
        ((EditText) top(auth).findViewById(R.id.etPassword)).setText("new8");
        top(auth).findViewById(R.id.btnSubmit).performClick();
        assertEquals(MainActivity.class, startedFrom(auth).getClass());
        // The server now accepts the new password for this phone.
        assertTrue(call("POST", "auth/login", null, "username", "09121112238", "password", "new8", "grant_type", "password").has("access_token"));
    }

    @Test
    public void logOutEndsSessionOnServerAndOpensSplash() throws Exception {
        register("09121112239", "pass9");
        Activity main = login("09121112239", "pass9");
        String token = prefs().getString("PREF_KEY_ACCESS_TOKEN", null);
        // Opens the app's Room database by name, allowing main-thread queries, and adds an owned
        // card; the final check expects it to survive logout.
        DebitCardDao cards = Room.databaseBuilder(main, AppDatabase.class, "_7030_database").allowMainThreadQueries().build().debitCardDao();
        DebitCard card = new DebitCard();
        card.setCardId("c1");
        card.setCardNumber("6037991234567890");
        card.setOwnsTheCard(true);
        cards.insert(card);
        main.findViewById(R.id.profile).performClick();
        idle();
        // The more icon is found by its drawable tag, and the first item of its popup logs out.
        main.getWindow().getDecorView().findViewWithTag(R.drawable.ic_more).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = find(popup.getContentView(), ListView.class);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Activity splash = startedFrom(main);
        assertEquals(SplashActivity.class, splash.getClass());
        // The old token is refused on the server and cleared locally, and the logged-in mode drops
        // to 0.
        assertEquals("session expired", call("GET", "user/info", token).get("description").getAsString());
        assertEquals("", prefs().getString("PREF_KEY_ACCESS_TOKEN", null));
        assertEquals(0, prefs().getInt("PREF_KEY_USER_LOGGED_IN_MODE", -1));
        assertEquals(1, cards.findByOwnership(true).size());
    }

    @Test
    public void splashAndMustLoginSheetOpenThePagesTheyName() {
        // Two separate splash launches, one for each auth button.
        Activity login = openAuth(R.id.btn_login), signUp = openAuth(R.id.btn_signup);
        assertTrue(topFragment(login) instanceof LoginFragment);
        assertTrue(screen(login).startsWith("Log in"));
        assertTrue(topFragment(signUp) instanceof PhoneAuthFragment);
        assertTrue(screen(signUp).startsWith("Sign up"));
        Activity splash = launch();
        splash.findViewById(R.id.btn_skip_login).performClick();
        idle();
        Activity main = next(splash);
        main.findViewById(R.id.profile).performClick();
        idle();
        // A guest tapping profile gets a must-login sheet: yes opens the login page and no opens
        // sign-up.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_yes).performClick();
        idle();
        assertTrue(topFragment(next(main)) instanceof LoginFragment);
        main.findViewById(R.id.profile).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        idle();
        assertTrue(topFragment(next(main)) instanceof PhoneAuthFragment);
    }

    @Test
    public void closingTheFirstPageTwiceOnlyLeavesAuth() {
        Activity auth = openAuth(R.id.btn_login);
        // The close button is found by its drawable tag and clicked twice before idling; the test
        // checks only that auth finishes.
        View close = auth.getWindow().getDecorView().findViewWithTag(R.drawable.cross_to_back_arrow);
        close.performClick();
        close.performClick();
        idle();
        assertTrue(auth.isFinishing());
    }

    /**
     * Same depth-first search as first() in the payment tests, for any class; returns null when
     * nothing matches.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}
