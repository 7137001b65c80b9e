/*
 * Robolectric tests of bill payment from the home screen: a water bill entered by scanning a
 * barcode, and the phone bills of a typed number. Each test logs in a user of its own, runs the
 * inquiry, waits for the result button to show, and checks that the invoice dialog carries the
 * amount.
 */
package ir.mimelin.android.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.di.evrato.second.member.BillServiceFragment;
import app.fentelio.view.PhoneBillFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.vitrin.bill.BarcodeScanActivity;
import ir.mimelin.android.widget.CustomEditText;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BillJobsTest extends PayTestSupport {

    @Test
    public void scannedBillIsInquiredAndInvoiced() throws Exception {
        Activity main = login("09120000031");
        click(main.getWindow().getDecorView(), main.getString(R.string.water_bill));
        Activity bills = next(main);
        // Camera permission is granted before the barcode button is clicked, so the click goes
        // straight to starting the scanner for a result, which the next lines take up.
        shadowOf(bills.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View page = fragment(bills, BillServiceFragment.class);
        page.findViewById(R.id.btnBarcode).performClick();
        Intent scan = shadowOf(bills).getNextStartedActivityForResult().intent;
        // The scanner is built from the very intent the bill page started and is fed an ITF
        // result. Its result code and intent are then handed back to the bill activity as its
        // answer.
        BarcodeScanActivity scanner = Robolectric.buildActivity(BarcodeScanActivity.class, scan).setup().get();
        scanner.handleResult(new Result("0012345678911" + "12500941", null, null, BarcodeFormat.ITF));
        shadowOf(bills).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        page.findViewById(R.id.btnInquiry).performClick();
        // btnBuy becomes visible only once the inquiry has answered with the bill's details.
        waitFor("bill detail", () -> page.findViewById(R.id.btnBuy).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btnBuy).performClick();
        // The invoice dialog is found by its payable-amounts title, and its text must show the
        // amount with a thousands separator.
        String shown = texts(dialog(bills.getString(R.string.payable_amounts)));
        assertTrue(shown, shown.contains("12,500"));
    }

    @Test
    public void phoneBillsOfTheNumberArePickedAndInvoiced() throws Exception {
        Activity main = login("09120000032");
        click(main.getWindow().getDecorView(), main.getString(R.string.bill_list));
        Activity bills = next(main);
        View page = fragment(bills, PhoneBillFragment.class);
        ((CustomEditText) page.findViewById(R.id.etNumber)).setText("02188776655");
        page.findViewById(R.id.btnInquiry).performClick();
        waitFor("phone bills", () -> page.findViewById(R.id.btnPay).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btnPay).performClick();
        // The invoice dialog is found by the phone number and must list payable amounts.
        String shown = texts(dialog("02188776655"));
        assertTrue(shown, shown.contains(bills.getString(R.string.payable_amounts)));
    }
}
