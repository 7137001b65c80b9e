package ir.mimelin.android.cards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import ir.mimelin.android.JobTestSupport;
import ir.mimelin.android.R;
import ir.mimelin.android.widget.CustomEditText;

/** Registers a user on the server stand-in and logs in through the app's login screen. */
public abstract class LoggedInSupport extends JobTestSupport {
    protected static final String PHONE = "09121234567", PASSWORD = "secret12";

    protected Activity loggedInMain() throws Exception {
        if (server.lastSms(PHONE) == null) {
            post("auth/register", "phone=" + PHONE + "&password=" + PASSWORD);
            String sms = server.lastSms(PHONE);
            post("auth/register/verify", "phone=" + PHONE + "&code=" + sms.substring(sms.lastIndexOf(' ') + 1));
        }
        Activity splash = launch();
        splash.findViewById(R.id.btn_login).performClick();
        idle();
        Activity auth = next(splash);
        ((CustomEditText) auth.findViewById(R.id.etPhone)).setText(PHONE);
        ((EditText) auth.findViewById(R.id.etPassword)).setText(PASSWORD);
        auth.findViewById(R.id.btnSubmit).performClick();
        waitFor("main screen", () -> shadowOf(auth).peekNextStartedActivity() != null);
        return next(auth);
    }

    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        c.getResponseCode();
        c.disconnect();
    }

    /** Clicks the shown view whose text is {@code text} (or its nearest clickable parent). */
    protected static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\" in:\n" + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
