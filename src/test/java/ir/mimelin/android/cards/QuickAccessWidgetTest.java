/*
 * Exercises the home-screen quick-access widget. A shortcut for a charity payment is created on
 * the server, and the widget's RemoteViewsFactory must load it as one row. The row's fill-in
 * intent is then sent as the provider's item-click broadcast, which must open the splash screen
 * and end on a payment sheet with that charity and amount. The second test checks that the factory
 * keeps the rows it has already loaded when a refresh fails after logout.
 */
package ir.mimelin.android.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.splash.view.SplashActivity;
import ir.mimelin.android.ui.widgets.WidgetQuickAccessProvider;
import ir.mimelin.android.ui.widgets.WidgetQuickAccessService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class QuickAccessWidgetTest extends LoggedInSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetListsTheServerShortcutsAndATapReplaysOneFromSplash() throws Exception {
        loggedInMain();
        // Cuts the transaction identifier out of the JSON reply with a regex. A reply without
        // "identifier" would leave the whole body, which then goes into the shortcut call
        // unchanged.
        String tx = serverCall("POST", "transaction/goodwill/charity", "charityId=ch-101&amountToman=25000")
                .replaceAll("(?s).*\"identifier\":\"([^\"]+)\".*", "$1");
        serverCall("POST", "user/shortcuts", "transactionId=" + tx);
        // Registers a widget instance of this provider and layout with the shadow widget manager.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetQuickAccessProvider.class, R.layout.widget_quick_access);
        RemoteViewsService.RemoteViewsFactory f = Robolectric.buildService(WidgetQuickAccessService.class).create().get().onGetViewFactory(new Intent());
        // onCreate, then onDataSetChanged, in the order a host calls them; the count is only read
        // after the data has loaded.
        f.onCreate();
        f.onDataSetChanged();
        assertEquals(1, f.getCount());

        RemoteViews row = f.getViewAt(0);
        // addFlags is called through reflection so the test compiles against the public SDK.
        RemoteViews.class.getMethod("addFlags", int.class).invoke(row, 2); // a row of the host's collection
        View shown = row.apply(app, new FrameLayout(app));
        assertTrue(texts(shown).contains("خیریه کودکان"));
        // The row's fill-in response is stored as a tag under an internal framework id. That id is
        // read reflectively from com.android.internal.R$id.
        Object response = shown.findViewById(R.id.itemContainer).getTag(Class.forName("com.android.internal.R$id").getField("fillInIntent").getInt(null));
        // The fill-in Intent sits in the response's private mFillIntent field, so it is opened
        // with setAccessible.
        Field fill = response.getClass().getDeclaredField("mFillIntent");
        fill.setAccessible(true);
        // The provider's item-click action, carrying the row's extras, repeats the broadcast a
        // tapped row would send.
        app.sendBroadcast(new Intent(app, WidgetQuickAccessProvider.class)
                .setAction(WidgetQuickAccessProvider.Companion.getItemClickAction()).putExtras((Intent) fill.get(response)));
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        idle();
        // Splash forwards to the next screen, which must show the payment sheet as a dialog with
        // the charity name and the amount formatted as 25,000.
        next(splash);
        waitFor("payment sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String sheet = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(sheet, sheet.contains("خیریه کودکان") && sheet.contains("25,000"));
    }

    @Test
    public void widgetKeepsItsListWhenTheServerRefusesAfterLogout() throws Exception {
        // Uses a second phone number with its own token, so the logout below does not touch the
        // shared PHONE account.
        String token = register("09121234568", PASSWORD);
        login("09121234568", PASSWORD);
        String tx = call("POST", "transaction/goodwill/charity", token, "charityId", "ch-101", "amountToman", "25000").getAsJsonObject("data").get("identifier").getAsString();
        call("POST", "user/shortcuts", token, "transactionId", tx);
        RemoteViewsService.RemoteViewsFactory f = Robolectric.buildService(WidgetQuickAccessService.class).create().get().onGetViewFactory(new Intent());
        f.onCreate();
        f.onDataSetChanged();
        assertEquals(1, f.getCount());
        // After logout the token is refused. The count staying at 1 shows that a failed refresh
        // leaves the earlier rows in place.
        call("POST", "auth/logout", token);
        f.onDataSetChanged();
        assertEquals(1, f.getCount());
    }
}
