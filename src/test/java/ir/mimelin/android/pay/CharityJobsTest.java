/*
 * Exercises the charity page end to end against a stub API server. Each test logs in with a fresh
 * phone number, opens the charity types, then the charity activity, and works on the view of its
 * CharityTabFragment. The tests cover refusal of a one-off donation with no amount and its
 * invoice, recurring payment activation and deletion, notice switches that survive a new visit,
 * and refusal without an amount or enough credit. The charity field holds the last charity
 * activity opened, so a test can finish it and open the page again.
 */
package ir.mimelin.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import app.di.evrato.charity.sub.member.CharityTabFragment;
import ir.mimelin.android.R;
import ir.mimelin.android.widget.ListItemView;
import ir.mimelin.android.widget.CustomEditText;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.ApiServer;

/** Each new user has 100,000 rial of credit, which recurring payments need. */
public class CharityJobsTest extends PayTestSupport {

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer("1.0", null, 100_000).listen(InetAddress.getLoopbackAddress().getHostName(), 0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    /**
     * Set by charityTab; used to close the page before reopening it.
     */
    private Activity charity;

    /**
     * Waits for the types row, opens the charity activity and waits for its list. It returns the
     * tab fragment's view as the page all later lookups start from.
     */
    private View charityTab(Activity main) {
        waitFor("charity types", () -> find(main.getWindow().getDecorView(), "مؤسسات خیریه") != null);
        click(main.getWindow().getDecorView(), "مؤسسات خیریه");
        charity = next(main);
        waitFor("charities", () -> find(charity.getWindow().getDecorView(), "خیریه کودکان") != null);
        return fragment(charity, CharityTabFragment.class);
    }

    @Test
    public void donationToACharityOfTheTypeNeedsAnAmountAndIsInvoiced() throws Exception {
        View page = charityTab(login("09120000041"));
        page.findViewById(R.id.livActiveContinuousPayment).performClick();
        ((RadioButton) page.findViewById(R.id.rbDaily)).setChecked(true); // with no amount typed, the amount reads "-"
        // The recurring row is tapped again after the period is set. Pay is then pressed with the
        // amount still empty, which must be refused.
        page.findViewById(R.id.livActiveContinuousPayment).performClick();
        page.findViewById(R.id.btnPay).performClick();
        shown(page, R.string.invalid_inputs);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the message goes away first
        ((CustomEditText) page.findViewById(R.id.etAmount)).setText("3000");
        ((CustomEditText) page.findViewById(R.id.etAmount)).setText(""); // cleared again, there is no amount
        // A cleared field counts as no amount, just like a field never typed in.
        page.findViewById(R.id.btnPay).performClick();
        shown(page, R.string.invalid_inputs);
        ((CustomEditText) page.findViewById(R.id.etAmount)).setText("3000");
        page.findViewById(R.id.btnPay).performClick();
        String shown = texts(dialog(page.getContext().getString(R.string.charity_payment_title)));
        // The amount appears grouped as 3,000 in the dialog titled charity_payment_title.
        assertTrue(shown, shown.contains("3,000"));
    }

    /** Turns recurring payment on with the period button {@code period} and {@code toman} a time. */
    private static void activate(View page, int period, String toman) {
        page.findViewById(R.id.livActiveContinuousPayment).performClick();
        // The activation card must open on the first tap of the recurring row.
        assertEquals(View.VISIBLE, page.findViewById(R.id.cvActivation).getVisibility());
        ((RadioButton) page.findViewById(period)).setChecked(true);
        ((CustomEditText) page.findViewById(R.id.etAmount)).setText(toman);
        page.findViewById(R.id.btnActive).performClick();
    }

    private void waitActive(View page) {
        // The disabling card being visible is the sign that a recurring payment is active.
        waitFor("active recurring payment", () -> page.findViewById(R.id.cvDisabling).getVisibility() == View.VISIBLE);
    }

    @Test
    public void recurringPaymentIsCreatedShownAndDeleted() throws Exception {
        View page = charityTab(login("09120000042"));
        activate(page, R.id.rbWeekly, "1000");
        waitActive(page);
        android.content.Context c = page.getContext();
        // The active message is formatted with the weekly label and the amount 1000.
        assertTrue(texts(page), texts(page).contains(c.getString(R.string.active_recurring_payment_period, c.getString(R.string.weekly), 1000)));
        page.findViewById(R.id.btnDisable).performClick();
        // Disabling hides the active card, and the pay button is back.
        waitFor("payment form", () -> page.findViewById(R.id.cvDisabling).getVisibility() != View.VISIBLE);
        assertTrue(page.findViewById(R.id.btnPay).getVisibility() == View.VISIBLE);
    }

    @Test
    public void recurringPaymentNoticesAreEditedAndShownOnTheNextVisit() throws Exception {
        Activity main = login("09120000043");
        View page = charityTab(main);
        activate(page, R.id.rbMonthly, "1000");
        waitActive(page);
        ListItemView each = page.findViewById(R.id.livNotifyAfterEachPayment), low = page.findViewById(R.id.livNotifyAfterOverCredit);
        // By default, the notice after each payment is off and the low-credit notice is on.
        assertTrue(!each.isSwitchChecked() && low.isSwitchChecked());
        each.performClick();
        // Switches change only after the round trip, hence the waits.
        waitFor("notice after each payment on", each::isSwitchChecked);
        low.performClick();
        waitFor("low-credit notice off", () -> !low.isSwitchChecked());
        // Finishing the page makes charityTab open a new one, which must still show both changed
        // switches.
        charity.finish();
        View again = charityTab(main);
        waitActive(again);
        assertTrue(((ListItemView) again.findViewById(R.id.livNotifyAfterEachPayment)).isSwitchChecked());
        assertFalse(((ListItemView) again.findViewById(R.id.livNotifyAfterOverCredit)).isSwitchChecked());
    }

    private void shown(View page, int message) {
        String text = page.getContext().getString(message);
        // Searches from the root view, so the message counts wherever it appears in the window.
        waitFor(text, () -> texts(page.getRootView()).contains(text));
    }

    @Test
    public void recurringPaymentNeedsAnAmountAndEnoughCredit() throws Exception {
        View page = charityTab(login("09120000044"));
        activate(page, R.id.rbDaily, "");
        shown(page, R.string.invalid_inputs);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the message goes away first
        ((CustomEditText) page.findViewById(R.id.etAmount)).setText("50000");
        page.findViewById(R.id.btnActive).performClick();
        shown(page, R.string.not_enough_credit);
        // After the refusal, no recurring payment may show as active.
        assertTrue(page.findViewById(R.id.cvDisabling).getVisibility() != View.VISIBLE);
    }
}
