/*
 * On a dialog button, either reports a failure or starts the payment from a server response. A
 * non-zero status shows a toast and finishes the activity with result 101. Otherwise the Shipment
 * payload's tracking number is parsed as RSA key XML. If no payment is already running,
 * startPayment receives the exponent and modulus plus the other payload fields, the application
 * context stops listening on PaymentApi, and a "rooted" flag is saved to preferences.
 */
package app.payment.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.model.Envelope;
import app.model.Shipment;
import app.payment.api.PaymentApi;
import app.payment.callback.AmountCallback;
import app.payment.crypto.RsaCrypto;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.HashMap;

/**
 * Dialog click handler that starts the payment or reports an error.
 */
public final class PaymentResultDialogListener implements DialogInterface.OnClickListener {

    public PaymentInitiator activity;
    public Envelope response;
    public int status;

    public PaymentResultDialogListener(PaymentInitiator p, Envelope resp, int st) {
        activity = p;
        response = resp;
        status = st;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The payload is cast before the status check, so a payload that is not a Shipment throws
        // even on the error path.
        Shipment data = (Shipment) response.getPayload();

        if (status != 0) {
            Toast.makeText(PaymentInitiator.getAppContext(), "خطایی رخ داده", Toast.LENGTH_SHORT).show();
            activity.setResult(101);
            activity.finish();
            return;
        }

        HashMap<String, String> keys = RsaCrypto.parseRsaXml(data.getTrackingNumber());

        // The static in-progress flag is set before startPayment, so a second click arriving while
        // the payment runs starts nothing.
        if (!PaymentInitiator.paymentInProgress) {
            PaymentInitiator.paymentInProgress = true;
            PaymentInitiator.startPayment(activity,
                    data.getCarrier(),
                    data.getOrigin(),
                    keys.get("Exponent"),
                    keys.get("Modulus"),
                    data.getItems(),
                    data.getDestination(),
                    data.getDelivered(),
                    data.getLabels());

            PaymentApi.getInstance(PaymentInitiator.getAppContext())
                    .removeListener((AmountCallback) PaymentInitiator.getAppContext());

            // Mode 0 is MODE_PRIVATE, and apply() writes the value asynchronously.
            SharedPreferences prefs = activity.getSharedPreferences(PaymentInitiator.getPrefsName(activity), 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("rooted", "yes");
            editor.apply();
        }
    }
}
