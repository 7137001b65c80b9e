/*
 * Dialog button handler that reports to PaymentApi with a null token and reference, code -1, flag
 * true and type 2334. It then closes PaymentInitiator through its static close.
 */
package app.payment.ui;

import android.content.DialogInterface;

import app.payment.api.PaymentApi;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public PaymentInitiator initiator;

    public DialogCancelListener(PaymentInitiator activity) {
        this.initiator = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PaymentApi.getInstance(PaymentInitiator.getAppContext()).notifyCallbacks(null, null, -1, true, 2334);
        PaymentInitiator.close();
    }
}
