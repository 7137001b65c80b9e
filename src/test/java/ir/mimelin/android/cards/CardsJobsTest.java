/*
 * Runs the cards list end to end as a logged-in user. One test adds a card through the add form
 * and checks that its owner name is listed. It then opens that row's dialog, confirms removal, and
 * waits for the adapter to empty. The other test feeds the add form one bad input after another,
 * checks that each refusal message is shown, and checks that the form never closes.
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
import org.robolectric.shadows.ShadowDialog;

import ir.mimelin.android.R;
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class CardsJobsTest extends LoggedInSupport {

    @Test
    public void addedCardIsStoredAndListedUnderMyCards() throws Exception {
        Activity cards = openCards();
        // addCard hands the form's result back to this list itself, so the new row can be looked
        // for on the list's own window.
        addCard(cards, "6037991234567890", "Ali Rezaei", "0512");
        View root = cards.getWindow().getDecorView();
        assertTrue(texts(root), texts(root).contains("Ali Rezaei"));
        RecyclerView list = shownList(cards);
        tapRow(list, 0);
        // The first click picks the remove action in the row dialog. The second click hits the
        // remove button of the confirmation dialog, which is the latest dialog by then.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cards.getString(R.string.remove));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cards.getString(R.string.remove));
        // Polls rather than asserting at once, because the row only goes once the removal has gone
        // through.
        waitFor("card removed", () -> list.getAdapter().getItemCount() == 0);
        assertFalse(texts(root).contains("Ali Rezaei"));
    }

    @Test
    public void addCardShowsWhyItRefusesANumberOrAnExpiry() throws Exception {
        // Starts with an empty number and expiry. The form stays open, and addCard still returns
        // it so its error text can be read.
        Activity add = addCard(openCards(), "", "Ali Rezaei", "");
        View root = add.getWindow().getDecorView();
        assertTrue(texts(root).contains(add.getString(R.string.error_empty_card_number)));
        // Each row is {card number, expiry, name of the expected error string, optional owner
        // text}. For example, the third row sends a full number with the three-digit expiry "051"
        // and expects error_invalid_expire_date. Only the last row has a fourth entry, which
        // clears the owner name so that the name check is the one that fails.
        for (String[] c : new String[][]{{"603799123", "", "invalid_card_number"}, {"1234561234567890", "", "card_bank_not_supported"},
                {"6037991234567890", "051", "error_invalid_expire_date"}, {"6037991234567890", "", "error_empty_owner_name", ""}}) {
            ((EditText) add.findViewById(R.id.etCard)).setText(c[0]);
            ((EditText) add.findViewById(R.id.etExpire)).setText(c[1]);
            // Rows without a fourth entry keep the owner name typed by addCard.
            if (c.length > 3) ((EditText) add.findViewById(R.id.etOwnerName)).setText(c[3]);
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the snackbar before goes away
            add.findViewById(R.id.btnSubmit).performClick();
            idle();
            // Resolves the error string by its resource name at runtime. A name that matches no
            // resource gives id 0, and getString then throws instead of comparing.
            String shown = add.getString(add.getResources().getIdentifier(c[2], "string", add.getPackageName()));
            assertTrue(c[2] + texts(root), texts(root).contains(shown));
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // a saved card would close the form by now
        assertFalse(add.isFinishing());
    }
}
