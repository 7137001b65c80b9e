package ir.mimelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ir.mimelin.android.ui.landing.LandingActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.ApiServer;

/**
 * Runs the real app (its Base application, Dagger component, presenters and screens) under
 * Robolectric against the API server stand-in on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestSupport {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0, "1.0");
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts the launcher activity and follows the app to the screen it opens. */
    protected Activity launch() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return next(landing);
    }

    /** Creates the activity that {@code from} started last, as the system would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run until {@code done} holds: server answers come on other threads. */
    protected void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        fail("timed out waiting for " + what);
    }

    /** Registers and verifies a user on the server stand-in, as its SMS code allows. */
    protected static void register(String phone, String password) throws Exception {
        assertEquals(200, post("auth/register", "phone=" + phone + "&password=" + password));
        assertEquals(200, post("auth/register/verify", "phone=" + phone + "&code=" + server.lastSms(phone).replaceAll("\\D", "")));
    }

    /** Posts a form to the server stand-in; returns the HTTP status. */
    protected static int post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return c.getResponseCode();
    }

    /** From the splash screen, logs in through the app's login screen; returns the main screen. */
    protected Activity login(Activity splash, String phone, String password) {
        splash.findViewById(R.id.btn_login).performClick();
        idle();
        Activity auth = next(splash);
        ((ir.mimelin.android.widget.CustomEditText) auth.findViewById(R.id.etPhone)).setText(phone);
        ((TextView) auth.findViewById(R.id.etPassword)).setText(password);
        auth.findViewById(R.id.btnSubmit).performClick();
        waitFor("main screen", () -> shadowOf(auth).peekNextStartedActivity() != null);
        return next(auth);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the view tree, joined by new lines. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
