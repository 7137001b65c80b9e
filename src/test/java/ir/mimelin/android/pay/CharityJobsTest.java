package ir.mimelin.android.pay;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.di.evrato.charity.sub.member.CharityTabFragment;
import ir.mimelin.android.R;
import ir.mimelin.android.widget.CustomEditText;
import java.net.InetAddress;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.server.ApiServer;

/** Each new user has 100,000 rial of credit, which recurring payments need. */
public class CharityJobsTest extends PayTestSupport {

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer("1.0", null, 100_000).listen(InetAddress.getLoopbackAddress().getHostName(), 0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    private View charityTab(Activity main) {
        waitFor("charity types", () -> find(main.getWindow().getDecorView(), "مؤسسات خیریه") != null);
        click(main.getWindow().getDecorView(), "مؤسسات خیریه");
        Activity charity = next(main);
        waitFor("charities", () -> find(charity.getWindow().getDecorView(), "خیریه کودکان") != null);
        return fragment(charity, CharityTabFragment.class);
    }

    @Test
    public void donationToACharityOfTheTypeIsInvoiced() throws Exception {
        View page = charityTab(login("09120000041"));
        ((CustomEditText) page.findViewById(R.id.etAmount)).setText("3000");
        page.findViewById(R.id.btnPay).performClick();
        String shown = texts(dialog(page.getContext().getString(R.string.charity_payment_title)));
        assertTrue(shown, shown.contains("3,000"));
    }

    @Test
    public void recurringPaymentIsCreatedShownAndDeleted() throws Exception {
        View page = charityTab(login("09120000042"));
        page.findViewById(R.id.livActiveContinuousPayment).performClick();
        ((CustomEditText) page.findViewById(R.id.etAmount)).setText("1000");
        page.findViewById(R.id.btnActive).performClick();
        waitFor("active recurring payment", () -> page.findViewById(R.id.cvDisabling).getVisibility() == View.VISIBLE);
        assertTrue(texts(page), texts(page).contains("1000 Toman"));
        page.findViewById(R.id.btnDisable).performClick();
        waitFor("payment form", () -> page.findViewById(R.id.cvDisabling).getVisibility() != View.VISIBLE);
        assertTrue(page.findViewById(R.id.btnPay).getVisibility() == View.VISIBLE);
    }
}
