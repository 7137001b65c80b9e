/*
 * Cancels the payment from a dialog button. It unregisters the activity from PaymentManager and
 * sets result code 4 with errorType 201 and state 4 extras. It then clears the session and state,
 * initialises the three payment services again with the application context, and finishes the
 * activity.
 */
package app.payment.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.payment.api.PaymentApi;
import app.payment.api.PaymentClient2;
import app.payment.api.PaymentManager;
import app.payment.callback.ExpiryCallback;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

/**
 * Dialog click handler — finishes the PaymentInitiator activity with a cancel result.
 */
public final class PaymentCancelListener2 implements DialogInterface.OnClickListener {

    public PaymentInitiator activity;

    public PaymentCancelListener2(PaymentInitiator a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentManager.getInstance(PaymentInitiator.getAppContext()).removeListener((ExpiryCallback) activity);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("errorType", 201);
        resultIntent.putExtra("state", 4);
        // The result is set before finish() so the calling activity receives code 4 together with
        // these extras.
        activity.setResult(4, resultIntent);
        PaymentInitiator.clearSession();
        PaymentInitiator.resetState();
        PaymentInitiator.paymentInProgress = false;
        // The services are initialised again only after the session and the in-progress flag have
        // been cleared.
        PaymentClient2.init(PaymentInitiator.getAppContext());
        PaymentManager.init(PaymentInitiator.getAppContext());
        PaymentApi.init(PaymentInitiator.getAppContext());
        activity.finish();
    }
}
