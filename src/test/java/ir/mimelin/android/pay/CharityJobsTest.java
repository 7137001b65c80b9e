package ir.mimelin.android.pay;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.di.evrato.charity.sub.member.CharityTabFragment;
import ir.mimelin.android.R;
import ir.mimelin.android.widget.CustomEditText;
import org.junit.Test;

public class CharityJobsTest extends PayTestSupport {

    @Test
    public void donationToACharityOfTheTypeIsInvoiced() throws Exception {
        Activity main = login("09120000041");
        waitFor("charity types", () -> find(main.getWindow().getDecorView(), "مؤسسات خیریه") != null);
        click(main.getWindow().getDecorView(), "مؤسسات خیریه");
        Activity charity = next(main);
        waitFor("charities", () -> find(charity.getWindow().getDecorView(), "خیریه کودکان") != null);
        View page = fragment(charity, CharityTabFragment.class);
        ((CustomEditText) page.findViewById(R.id.etAmount)).setText("3000");
        page.findViewById(R.id.btnPay).performClick();
        String shown = texts(dialog(charity.getString(R.string.charity_payment_title)));
        assertTrue(shown, shown.contains("3,000"));
    }
}
