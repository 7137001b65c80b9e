package ir.mimelin.android.pay;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.internet.purchase.PurchaseFragment;
import ir.mimelin.android.R;
import ir.mimelin.android.widget.CustomEditText;
import org.junit.Test;

public class InternetJobsTest extends PayTestSupport {

    @Test
    public void packagesOfTheNumbersOperatorArePickedAndInvoiced() throws Exception {
        Activity main = login("09120000021");
        click(main.getWindow().getDecorView(), main.getString(R.string.mobile_dataplan));
        Activity net = next(main);
        View page = fragment(net, PurchaseFragment.class);
        ((CustomEditText) page.findViewById(R.id.etPhone)).setText("09121234567");
        page.findViewById(R.id.btnGetPackages).performClick();
        RecyclerView list = page.findViewById(R.id.rvPackages);
        waitFor("packages", () -> list.getAdapter().getItemCount() > 0);
        tap(list, 0);
        tap(list, 1);
        page.findViewById(R.id.btnBuy).performClick();
        String shown = texts(dialog("1 GB daily"));
        assertTrue(shown, shown.contains("09121234567") && shown.contains("5,450"));
    }
}
