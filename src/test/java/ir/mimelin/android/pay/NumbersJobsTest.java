/*
 * Tests the saved and recent numbers screen end to end: each test checks both what the list shows
 * and what the stub server stored under favoriteNumbers. The add/edit form is a separate activity
 * started for a result, and Robolectric does not launch it. So form() builds it from the recorded
 * intent, and save() hands its result back by hand. form() only peeks at the started intent and
 * save() then consumes that same intent, so form() must run before save().
 */
package ir.mimelin.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import ir.mimelin.android.R;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity;
import ir.mimelin.android.widget.CustomEditText;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Saved and recent numbers (profile tab -> saved numbers): add, edit, delete. */
public class NumbersJobsTest extends PayTestSupport {

    /**
     * Reaches the numbers screen through the Profile tab and the saved-numbers row; idle lets the
     * click's work run before the started activity is read.
     */
    private Activity numbersScreen(Activity main) {
        click(main.getWindow().getDecorView(), "Profile");
        main.findViewById(R.id.livSavedNumbers).performClick();
        idle();
        return next(main);
    }

    /** The form the numbers screen started last, created as the system would. */
    private static Activity form(Activity numbers) {
        // The intent is peeked at and not taken, so it stays queued for save() to use as the
        // request it answers.
        return Robolectric.buildActivity(AddNumberActivity.class, shadowOf(numbers).peekNextStartedActivityForResult().intent).setup().get();
    }

    private static void type(Activity form, int field, String text) {
        ((CustomEditText) form.findViewById(field)).setText(text);
    }

    /** Saves the form; its answer (shown 1.5 s first) goes back to the numbers screen. */
    private void save(Activity numbers, Activity form) {
        // Takes the intent that form() peeked at, so the result is delivered against the request
        // that opened the form.
        Intent request = shadowOf(numbers).getNextStartedActivityForResult().intent;
        form.findViewById(R.id.btnSubmit).performClick();
        // The form finishes only after the server has accepted the number and the message has been
        // shown, so waiting on isFinishing covers both.
        waitFor("the saved number", form::isFinishing);
        // Robolectric does not pass results between activities by itself; this gives the form's
        // result code and data to the numbers screen.
        shadowOf(numbers).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
    }

    /** Taps the options icon of a row of {@code list}, then {@code option} in the sheet. */
    private static void option(Activity numbers, int list, int row, int option) {
        // The row must already be laid out, or findViewByPosition returns null and the cast row
        // fails.
        ViewGroup item = (ViewGroup) ((RecyclerView) numbers.findViewById(list)).getLayoutManager().findViewByPosition(row);
        // The options icon is taken to be the clickable ImageView among the row's direct children;
        // every such child gets clicked.
        for (int i = 0; i < item.getChildCount(); i++)
            if (item.getChildAt(i) instanceof ImageView && item.getChildAt(i).hasOnClickListeners()) item.getChildAt(i).performClick();
        idle();
        // The option is matched by the text of its string resource in the latest dialog, which is
        // the sheet the icon opened.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), numbers.getString(option));
    }

    private static String shown(Activity activity) { return texts(activity.getWindow().getDecorView()); }

    /**
     * The user's favoriteNumbers from the stub server, as JSON text; an empty list reads "[]".
     */
    private static String saved(String phone) { return server.userInfo(phone).get("favoriteNumbers").toString(); }

    @Test
    public void savedNumberIsAddedThroughTheServerAndListed() throws Exception {
        Activity numbers = numbersScreen(login("09120000051"));
        numbers.findViewById(R.id.fab).performClick();
        Activity form = form(numbers);
        type(form, R.id.etPhone, "09131112233");
        type(form, R.id.etName, "Sara");
        save(numbers, form);
        assertTrue(shown(numbers), shown(numbers).contains("Sara"));
        assertTrue(saved("09120000051").contains("Sara"));
    }

