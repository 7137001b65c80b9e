/*
 * Tests the sheba tab of the cards list. Adding an entry must store it on the server and list it.
 * Deleting must remove it from both places, and it must stay gone after the list is reopened.
 * Editing keeps the number and replaces only the names. The add form must refuse a missing first
 * name, a bad checksum and a number the server already holds. openAddSheba stores the list and the
 * pending request in fields, and fill and saved reuse them for both the add and the edit forms.
 */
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

    /**
     * Set by openAddSheba, then used by saved() to hand results back, so openAddSheba must run
     * first in every test.
     */
    private Activity cards;
    /**
     * Refreshed whenever a new form is opened, so saved() answers the request that started the
     * current form.
     */
    private Intent request;

    private Activity openAddSheba() throws Exception {
        cards = openCards();
        // Switches to the sheba tab first, so shownList and the fab belong to that tab.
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
        // A null number leaves the field alone; the edit form passes null because its number field
        // is disabled.
        if (number != null) ((EditText) add.findViewById(R.id.etNumber)).setText(number);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // a snackbar shown before goes away
        add.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    /** Waits for the form to close after the server's answer and hands its result to the list. */
    private void saved(Activity add) {
        // The form closes only after the server has answered.
        waitFor("sheba saved", add::isFinishing);
        // Delivers the form's result to the list under the stored request and lets the list
        // update.
        shadowOf(cards).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
    }

    private static int rowOf(RecyclerView list, String text) {
        // The loop has no bound: the text must be on a row that is currently attached.
        int row = 0;
        while (!texts(list.getChildAt(row)).contains(text)) row++;
        return row;
    }

    @Test
    public void addedShebaIsSavedOnServerListedAndDeleted() throws Exception {
        Activity add = openAddSheba();
        // The number is typed without a country prefix. The server copy checked next carries "IR"
        // in front of the same digits.
        fill(add, "Sara", "Ahmadi", "580540105180021273113007");
        saved(add);
        assertTrue(serverCall("GET", "user/info", null).contains("IR580540105180021273113007"));
        View root = cards.getWindow().getDecorView();
        assertTrue(texts(root), texts(root).contains("Sara"));
        RecyclerView list = shownList(cards);
        // Counts the rows before deleting, because entries from earlier tests on the shared
        // account may already be listed.
        int rows = list.getChildCount();
        tapRow(list, rowOf(list, "Sara"));
        // As on the cards tab, the first click picks delete in the row dialog and the second
        // confirms it.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cards.getString(R.string.delete));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cards.getString(R.string.delete));
        waitFor("sheba deleted", () -> list.getAdapter().getItemCount() == rows - 1);
        assertFalse(texts(list).contains("Sara"));
        assertFalse(serverCall("GET", "user/info", null).contains("IR580540105180021273113007"));
        // Closing and reopening the list from home shows that the deletion was not only a local
        // list change.
        cards.finish();
        Activity again = reopenCards();
        click(again.getWindow().getDecorView(), again.getString(R.string.sheba));
        assertFalse(texts(shownList(again)).contains("Sara"));
    }

    @Test
    public void editedShebaNamesAreSavedOnServerAndReplaceItsRow() throws Exception {
        Activity add = openAddSheba();
        fill(add, "Mina", "Ahmadi", "960540105180021273113099");
        saved(add);
        RecyclerView list = shownList(cards);
        // Counted before the edit; an equal count afterwards shows the row was replaced rather
        // than added.
        int rows = list.getAdapter().getItemCount();
        tapRow(list, rowOf(list, "Mina"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cards.getString(R.string.edit));
        // The edit form's request replaces the add form's, so saved(edit) answers the right one.
        request = shadowOf(cards).peekNextStartedActivityForResult().intent;
        Activity edit = next(cards);
        assertFalse(edit.findViewById(R.id.etNumber).isEnabled()); // the number itself stays
        assertEquals("Ahmadi", ((CustomEditText) edit.findViewById(R.id.etLastName)).getText());
        // Only the last name changes; the first name is typed again unchanged.
        fill(edit, "Mina", "Karimi", null);
        saved(edit);
        assertEquals(rows, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list.getChildAt(rowOf(list, "Mina"))).contains("Karimi"));
        // The regex checks that the new names come right after this number in the user info JSON.
        assertTrue(serverCall("GET", "user/info", null).matches("(?s).*IR960540105180021273113099\",\"fname\":\"Mina\",\"lname\":\"Karimi.*"));
    }

    @Test
    public void addShebaRefusesAMissingNameABadChecksumAndADuplicate() throws Exception {
        Activity add = openAddSheba();
        View root = add.getWindow().getDecorView();
        // The number here is the one the server later accepts and stores, so the empty first name
        // is the only fault and its error is the one shown.
        fill(add, "", "Ahmadi", "050170000000123456789012");
        assertTrue(texts(root).contains(add.getString(R.string.error_empty_first_name)));
        // Changes only the last digit, from 2 to 3. The form rejects this with invalid_sheba
        // before anything is saved.
        fill(add, "Reza", "Ahmadi", "050170000000123456789013");
        assertTrue(texts(root).contains(add.getString(R.string.invalid_sheba)));
        // Stores the same number on the server directly. The next submit then passes the form's
        // own checks and is refused by the server.
        serverCall("POST", "user/bank/iban", "iban=IR050170000000123456789012&fname=Reza&lname=Ahmadi&bank=parsian");
        fill(add, "Reza", "Ahmadi", "050170000000123456789012");
        // Polls for the server's refusal text, which arrives after the request returns.
        waitFor("server refusal shown", () -> texts(root).contains("iban already saved"));
        assertFalse(add.isFinishing());
    }
}
