/*
 * A static ApiServer, started once per test class on a free port, passes its address to the app
 * through a system property. Subclasses then drive the app's real activities: they launch it,
 * follow started intents with next, wait on the main looper with waitFor, and find and click views
 * by their text. call, post and register talk to the server directly, so a test can prepare
 * accounts and data without going through screens.
 */
package ir.mimelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ir.mimelin.android.widget.CustomEditText;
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
    /**
     * Shared by every test in a class; it starts before the first test and stops after the last.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The address is published before any activity is
        // built, so code reading api.base.url sees this run's port.
        server = ApiServer.start(0, "1.0");
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts the launcher activity and follows the app to the screen it opens. */
    protected Activity launch() {
        // setup runs the launcher through create, start and resume. The 200 ms idle also moves the
        // clock, so posts delayed by up to that much run before the next screen is read.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return next(landing);
    }

    /** Creates the activity that {@code from} started last, as the system would. */
    protected Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), intent);
        try {
            // An intent with no component would throw NullPointerException here, so only explicit
            // intents can be followed.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the started intent, so the new activity's getIntent sees the extras it
            // was sent.
            Activity started = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run until {@code done} holds: server answers come on other threads. */
    protected void waitFor(String what, BooleanSupplier done) {
        // The ten-second limit is wall-clock time. Each round advances the looper's clock by 100
        // ms and then sleeps 20 ms so server answers on other threads can arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the clock runs too: some steps are delayed posts
            if (done.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Throws AssertionError with what was awaited once the deadline passes.
        fail("timed out waiting for " + what);
    }

    /** Posts a form to the server stand-in; returns the HTTP status. */
    protected static int post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Reading the response code sends the request; the response body is never read.
        return c.getResponseCode();
    }

    /** From the splash screen, logs in through the app's login screen; returns the screen it opens. */
    protected Activity login(Activity splash, String phone, String password) {
        // The splash screen's login button opens the login screen, which next then builds.
        splash.findViewById(R.id.btn_login).performClick();
        idle();
        Activity auth = next(splash);
        ((CustomEditText) auth.findViewById(R.id.etPhone)).setText(phone);
        ((TextView) auth.findViewById(R.id.etPassword)).setText(password);
        auth.findViewById(R.id.btnSubmit).performClick();
        // peekNextStartedActivity waits without taking the intent, so next below can still consume
        // it.
        waitFor("main screen", () -> shadowOf(auth).peekNextStartedActivity() != null);
        return next(auth);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing {@code text}, or its nearest clickable ancestor. */
    protected static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in\n" + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The first shown TextView whose text is {@code text}, or null. */
    protected static View find(View view, String text) {
        // Skips INVISIBLE and GONE subtrees and searches depth first, so the first match in child
        // order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters of styled text too; the match is exact, with no
        // trimming.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = find(((ViewGroup) view).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Every text shown in the view tree, joined by new lines. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews still add a blank line.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Calls the server stand-in directly, with a form body (key, value, ...); token may be null. */
    protected static JsonObject call(String method, String path, String token, String... form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        StringBuilder body = new StringBuilder();
        // Keys and values are taken in pairs, so a trailing key without a value is dropped:
        // ("phone", "1", "code") sends phone=1. Only values are URL-encoded.
        for (int i = 0; i + 1 < form.length; i += 2)
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        // With no form, no body is written, so a GET sends nothing.
        if (form.length > 0) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        }
        // Statuses of 400 and above are read from the error stream, so a JSON error comes back as
        // a result instead of an IOException.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return new Gson().fromJson(r, JsonObject.class); }
    }

    /** Registers and verifies a user on the server stand-in with the SMS code it sent; returns an access token. */
    protected static String register(String phone, String password) throws IOException {
        call("POST", "auth/register", null, "phone", phone, "password", password);
        // Keeps only the digits of the last SMS sent to the phone: "Code: 12345" becomes "12345".
        call("POST", "auth/register/verify", null, "phone", phone, "code", server.lastSms(phone).replaceAll("\\D", ""));
        // The login answer must hold an access_token member, or get returns null and getAsString
        // throws.
        return call("POST", "auth/login", null, "username", phone, "password", password, "grant_type", "password").get("access_token").getAsString();
    }

    /** Logs in through the app's login screen (Splash -> log in) and returns the screen it opens. */
    protected Activity login(String phone, String password) {
        // Runs launch and then the three-argument login from the splash screen.
        return login(launch(), phone, password);
    }

    /** Taps a row of a list as a finger would (lists that listen to touches, not clicks). */
    protected static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        // Row edges are relative to the list, so this is the row's centre in the list's
        // coordinates: left 0, width 300, top 120 and height 60 give (150, 150).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP at the same point 50 ms apart read as a tap, not a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
