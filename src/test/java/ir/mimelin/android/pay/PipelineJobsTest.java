/*
 * Tests the invoice's pay-from-credit path, the in-app SDK path and the login prompt for a guest.
 * Before any test runs, the class starts its own stub server with a 100,000 credit figure and
 * points the app at it through the api.base.url system property. charge() opens the top-up screen,
 * fills in a fixed phone and the given amount, and presses buy. Each test then waits for the
 * invoice dialog and drives it.
 */
package ir.mimelin.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity;
import ir.mimelin.android.widget.CustomEditText;
import java.net.InetAddress;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.ApiServer;

/** The invoice's other ways to pay: from credit (each new user has 100,000 rial) and the in-app SDK; a guest. */
public class PipelineJobsTest extends PayTestSupport {

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl then gives the address the app must
        // call.
        server = new ApiServer("1.0", null, 100_000).listen(InetAddress.getLoopbackAddress().getHostName(), 0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    private static String shortcuts(String token) {
        // The IOException is rethrown as an AssertionError so that callers such as the waitFor
        // lambda need no throws clause.
        try { return call("GET", "user/shortcuts", token).toString(); } catch (java.io.IOException e) { throw new AssertionError(e); }
    }

    private Activity charge(Activity main, String toman) {
        click(main.getWindow().getDecorView(), main.getString(R.string.phone_charge));
        Activity charge = next(main);
        ((CustomEditText) charge.findViewById(R.id.etPhone)).setText("09351234567");
        ((CustomEditText) charge.findViewById(R.id.etPrice)).setText(toman);
        charge.findViewById(R.id.btnBuy).performClick();
        return charge;
    }

    @Test
    public void creditPaysAndThePaidItemGoesToShortcutsAndShortCreditSendsToAddCredit() throws Exception {
        String token = register("09120000011", "secret1");
        Activity charge = charge(login("09120000011", "secret1"), "6000");
        Dialog invoice = dialog(charge.getString(R.string.charge_amount));
        // Accept pays the invoice from the user's credit.
        invoice.findViewById(R.id.lyt_button_accept).performClick();
        // The success dialog's quick-pay button asks for the paid item to be kept as a shortcut;
        // the test then polls the server until it appears.
        dialog(charge.getString(R.string.payment_success_title)).findViewById(R.id.quickPayButton).performClick();
        waitFor("the shortcut", () -> shortcuts(token).contains("09351234567"));

        // A second buy of the same amount: 6000 toman is 60,000 rial, so after the first payment
        // 40,000 rial remain, short of 60,000, and the accept leads to AddCreditActivity.
        charge.findViewById(R.id.btnBuy).performClick();
        Dialog second = dialog(charge.getString(R.string.charge_amount));
        second.findViewById(R.id.lyt_button_accept).performClick();
        idle();
        assertEquals(AddCreditActivity.class.getName(), shadowOf(charge).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inAppSdkErrorEndsInTheTransactionsResult() throws Exception {
        Activity charge = charge(login("09120000012"), "2000");
        Dialog invoice = dialog(charge.getString(R.string.charge_amount));
        // The edit button of the invoice is the one that starts the in-app payment SDK here.
        invoice.findViewById(R.id.lyt_button_edit).performClick();
        // the SDK's intent (request code 1), not an earlier screen's: Robolectric lists every started activity here
        waitFor("payment SDK", () -> shadowOf(charge).peekNextStartedActivityForResult().requestCode == 1);
        Intent sdk = shadowOf(charge).getNextStartedActivityForResult().intent;
        // Creates the SDK's activity from its intent, as the system would, since Robolectric does
        // not start it.
        Activity pay = Robolectric.buildActivity(ir.normebex.mpl.pecpayment.view.PaymentInitiator.class, sdk).setup().get();
        // Waits until the SDK activity has finished and set a result intent.
        waitFor("SDK answer", () -> pay.isFinishing() && shadowOf(pay).getResultIntent() != null);
        // Delivers the SDK's result to the charge screen, which then shows the transaction
        // details.
        shadowOf(charge).receiveResult(sdk, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Dialog result = dialog(charge.getString(R.string.payment_details_title));
        assertTrue(texts(result), texts(result).contains("2,000"));
    }

    @Test
    public void guestIsAskedToLogInBeforePaying() {
        // Skipping login leaves the user as a guest, so pressing buy must bring up the login
        // dialog instead of an invoice.
        Activity splash = launch();
        splash.findViewById(R.id.btn_skip_login).performClick();
        idle();
        Activity charge = charge(next(splash), "2000");
        dialog(charge.getString(R.string.login_title));
    }
}