    @Test
    public void savedNumberIsRenamedOnTheServerAndInTheList() throws Exception {
        Activity numbers = numbersScreen(loginWithSavedNumber("09120000052"));
        // In this list the number stored by loginWithSavedNumber is at position 1, not 0.
        option(numbers, R.id.rvSaved, 1, R.string.edit);
        Activity form = form(numbers);
        type(form, R.id.etName, "Reza M");
        save(numbers, form);
        assertTrue(shown(numbers), shown(numbers).contains("Reza M"));
        assertTrue(saved("09120000052").contains("Reza M"));
    }

    @Test
    public void savedNumberIsDeletedOnTheServerAndFromTheList() throws Exception {
        Activity numbers = numbersScreen(loginWithSavedNumber("09120000053"));
        option(numbers, R.id.rvSaved, 1, R.string.delete);
        waitFor("the number gone", () -> !shown(numbers).contains("Reza"));
        // After the delete, the server's favorites list must be empty.
        assertEquals("[]", saved("09120000053"));
    }

    @Test
    public void recentNumberOfATopUpIsSavedFromTheNumbersScreen() throws Exception {
        Activity main = login("09120000056");
        // A top-up is started and its invoice awaited only so that the number appears under recent
        // numbers; nothing is paid.
        click(main.getWindow().getDecorView(), main.getString(R.string.phone_charge));
        Activity charge = next(main);
        type(charge, R.id.etPhone, "09351234567");
        type(charge, R.id.etPrice, "5000");
        charge.findViewById(R.id.btnBuy).performClick();
        dialog(charge.getString(R.string.charge_amount));
        Activity numbers = numbersScreen(main);
        option(numbers, R.id.rvRecently, 0, R.string.save_number);
        Activity form = form(numbers);
        // The form opened from a recent row arrives with that row's phone already filled in.
        assertEquals("09351234567", ((CustomEditText) form.findViewById(R.id.etPhone)).getText());
        type(form, R.id.etName, "Ali");
        save(numbers, form);
        // Once the number is saved, it must leave the recent list.
        assertEquals(0, ((RecyclerView) numbers.findViewById(R.id.rvRecently)).getAdapter().getItemCount());
        assertTrue(shown(numbers), shown(numbers).contains("Ali"));
        assertTrue(saved("09120000056").contains("09351234567"));
    }

    @Test
    public void formRefusesAMissingOrWrongNumberAndAMissingName() throws Exception {
        Activity numbers = numbersScreen(login("09120000054"));
        numbers.findViewById(R.id.fab).performClick();
        Activity form = form(numbers);
        // Each pass fixes one error and leaves the next one. An empty phone gives the number
        // error. The seven-digit "0912345" gives the mobile error. A valid phone with the name
        // never typed gives the name error.
        String[] phones = {"", "0912345", "09131112233"};
        int[] errors = {R.string.error_valid_number, R.string.error_valid_mobile_number, R.string.error_valid_name};
        for (int i = 0; i < phones.length; i++) {
            type(form, R.id.etPhone, phones[i]);
            form.findViewById(R.id.btnSubmit).performClick();
            idle();
            assertTrue(shown(form), shown(form).contains(form.getString(errors[i])));
        }
        // None of the three submits closes the form, and the server list stays empty.
        assertFalse(form.isFinishing());
        assertEquals("[]", saved("09120000054"));
    }

    @Test
    public void numberSavedBeforeIsRefusedByTheServer() throws Exception {
        Activity numbers = numbersScreen(loginWithSavedNumber("09120000055"));
        numbers.findViewById(R.id.fab).performClick();
        Activity form = form(numbers);
        // This is the number that loginWithSavedNumber already stored, so the server refuses it as
        // a duplicate and the form stays open.
        type(form, R.id.etPhone, "09351112233");
        type(form, R.id.etName, "Again");
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor("the server's answer", () -> shown(form).contains("number already saved"));
        assertFalse(form.isFinishing());
    }
}
