/*
 * Drives the internet-package purchase page through the UI against the stub server. A test logs in
 * a new user, opens the data-plan fragment with a phone typed in, fetches the packages, taps rows,
 * and then checks the invoice, the list or the buy card. The helpers set the order of steps:
 * internetPage only types the phone and does not fetch, so a test can change the SIM type before
 * packages calls the fetch. Each test logs in with its own number.
 */
package ir.mimelin.android.pay;

import static org.junit.Assert.assertEquals;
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
        View page = internetPage(login("09120000021"), "09121234567");
        RecyclerView list = packages(page);
        // Row 0 and then row 1, as in the other tests; after these taps the invoice should carry
        // the 1 GB daily title, the typed phone and the price 5,450 with its thousands separator.
        tap(list, 0);
        tap(list, 1);
        page.findViewById(R.id.btnBuy).performClick();
        String shown = texts(dialog("1 GB daily"));
        assertTrue(shown, shown.contains("09121234567") && shown.contains("5,450"));
    }

    @Test
    public void fetchingThePackagesAgainDropsTheChoiceAndHidesBuy() throws Exception {
        View page = internetPage(login("09120000024"), "09121234567");
        RecyclerView list = packages(page);
        // This is the adapter count before any tap. The wait below passes once the list has this
        // size again, which is how the test knows that the second fetch has replaced the list it
        // expanded.
        int groups = list.getAdapter().getItemCount();
        tap(list, 0);
        tap(list, 1);
        // The buy card is visible only while a package is picked; a new fetch must hide it again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.cvBuyButton).getVisibility());
        page.findViewById(R.id.btnGetPackages).performClick();
        waitFor("packages again", () -> list.getAdapter().getItemCount() == groups);
        assertEquals(View.GONE, page.findViewById(R.id.cvBuyButton).getVisibility());
    }

    /** Asks for the packages of the page's number and waits for their list. */
    private RecyclerView packages(View page) {
        page.findViewById(R.id.btnGetPackages).performClick();
        RecyclerView list = page.findViewById(R.id.rvPackages);
        // Returns only once the list has at least one row; callers tap rows 0 and 1 straight
        // after, so they depend on the list being filled.
        waitFor("packages", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Opens the data-plan screen from the main screen's tile and types the phone into the purchase
     * fragment found in the next activity. Packages are not fetched here.
     */
    private View internetPage(Activity main, String phone) {
        click(main.getWindow().getDecorView(), main.getString(R.string.mobile_dataplan));
        View page = fragment(next(main), PurchaseFragment.class);
        ((CustomEditText) page.findViewById(R.id.etPhone)).setText(phone);
        return page;
    }

    @Test
    public void postpaidSimListsOnlyThePackagesForPostpaid() throws Exception {
        View page = internetPage(login("09120000022"), "09351234567");
        // Row 1 of the SIM-type list is tapped before the fetch, so the packages are asked for
        // that SIM type.
        tap((RecyclerView) page.findViewById(R.id.rvSimType), 1);
        RecyclerView list = packages(page);
        tap(list, 1);
        assertTrue(texts(list), texts(list).contains("76,300")); // monthly: the postpaid 20 GB, not the prepaid 8 GB (38,150)
    }

    @Test
    public void wrongNumberIsRefusedBeforeAnyPackageIsAsked() throws Exception {
        // "0935123" has only seven digits, so the page must refuse it before it sends any request.
        View page = internetPage(login("09120000023"), "0935123");
        page.findViewById(R.id.btnGetPackages).performClick();
        waitFor("the refusal", () -> texts(page.getRootView()).contains(page.getContext().getString(R.string.incorrect_phone)));
        // The package adapter is still empty, which shows that no package list came back.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rvPackages)).getAdapter().getItemCount());
    }
}
