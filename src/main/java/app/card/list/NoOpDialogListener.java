package app.card.list;

import android.content.DialogInterface;

/**
 * Dialog click handler that does nothing.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public CardListDeleteListener owner;

    public NoOpDialogListener(CardListDeleteListener o) {
        owner = o;
    }

    /**
     * Nothing to do here: the dialog dismisses itself on a button click, so this choice leaves
     * everything unchanged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally empty
    }
}
