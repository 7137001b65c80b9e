/*
 * Clears the source card field and its selection state, and empties the owner name and account id
 * so ConfirmClickListener skips copying them to the keyboard.
 */
package app.payment.ui;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public CardToCardDialog owner;

    public ClearClickListener(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public final void onClick(View v) {
        CardToCardDialog.getSourcePanInput(owner).setText("");
        CardToCardDialog.resetSourceSelected(owner);
        CardToCardDialog.setSelectedOwnerName(owner, "");
        CardToCardDialog.setSelectedAccountId(owner, "");
    }
}
