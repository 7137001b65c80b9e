package ir.mimelin.android.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity;
import ir.mimelin.android.widget.CustomEditText;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class ShebaJobsTest extends LoggedInSupport {

    private Activity cards;
    private Intent request;

    private Activity openAddSheba() throws Exception {
        cards = openCards();
        click(cards.getWindow().getDecorView(), cards.getString(R.string.sheba));
        ((View) shownList(cards).getParent().getParent()).findViewById(R.id.fab).performClick();
        request = shadowOf(cards).peekNextStartedActivityForResult().intent;
        Activity add = next(cards);
        assertEquals(AddShebaActivity.class, add.getClass());
        return add;
    }

    private static void fill(Activity add, String first, String last, String number) {
        ((CustomEditText) add.findViewById(R.id.etFirstName)).setText(first);
        ((CustomEditText) add.findViewById(R.id.etLastName)).setText(last);
        ((EditText) add.findViewById(R.id.etNumber)).setText(number);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // a snackbar shown before goes away
        add.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    @Test
    public void addedShebaIsSavedOnServerListedAndDeleted() throws Exception {
        Activity add = openAddSheba();
        fill(add, "Sara", "Ahmadi", "580540105180021273113007");
        waitFor("sheba saved", () -> { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); return add.isFinishing(); });
        assertTrue(serverCall("GET", "user/info", null).contains("IR580540105180021273113007"));
        shadowOf(cards).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        View root = cards.getWindow().getDecorView();
        assertTrue(texts(root), texts(root).contains("Sara"));
        RecyclerView list = shownList(cards);
        int rows = list.getChildCount(), row = 0;
        while (!texts(list.getChildAt(row)).contains("Sara")) row++;
        tapRow(list, row);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cards.getString(R.string.delete));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cards.getString(R.string.delete));
        waitFor("sheba deleted", () -> list.getAdapter().getItemCount() == rows - 1);
        assertFalse(texts(list).contains("Sara"));
        assertFalse(serverCall("GET", "user/info", null).contains("IR580540105180021273113007"));
    }

    @Test
    public void addShebaRefusesAMissingNameABadChecksumAndADuplicate() throws Exception {
        Activity add = openAddSheba();
        View root = add.getWindow().getDecorView();
        fill(add, "", "Ahmadi", "050170000000123456789012");
        assertTrue(texts(root).contains(add.getString(R.string.error_empty_first_name)));
        fill(add, "Reza", "Ahmadi", "050170000000123456789013");
        assertTrue(texts(root).contains(add.getString(R.string.invalid_sheba)));
        serverCall("POST", "user/bank/iban", "iban=IR050170000000123456789012&fname=Reza&lname=Ahmadi&bank=parsian");
        fill(add, "Reza", "Ahmadi", "050170000000123456789012");
        waitFor("server refusal shown", () -> texts(root).contains("iban already saved"));
        assertFalse(add.isFinishing());
    }
}
