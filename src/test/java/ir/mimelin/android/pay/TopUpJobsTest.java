/*
 * Tests the mobile top-up screen against the stub server. The tests cover the invoice and gateway
 * round trip, picking a saved number from the phone suggestions, charge types that follow the
 * operator, choosing an operator for an unknown prefix, and validation of the form. A test opens
 * the screen from the main screen's tile, types into the custom phone and amount fields, presses
 * buy and waits for the dialog it names. Where the server must have recorded something, the test
 * reads it back through call with the user's token.
 */
package ir.mimelin.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import ir.mimelin.android.R;
import ir.mimelin.android.widget.CustomEditText;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class TopUpJobsTest extends PayTestSupport {

    @Test
    public void topUpOpensInvoiceAndGatewayReturnShowsUnpaidResult() throws Exception {
        Activity main = login("09120000001");
        click(main.getWindow().getDecorView(), main.getString(R.string.phone_charge));
        Activity charge = next(main);
        ((CustomEditText) charge.findViewById(R.id.etPhone)).setText("09121234567");
        ((CustomEditText) charge.findViewById(R.id.etPrice)).setText("5000");
        charge.findViewById(R.id.btnBuy).performClick();
        Dialog invoice = dialog(charge.getString(R.string.charge_amount));
        String shown = texts(invoice);
        assertTrue(shown, shown.contains("09121234567"));
        // The reject button of the invoice leads to the choice of payment gateway.
        invoice.findViewById(R.id.lyt_button_reject).performClick();
        Dialog gateways = dialog(charge.getString(R.string.select_payment_gateway));
        // Picking the first gateway starts a VIEW intent whose link has "/gateway/" in it, i.e.
        // the browser page.
        tap(gateways.getWindow().getDecorView(), 0);
        Intent gateway = shadowOf(charge).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertTrue(gateway.getDataString().contains("/gateway/"));
        // No payment happened in the browser, so on return the details dialog shows the typed
        // phone and 5,000 with its separator.
        resume(charge);
        shown = texts(dialog(charge.getString(R.string.payment_details_title)));
        assertTrue(shown, shown.startsWith(charge.getString(R.string.payment_details_title)) && shown.contains("09121234567") && shown.contains("5,000"));
    }

    private Activity chargeScreen(Activity main) {
        click(main.getWindow().getDecorView(), main.getString(R.string.phone_charge));
        return next(main);
    }

    @Test
    public void savedNumberIsPickedFromTheSuggestions() throws Exception {
        Activity charge = chargeScreen(loginWithSavedNumber("09120000002"));
        // The custom phone field wraps an AutoCompleteTextView, which is found inside it.
        AutoCompleteTextView field = first(charge.findViewById(R.id.etPhone), AutoCompleteTextView.class);
        field.setText("0935");
        idle();
        field.showDropDown(); // as the framework does for the focused field: Robolectric's window has no focus
        // The suggestion popup is a private field of the framework class, reached by reflection
        // under the name mPopup.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListView list = ((ListPopupWindow) popup.get(field)).getListView();
        assertEquals(1, list.getAdapter().getCount()); // Reza's number alone starts with 0935
        // Clicking position 0 puts the suggestion into the field as a user's pick would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((CustomEditText) charge.findViewById(R.id.etPrice)).setText("5000");
        charge.findViewById(R.id.btnBuy).performClick();
        String shown = texts(dialog(charge.getString(R.string.charge_amount)));
        assertTrue(shown, shown.contains("09351112233"));
    }

    @Test
    public void pickedChargeTypeIsSentAndTitlesTheInvoice() throws Exception {
        String token = register("09120000003", "secret1");
        Activity charge = chargeScreen(login("09120000003", "secret1"));
        ((CustomEditText) charge.findViewById(R.id.etPhone)).setText("09351234567");
        ((CustomEditText) charge.findViewById(R.id.etPrice)).setText("5000");
        // Row 2 of the charge types gives the young title on the invoice, and the server's
        // transaction records type "young".
        tap((RecyclerView) charge.findViewById(R.id.rvChargeType), 2);
        charge.findViewById(R.id.btnBuy).performClick();
        dialog(charge.getString(R.string.charge_title_young));
        assertTrue(call("GET", "transaction", token).toString().contains("\"type\":\"young\""));
    }

    @Test
    public void chargeTypesFollowTheOperatorAndThePostpaidBillWarns() throws Exception {
        Activity charge = chargeScreen(login("09120000004"));
        RecyclerView types = charge.findViewById(R.id.rvChargeType);
        ((CustomEditText) charge.findViewById(R.id.etPhone)).setText("09121234567");
        idle();
        // With the 0912 prefix the type list has a single row.
        assertEquals(1, types.getAdapter().getItemCount()); // MCI: normal only
        ((CustomEditText) charge.findViewById(R.id.etPhone)).setText("09351234567");
        idle();
        // With the 0935 prefix there are five types; tapping the last one, row 4, shows the bill
        // alert.
        assertEquals(5, types.getAdapter().getItemCount());
        tap(types, 4);
        assertTrue(texts(charge.getWindow().getDecorView()).contains(charge.getString(R.string.payment_bill_alert)));
    }

    @Test
    public void numberOfNoKnownOperatorIsToppedUpWithThePickedOperator() throws Exception {
        String token = register("09120000005", "secret1");
        Activity charge = chargeScreen(login("09120000005", "secret1"));
        ((CustomEditText) charge.findViewById(R.id.etPhone)).setText("09981234567");
        ((CustomEditText) charge.findViewById(R.id.etPrice)).setText("5000");
        charge.findViewById(R.id.btnBuy).performClick();
        idle();
        // The picker is read straight away without waiting, since idle has already run the buy
        // click; the chosen operator is then stored with the transaction.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_mci).performClick();
        dialog(charge.getString(R.string.charge_amount));
        assertTrue(call("GET", "transaction", token).toString().contains("\"operator\":\"MCI\""));
    }

    @Test
    public void wrongNumberOrNoAmountIsRefusedOnTheForm() {
        // Done as a guest: the form is checked before any login prompt.
        Activity splash = launch();
        splash.findViewById(R.id.btn_skip_login).performClick();
        idle();
        Activity main = next(splash);
        click(main.getWindow().getDecorView(), main.getString(R.string.phone_charge));
        Activity charge = next(main);
        ((CustomEditText) charge.findViewById(R.id.etPhone)).setText("0912123");
        ((CustomEditText) charge.findViewById(R.id.etPrice)).setText("5000");
        charge.findViewById(R.id.btnBuy).performClick();
        // One second of main-looper time lets the refusal message appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(texts(charge.getWindow().getDecorView()).contains(charge.getString(R.string.incorrect_phone)));
        ((CustomEditText) charge.findViewById(R.id.etPhone)).setText("09121234567");
        ((CustomEditText) charge.findViewById(R.id.etPrice)).setText("");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the first message leaves
        charge.findViewById(R.id.btnBuy).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A valid phone with an empty amount gives the amount message instead.
        assertTrue(texts(charge.getWindow().getDecorView()).contains(charge.getString(R.string.please_enter_mobile_recharge_price)));
    }
}
