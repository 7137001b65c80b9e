/*
 * Shows the confirmation as soon as it is constructed; there is no separate show call. Both button
 * listeners receive this object, and through config they can reach the payment dialog that asked.
 */
package app.payment.ui;

import android.app.AlertDialog;
import android.content.Intent;

import ir.normebex.mpl.pecpayment.R;

/**
 * Asks before the payment dialog hands its receipt to another app: the positive button starts the
 * intent, the negative one only closes.
 */
public final class ShareDialog {

    public AppConfig config;

    public ShareDialog(AppConfig config, Intent intent) {
        this.config = config;
        new AlertDialog.Builder(config.context, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.share_receipt)
                .setPositiveButton("ادامه", new StartIntentClickListener(this, intent))
                .setNegativeButton("انصراف", new NoOpDialogListener(this))
                .show();
    }
}
