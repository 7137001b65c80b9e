/*
 * Handles the cancel button of the saved-card delete dialog: its click does nothing, so the dialog
 * just closes.
 */
package app.card.list;

import android.content.DialogInterface;

public final class CardDeleteCancelListener implements DialogInterface.OnClickListener {

	public SavedCardDeleteListener listener;

	public CardDeleteCancelListener(SavedCardDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
