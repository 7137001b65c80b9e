/*
 * Drives the main screen's home, transactions and messages tabs end to end through JobTestSupport
 * helpers. Users are registered and given data with direct API calls, then logged in, and each
 * screen is checked by its text. screen reads all text in an activity's window. opened turns the
 * next started intent into one string: the short class name followed by the extras, so a single
 * string check covers both the target and its arguments. transactionsTab keeps the user's token in
 * a field for later server checks.
 */
package ir.mimelin.android.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.di.evrato.inject.TransactionsFragment;
import com.google.gson.JsonObject;
import ir.mimelin.android.JobTestSupport;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.messages.view.ShowMessageActivity;
import ir.mimelin.android.widget.bannerslider.Slider;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainTabsJobsTest extends JobTestSupport {

    static String screen(Activity a) { return texts(a.getWindow().getDecorView()); }

    /**
     * Strips everything up to the last dot, so ".ui.vitrin.flight.FlightActivity" becomes
     * "FlightActivity". The extras are then appended; with no extras that text is "null".
     */
    static String opened(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing opened", i);
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + i.getExtras();
    }

    /**
     * Adds a credit transaction of the given toman amount and returns the identifier from its
     * data.
     */
    static String tx(String token, String toman) throws Exception {
        return call("POST", "transaction/credit/add", token, "amountToman", toman).getAsJsonObject("data").get("identifier").getAsString();
    }

    @Test
    public void homeShowsSectionsShortcutsAndCharityAndOpensEachScreen() throws Exception {
        String token = register("09131110001", "p1");
        // A shortcut made from a 7000 toman transaction must show on home as "7000 Toman".
        call("POST", "user/shortcuts", token, "transactionId", tx(token, "7000"));
        Activity main = login("09131110001", "p1");
        waitFor("shortcuts and charities", () -> screen(main).contains("7000 Toman") && screen(main).contains("Charity\nمؤسسات خیریه"));
        View home = main.findViewById(R.id.rv);
        // Each entry holds the text to tap, the expected activity name prefix and text that must
        // appear in the extras; "" always matches.
        String[][] items = {{"Phone charge", "MobileNetAndChargeActivity", "param_position=2"}, {"Money transfer", "MoneyTransferActivity", ""},
                {"Card list", "CardsListActivity", "param_title"}, {"Phone bill", "PayingTheBillActivity", "param_position=0"},
                {"Search flights", "FlightActivity", "extra_page_action=2"}, {"Dana insurance", "DanaActivity", ""},
                {"Vehicle insurance", "VehicleActivity", ""}, {"صدقه", "CharityActivity", "param_key=sadaqe"}};
        for (String[] item : items) {
            click(home, item[0]);
            String opened = opened(main);
            assertTrue(item[0] + " opened " + opened, opened.startsWith(item[1]) && opened.contains(item[2]));
        }
        Slider tabs = main.findViewById(R.id.slider);
        // Position 2 is scrolled into place first, because findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        tabs.recyclerView.scrollToPosition(2);
        idle();
        tabs.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(opened(main).matches("MobileNetAndChargeActivity.*priceRial=500000.*isDirect=true.*"));
    }

    @Test
    public void guestHomeExplainsShortcutsAndKeepsOneCharitySectionOnReturn() {
        Activity splash = launch();
        splash.findViewById(R.id.btn_skip_login).performClick();
        idle();
        Activity main = next(splash);
        click(main.findViewById(R.id.rv), "Add to quick links");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Pick the services you use most"));
        main.findViewById(R.id.transactions).performClick();
        idle();
        assertTrue(screen(main).contains("No transactions yet"));
        main.findViewById(R.id.evrato).performClick();
        idle();
        // With limit -1, split keeps trailing empty parts, so parts minus one counts every
        // occurrence; "a صدقه" gives 2 parts, which means 1.
        assertEquals(1, screen(main).split("صدقه", -1).length - 1);
    }

    /**
     * Token of the user made by transactionsTab, used to check the server afterwards.
     */
    private String token;

    /** A new user with {@code count} credit transactions of 1,000, 2,000, ... toman logs in and opens their first page. */
    private Activity transactionsTab(String phone, int count) throws Exception {
        token = register(phone, "pw");
        // Amounts rise by 1,000 each time; count = 12 gives 1,000 through 12,000 toman.
        for (int i = 1; i <= count; i++) tx(token, String.valueOf(1000 * i));
        Activity main = login(phone, "pw");
        main.findViewById(R.id.transactions).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.rv);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 11); // 10 rows and the loading row
        return main;
    }

    @Test
    public void transactionsListPagesShowsDetailAndDeletes() throws Exception {
        Activity main = transactionsTab("09131110002", 12);
        RecyclerView list = main.findViewById(R.id.rv);
        // 12,000, the last one added, is on the first page.
        assertTrue(screen(main).contains("12,000 Toman"));
        list.scrollToPosition(10);
        // Binding the loading row at position 10 fetches page two. All 12 rows then show, and no
        // loading row follows the last page.
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        idle();
        tapRow(list, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Amount\n12,000 Toman"));
        // The close button leads to another dialog whose btn_done deletes the transaction, as the
        // wait below shows.
        sheet.findViewById(R.id.closeButton).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        waitFor("deleted", () -> screen(main).contains("transaction deleted"));
        // The server count drops from 12 to 11.
        assertEquals(11, call("GET", "transaction", token).getAsJsonObject("data").get("totalTransactionsCount").getAsInt());
        pullToRefresh(main.findViewById(R.id.swipeRefreshLayout));
        // After the refresh, 11 transactions give 10 rows plus the loading row, and the deleted
        // 12,000 is gone.
        waitFor("first page again, without the deleted one", () -> list.getAdapter().getItemCount() == 11 && !screen(main).contains("12,000 Toman"));
    }

    @Test
    public void aPageAskedForAgainOrPulledWhileItLoadsSkipsNoPageAndStopsTheSpinner() throws Exception {
        Activity main = transactionsTab("09131110005", 25);
        RecyclerView list = main.findViewById(R.id.rv);
        TransactionsFragment transactions = FragmentManager.findFragment(list);
        transactions.onLoadMore(); // the loading row asks for the second page,
        transactions.onLoadMore(); // and again, bound once more before the page comes
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true); // a pull down meanwhile
        pullToRefresh(swipe);
        // 21 is 20 rows plus the loading row: page two arrived once. A repeated page would add
        // rows, and a skipped one would leave fewer.
        waitFor("second page", () -> list.getAdapter().getItemCount() == 21);
        assertFalse(swipe.isRefreshing());
        list.scrollToPosition(20);
        // All 25 rows, with no loading row after the last page.
        waitFor("third page", () -> list.getAdapter().getItemCount() == 25);
    }

    /** Runs the refresh listener that the app gave the layout, as a pull down does. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing(true) does not call the refresh listener, so the private mListener field
        // of the library class is read by reflection and its onRefresh is called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    @Test
    public void transactionsFilterAsksServerForTheCheckedKinds() throws Exception {
        String token = register("09131110004", "p4");
        tx(token, "5000");
        Activity main = login("09131110004", "p4");
        main.findViewById(R.id.transactions).performClick();
        idle();
        waitFor("list", () -> screen(main).contains("5,000 Toman"));
        // The filter sheet opens from the view tagged with the ic_reload drawable id.
        main.getWindow().getDecorView().findViewWithTag(R.drawable.ic_reload).performClick();
        idle();
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(filter, "Charity");
        filter.findViewById(R.id.btnApplyFilter).performClick();
        // With only Charity checked, the single credit transaction is filtered out.
        waitFor("charity only", () -> screen(main).contains("No transactions yet"));
        main.getWindow().getDecorView().findViewWithTag(R.drawable.ic_reload).performClick();
        idle();
        filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(filter, "Charity");
        // Charity is unchecked and Transfers checked; the test expects the credit transaction back
        // under Transfers.
        click(filter, "Transfers");
        filter.findViewById(R.id.btnApplyFilter).performClick();
        waitFor("credit back", () -> screen(main).contains("5,000 Toman"));
    }

    @Test
    public void messagesShowUnreadBadgeAndOpeningOneMarksItRead() throws Exception {
        String token = register("09131110003", "p3");
        Activity main = login("09131110003", "p3");
        // A new user has one unread message, shown as the count under Messages.
        waitFor("badge", () -> screen(main).contains("Messages\n1\n"));
        main.findViewById(R.id.messages).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.rv);
        waitFor("messages", () -> screen(main).contains("خوش آمدید"));
        // Opening the messages tab clears the badge.
        assertFalse(screen(main).contains("Messages\n1\n"));
        tapRow(list, 0);
        Activity shown = next(main);
        assertEquals(ShowMessageActivity.class, shown.getClass());
        assertTrue(screen(shown).contains("ثبت‌نام شما با موفقیت انجام شد."));
        JsonObject message = call("GET", "user/message", token).getAsJsonObject("data").getAsJsonArray("messages").get(0).getAsJsonObject();
        // Opening the message marks it read on the server too.
        assertTrue(message.get("isRead").getAsBoolean());
    }
}
