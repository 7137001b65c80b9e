package ir.mimelin.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import ir.mimelin.android.R;
import ir.mimelin.android.widget.CustomEditText;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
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
        invoice.findViewById(R.id.lyt_button_reject).performClick();
        Dialog gateways = dialog(charge.getString(R.string.select_payment_gateway));
        tap(gateways.getWindow().getDecorView(), 0);
        Intent gateway = shadowOf(charge).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertTrue(gateway.getDataString().contains("/gateway/"));
        resume(charge);
        shown = texts(dialog(charge.getString(R.string.payment_details_title)));
        assertTrue(shown, shown.startsWith(charge.getString(R.string.payment_details_title)) && shown.contains("09121234567") && shown.contains("5,000"));
    }

    @Test
    public void wrongNumberOrNoAmountIsRefusedOnTheForm() {
        Activity splash = launch();
        splash.findViewById(R.id.btn_skip_login).performClick();
        idle();
        Activity main = next(splash);
        click(main.getWindow().getDecorView(), main.getString(R.string.phone_charge));
        Activity charge = next(main);
        ((CustomEditText) charge.findViewById(R.id.etPhone)).setText("0912123");
        ((CustomEditText) charge.findViewById(R.id.etPrice)).setText("5000");
        charge.findViewById(R.id.btnBuy).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(texts(charge.getWindow().getDecorView()).contains(charge.getString(R.string.incorrect_phone)));
        ((CustomEditText) charge.findViewById(R.id.etPhone)).setText("09121234567");
        ((CustomEditText) charge.findViewById(R.id.etPrice)).setText("");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the first message leaves
        charge.findViewById(R.id.btnBuy).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(texts(charge.getWindow().getDecorView()).contains(charge.getString(R.string.please_enter_mobile_recharge_price)));
    }
}
