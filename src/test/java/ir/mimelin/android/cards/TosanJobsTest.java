/*
 * Tests TosanActivity's card-to-card flow, reached from the splash screen without logging in. On
 * the details page the fields are two card numbers and an amount, and confirming moves the
 * navigation graph to the verification page. Confirming there with two names and the amount closes
 * the activity. A short card, an empty amount or an empty name gets an inline error and keeps the
 * user on the page.
 */
package ir.mimelin.android.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.moneytransfer.tosan.TosanActivity;
import ir.mimelin.android.widget.HSTextInputLayout;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TosanJobsTest extends LoggedInSupport {

    private TosanActivity openTosan() {
        Activity splash = launch();
        // Taps the splash screen's skip button, so this runs without the logged-in account.
        splash.findViewById(R.id.btn_skip_login).performClick();
        idle();
        Activity main = next(splash);
        click(main.getWindow().getDecorView(), main.getString(R.string.card_to_card));
        return (TosanActivity) next(main);
    }

    private static List<HSTextInputLayout> fields(View v, List<HSTextInputLayout> into) {
        // Collects only shown input layouts, in tree order, and does not look inside a matched
        // layout. Fields of the page not on screen are skipped, so the indices follow the current
        // page from top to bottom.
        if (v instanceof HSTextInputLayout && v.isShown()) into.add((HSTextInputLayout) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) fields(((ViewGroup) v).getChildAt(i), into);
        return into;
    }

    private static void fill(Activity tosan, String... values) {
        List<HSTextInputLayout> f = fields(tosan.getWindow().getDecorView(), new ArrayList<>());
        // There must be at least as many shown fields as values; any fields past the values keep
        // their text.
        for (int i = 0; i < values.length; i++) f.get(i).setText(values[i]);
    }

    private static int at(TosanActivity tosan) {
        // The nav controller's current destination id tells which page is displayed.
        return tosan.navHostFragment.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void cardDetailsLeadToTheVerificationWhichClosesTosan() {
        TosanActivity tosan = openTosan();
        assertEquals(R.id.destination_description, at(tosan));
        // Source card, destination card, amount.
        fill(tosan, "6037991234567890", "6104337812345678", "250000");
        click(tosan.getWindow().getDecorView(), tosan.getString(R.string.confirm));
        assertEquals(R.id.tosanVerificationFragment, at(tosan));
        // On the verification page the three fields take two names and the amount again.
        fill(tosan, "Ali Rezaei", "Sara Ahmadi", "250000");
        click(tosan.getWindow().getDecorView(), tosan.getString(R.string.ph_got_it));
        assertTrue(tosan.isFinishing());
    }

    @Test
    public void shortCardsAndEmptyFieldsAreMarkedAndKeepTheUserThere() {
        TosanActivity tosan = openTosan();
        // A six-digit first card and an empty amount both get error_valid_number. The full-length
        // second card gets no error, as checked below.
        fill(tosan, "603799", "6104337812345678", "");
        click(tosan.getWindow().getDecorView(), tosan.getString(R.string.confirm));
        assertEquals(R.id.destination_description, at(tosan));
        List<HSTextInputLayout> info = fields(tosan.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(tosan.getString(R.string.error_valid_number), String.valueOf(info.get(0).getError()));
        assertEquals(null, info.get(1).getError());
        assertEquals(tosan.getString(R.string.error_valid_number), String.valueOf(info.get(2).getError()));
        fill(tosan, "6037991234567890", "6104337812345678", "250000");
        click(tosan.getWindow().getDecorView(), tosan.getString(R.string.confirm));
        // A blank second name on the verification page gives error_fill_field on field 1, and the
        // activity does not close.
        fill(tosan, "Ali Rezaei", "", "250000");
        click(tosan.getWindow().getDecorView(), tosan.getString(R.string.ph_got_it));
        assertEquals(tosan.getString(R.string.error_fill_field), String.valueOf(fields(tosan.getWindow().getDecorView(), new ArrayList<>()).get(1).getError()));
        assertFalse(tosan.isFinishing());
    }
}
