package app.card.list;

import android.content.DialogInterface;

/**
 * Empty cancel button handler for card deletion confirmation dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public CardDeleteListener owner;

    public CancelDialogListener(CardDeleteListener o) {
        owner = o;
    }

    /**
     * No action is needed: an AlertDialog button dismisses the dialog by itself, so the card is
     * kept.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally empty — dismiss
    }
}
