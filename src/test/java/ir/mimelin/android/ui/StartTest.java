package ir.mimelin.android.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import ir.mimelin.android.JobTestSupport;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.splash.view.SplashActivity;
import org.junit.Test;

public class StartTest extends JobTestSupport {

    @Test
    public void launcherOpensSplashAndSkipOpensMainInGuestMode() {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        System.out.println(texts(splash.getWindow().getDecorView()));
        splash.findViewById(R.id.btn_skip_login).performClick();
        idle();
        Activity main = next(splash);
        assertEquals(MainActivity.class, main.getClass());
        System.out.println(texts(main.getWindow().getDecorView()));
    }
}
