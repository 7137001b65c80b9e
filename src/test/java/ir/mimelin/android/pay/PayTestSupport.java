/*
 * Shared steps for the payment tests, built on JobTestSupport. Users are registered on the stub
 * server and logged in through the app's own login screen, always with the same fixed password.
 * The helpers tap list rows after scrolling them into place, search the view tree for a type, wait
 * for a dialog by its text, find a fragment's view, and simulate the user coming back from another
 * app.
 */
package ir.mimelin.android.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ir.mimelin.android.JobTestSupport;
import ir.mimelin.android.ui.main.view.MainActivity;
import org.robolectric.shadows.ShadowDialog;

/** Payment jobs: a user registered through the server, logged in through the app's login screen. */
public abstract class PayTestSupport extends JobTestSupport {

    /** Registers {@code phone} on the server and logs in through Splash's login screen; returns MainActivity. */
    protected Activity login(String phone) throws Exception {
        // The token that register returns is ignored here; loginWithSavedNumber is the one that
        // uses it.
        register(phone, "secret1");
        Activity main = login(phone, "secret1");
        // Stops the test unless the login landed on MainActivity, so callers can act on the main
        // screen straight away.
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** Registers {@code phone} with Reza's number (09351112233) saved on the server, then logs in through the app. */
    protected Activity loginWithSavedNumber(String phone) throws Exception {
        // The favorite is added by an HTTP PUT straight to the server and not through the app, so
        // the app first sees it when it loads the user after login.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "user/favoriteNumbers").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        // register is called here and its return value becomes the bearer token, so registration
        // always comes before the PUT.
        c.setRequestProperty("Authorization", "Bearer " + register(phone, "secret1"));
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"phoneNumber\":\"09351112233\",\"class\":\"mobile\",\"provider\":\"IRANCELL\",\"nickname\":\"Reza\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Anything other than 200 stops the test before the login.
        assertEquals(200, c.getResponseCode());
        return login(phone, "secret1");
    }

    /** The user comes back from another app (the gateway page) to {@code activity}. */
    protected static void resume(Activity activity) {
        // Pause and then resume, so the activity's resume handling runs as it would when the user
        // returns from the browser.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /** Taps row {@code position} of the first list in {@code root}, as a finger would. */
    protected static void tap(View root, int position) {
        tap(first(root, androidx.recyclerview.widget.RecyclerView.class), position);
    }

    protected static void tap(androidx.recyclerview.widget.RecyclerView rv, int position) {
        // Scrolling first gets the row laid out; idling the main looper for 100 ms lets layout
        // finish before tapRow looks the row up.
        rv.scrollToPosition(position);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        tapRow(rv, position);
    }

    /**
     * Depth-first search that checks a view before its children; it returns the root itself when
     * that matches, and null when nothing in the tree does.
     */
    protected static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T f = first(((ViewGroup) view).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    /** The dialog shown last, once it shows {@code text}. */
    protected Dialog dialog(String text) {
        // Only the most recent dialog counts, and only while it is showing; an older or dismissed
        // dialog with the same text never satisfies the wait.
        waitFor("a dialog showing " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    protected static String texts(Dialog d) { return texts(d.getWindow().getDecorView()); }

    /** The view of the first fragment of {@code type} in {@code activity}. */
    protected static View fragment(Activity activity, Class<?> type) {
        // Only fragments added directly to the activity's support fragment manager are searched,
        // and the first one of the type wins; the activity must be a FragmentActivity or the cast
        // throws.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.requireView();
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

}
