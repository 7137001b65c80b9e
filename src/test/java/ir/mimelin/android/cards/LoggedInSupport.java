/*
 * Shared steps for tests that need a signed-in user. They make sure the fixed account exists, log
 * in through the app, and walk from the home screen to the cards list and its add form. openCards
 * must run before reopenCards, because it sets the home field that reopenCards clicks through.
 * serverCall lets tests read or seed server state outside the app. shownList, find and tapRow
 * locate the visible tab's list and tap its rows with synthetic touches.
 */
package ir.mimelin.android.cards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import ir.mimelin.android.JobTestSupport;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.base.view.BaseTabedActivity;
import ir.mimelin.android.ui.evrato.cards.CardsListActivity;
import ir.mimelin.android.widget.CustomEditText;
import org.robolectric.shadows.ShadowLooper;

/** Registers a user on the server stand-in and logs in through the app's login screen. */
public abstract class LoggedInSupport extends JobTestSupport {
    /**
     * One account shared by every subclass, so entries saved by earlier tests in the same server
     * run may already be listed.
     */
    protected static final String PHONE = "09121234567", PASSWORD = "secret12";

    protected Activity loggedInMain() throws Exception {
        // Registers only when server.lastSms(PHONE) is null, so later calls in the same server run
        // just log in again.
        if (server.lastSms(PHONE) == null) register(PHONE, PASSWORD);
        return login(PHONE, PASSWORD);
    }

    /** Calls the server as the test user, e.g. to see what it holds now ("GET", "user/info", null). */
    protected static String serverCall(String method, String path, String form) throws Exception {
        // Logs in afresh with the password grant on every call and uses that access_token. No
        // token is kept between calls.
        String token = call("POST", "auth/login", null, "grant_type", "password", "username", PHONE, "password", PASSWORD).get("access_token").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        // A body is written only when form is non-null; a GET with null sends none.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        }
        // Returns the body text whether the status was a success or a refusal.
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // Statuses of 400 and up are read from the error stream, so a refusal's body comes back as
        // text instead of getInputStream throwing.
        try (Scanner in = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole stream as one token. An empty body
            // has no token, so "" is returned. The connection is always disconnected in finally.
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } finally { c.disconnect(); }
    }

    /** The home screen that openCards logged in to. */
    protected Activity home;

    /** Logs in and opens the cards list from the home screen's cards section. */
    protected Activity openCards() throws Exception {
        home = loggedInMain();
        return reopenCards();
    }

    /** Opens the cards list again from the home screen. */
    protected Activity reopenCards() {
        // Clicks the home control whose text is R.string.sim_import; the assert below checks that
        // it leads to CardsListActivity.
        click(home.getWindow().getDecorView(), home.getString(R.string.sim_import));
        Activity cards = next(home);
        assertEquals(CardsListActivity.class, cards.getClass());
        return cards;
    }

    /** Adds a card through the shown tab's add button and hands the result back to the list. */
    protected Activity addCard(Activity cards, String number, String owner, String expiry) {
        ((View) shownList(cards).getParent().getParent()).findViewById(R.id.fab).performClick();
        // The request is peeked before next() takes the started activity, so the same intent can
        // be handed back through receiveResult afterwards.
        Intent request = shadowOf(cards).peekNextStartedActivityForResult().intent;
        Activity add = next(cards);
        ((EditText) add.findViewById(R.id.etCard)).setText(number);
        ((EditText) add.findViewById(R.id.etOwnerName)).setText(owner);
        ((EditText) add.findViewById(R.id.etExpire)).setText(expiry);
        add.findViewById(R.id.btnSubmit).performClick();
        // Runs 1.6 seconds of main-looper time so that work delayed after submitting happens
        // before isFinishing is checked.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // Only a form that finished has a result to deliver. A refused form stays open and is
        // returned so its errors can be asserted.
        if (add.isFinishing())
            shadowOf(cards).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        return add;
    }

    /** The card list of the tab shown now. */
    protected static RecyclerView shownList(Activity cards) {
        ViewPager pager = (ViewPager) find(cards.getWindow().getDecorView(), ViewPager.class);
        // The first ViewPager in the tree gives the current page index, which picks that tab's
        // fragment and its R.id.rv list.
        return ((BaseTabedActivity) cards).getFragment(pager.getCurrentItem()).getView().findViewById(R.id.rv);
    }

    /**
     * Depth-first, parent before children. Returns the first view of the given type, or null if
     * there is none.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    protected static void tapRow(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        // Touches 5 px inside the row's top-left corner, in the list's coordinates, so the touch
        // lands on that row. The down at time 0 and the up at 50 ms make a short tap, not a long
        // press.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
