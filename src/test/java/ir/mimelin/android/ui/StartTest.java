/*
 * Tests the start of the app: the splash screen, skipping to the main screen in guest mode, the
 * force-update screen when the server marks the version deprecated, and an auth deep link opened
 * by a logged-in user. skipToMain is the shared path through splash and its skip button.
 */
package ir.mimelin.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ir.mimelin.android.JobTestSupport;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.main.view.ForceUpdateActivity;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.splash.view.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import stubs.server.ApiServer;

public class StartTest extends JobTestSupport {

    private Activity skipToMain() {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        splash.findViewById(R.id.btn_skip_login).performClick();
        idle();
        return next(splash);
    }

    @Test
    public void launcherOpensSplashAndSkipOpensMainWithItsTabsInGuestMode() {
        Activity main = skipToMain();
        assertEquals(MainActivity.class, main.getClass());
        String shown = texts(main.getWindow().getDecorView());
        // All three tab titles must appear in the main screen's text.
        for (int tab : new int[] {R.string.title_evrato, R.string.title_messages, R.string.title_transactions})
            assertTrue(shown, shown.contains(main.getString(tab)));
    }

    @Test
    public void handshakeWithADeprecatedVersionOpensForceUpdate() throws Exception {
        // Starts a second stub server on a random port with version values for this test alone;
        // finally stops it and points the app back at the shared server, even when an assertion
        // fails.
        ApiServer deprecating = new ApiServer("9.0", "9.0", 0).listen("localhost", 0);
        System.setProperty("api.base.url", deprecating.baseUrl());
        try {
            Activity main = skipToMain();
            // The force-update screen is started only after the handshake answer, so the test
            // waits for a started activity.
            waitFor("the force update screen", () -> shadowOf(main).peekNextStartedActivity() != null);
            Activity update = next(main);
            assertEquals(ForceUpdateActivity.class, update.getClass());
            update.findViewById(R.id.btnUpdate).performClick();
            // The update button must open a VIEW intent.
            assertEquals(Intent.ACTION_VIEW, shadowOf(update).getNextStartedActivity().getAction());
        } finally {
            deprecating.stop();
            System.setProperty("api.base.url", server.baseUrl());
        }
    }

    @Test
    public void anAuthLinkWithoutIdOpensMainForALoggedInUser() throws Exception {
        register("09121112240", "pass40");
        login("09121112240", "pass40");
        // Splash is built straight from the deep-link intent; the link carries no id, and the
        // session from the earlier login takes the user to main.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mimelin://auth"))).setup().get();
        idle();
        assertEquals(MainActivity.class, next(splash).getClass());
    }
}
