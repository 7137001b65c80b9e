/*
 * Handles a dialog button press by doing nothing; whatever the dialog itself does on that press
 * still happens.
 */
package app.payment.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public ShareDialog owner;

    public NoOpDialogListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
