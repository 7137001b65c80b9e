/*
 * Both tests drive the card widgets as a launcher would. The first test adds a card and checks the
 * update broadcast, builds the list service's factory, reads its row and fires the row's click
 * broadcast, then checks the activity the app starts. The second test clicks the empty view of an
 * other-cards widget and checks the activity it starts.
 */
package ir.mimelin.android.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import org.robolectric.RuntimeEnvironment;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.cards.CardsListActivity;
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity;
import ir.mimelin.android.ui.widgets.StackWidgetDestCardProvider;
import ir.mimelin.android.ui.widgets.StackWidgetDestCardService;
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardProvider;
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardService;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class CardWidgetsTest extends LoggedInSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The widget host's side: the list service's factory, as the launcher binds it. */
    private RemoteViewsService.RemoteViewsFactory factory(Class<? extends RemoteViewsService> service) {
        // The service is created and asked for its factory, and onCreate runs before any count or
        // row is read, as the host does.
        RemoteViewsService.RemoteViewsFactory f = Robolectric.buildService(service).create().get().onGetViewFactory(new Intent());
        f.onCreate();
        return f;
    }

    @Test
    public void myCardsWidgetListsTheAddedCardAndATapOpensItInTheList() throws Exception {
        Activity cards = openCards();
        addCard(cards, "6037991234567890", "Ali Rezaei", "0512");
        // Adding a card must have broadcast an APPWIDGET_UPDATE aimed at the origin card provider.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())
                && StackWidgetOriginCardProvider.class.getName().equals(i.getComponent().getClassName())));
        // A widget instance of the origin provider exists before the factory is built.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(StackWidgetOriginCardProvider.class, R.layout.widget_cards_layout);
        RemoteViewsService.RemoteViewsFactory mine = factory(StackWidgetOriginCardService.class);
        // The added card appears in the origin list, and the destination list stays empty.
        assertEquals(1, mine.getCount());
        assertEquals(0, factory(StackWidgetDestCardService.class).getCount());

        RemoteViews row = mine.getViewAt(0);
        RemoteViews.class.getMethod("addFlags", int.class).invoke(row, 2); // a row of the host's collection
        // Applying the RemoteViews inflates the row into a real view; the tag under the
        // fillInIntent id holds the row's click response.
        Object response = row.apply(app, new FrameLayout(app)).getTag(fillInTag());
        // The fill-in intent sits in a private field of that response, so it is read by
        // reflection.
        Field fill = response.getClass().getDeclaredField("mFillIntent");
        fill.setAccessible(true);
        Intent fillIn = (Intent) fill.get(response);
        // Sends the provider the item-click broadcast with the row's fill-in extras merged in, as
        // the host does when a row is tapped.
        app.sendBroadcast(new Intent(app, StackWidgetOriginCardProvider.class)
                .setAction("ir.mimelin.android.app.ui.widget.ITEM_CLICK_ACTION").putExtras(fillIn));
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CardsListActivity.class.getName(), open.getComponent().getClassName());
        // The opened list must receive the same item id the widget row carried.
        assertEquals(fillIn.getExtras().getString("ir.mimelin.android.app.ui.widget.EXTRA_ITEM"), open.getStringExtra("extra_id"));
        Activity list = Robolectric.buildActivity(CardsListActivity.class, open).setup().get();
        idle();
        // The list screen built from that intent must show the card holder's name.
        assertTrue(texts(list.getWindow().getDecorView()).contains("Ali Rezaei"));
    }

    @Test
    public void emptyWidgetsOpenAddCardForTheirOwnership() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int others = shadowOf(manager).createWidget(StackWidgetDestCardProvider.class, R.layout.widget_cards_layout);
        shadowOf(manager).getViewFor(others).findViewById(R.id.empty_view).performClick();
        idle();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), add.getComponent().getClassName());
        // The default of true makes a missing extra fail the check, so the test needs an explicit
        // false.
        assertEquals(false, add.getBooleanExtra("owns_the_card", true));
    }

    private static int fillInTag() throws Exception {
        // Reads the internal view id under which RemoteViews stores a row's fill-in response.
        return Class.forName("com.android.internal.R$id").getField("fillInIntent").getInt(null);
    }
}
