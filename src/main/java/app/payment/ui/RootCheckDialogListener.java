/*
 * Follows the same flow as PaymentResultDialogListener, but for a Listing payload. A non-zero
 * errorType shows the given message and finishes the activity with result 101. Otherwise the title
 * is parsed as RSA key XML. On the first run the activity's title and logo URL are set from the
 * payload, and startPayment gets the exponent, modulus and other fields. The application context
 * is then added as a listener on PaymentClient2, and the "rooted" flag is stored.
 */
package app.payment.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.model.Envelope;
import app.model.Listing;
import app.payment.api.PaymentClient2;
import app.payment.callback.VerifyCallback;
import app.payment.crypto.RsaCrypto;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.HashMap;

/**
 * Dialog click handler that starts the payment or reports an error.
 */
public final class RootCheckDialogListener implements DialogInterface.OnClickListener {

    public PaymentInitiator activity;
    public Envelope response;
    public int errorType;
    public String message;

    public RootCheckDialogListener(PaymentInitiator p, Envelope resp,
                            int type, String msg) {
        activity = p;
        response = resp;
        errorType = type;
        message = msg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast happens before the error check, so a payload that is not a Listing throws even
        // when errorType is non-zero.
        Listing data = (Listing) response.getPayload();

        if (errorType != 0) {
            Toast.makeText(PaymentInitiator.getAppContext(), message, Toast.LENGTH_SHORT).show();
            activity.setResult(101);
            activity.finish();
            return;
        }

        // The map's get returns null for a missing Exponent or Modulus entry, and that null is
        // passed on to startPayment as it is.
        HashMap<String, String> keys = RsaCrypto.parseRsaXml(data.getTitle());

        if (!PaymentInitiator.paymentInProgress) {
            PaymentInitiator.paymentInProgress = true;
            // The title and logo URL are set on the activity before startPayment is called.
            PaymentInitiator.setTitle(activity, ((Listing) response.getPayload()).getLink());
            PaymentInitiator.setLogoUrl(activity, ((Listing) response.getPayload()).getImageUrl());
            PaymentInitiator.startPayment(activity,
                    data.getSummary(),
                    data.getAuthor(),
                    keys.get("Exponent"),
                    keys.get("Modulus"),
                    data.getItems(),
                    data.getDate(),
                    data.getFeatured(),
                    data.getTags());

            // This path adds the application context as a listener on PaymentClient2, whereas the
            // Shipment path removes it from PaymentApi. The cast requires the application context
            // to implement VerifyCallback.
            PaymentClient2.getInstance(PaymentInitiator.getAppContext())
                    .addListener((VerifyCallback) PaymentInitiator.getAppContext());

            // Mode 0 is MODE_PRIVATE, and the flag is written asynchronously by apply().
            SharedPreferences prefs = activity.getSharedPreferences(PaymentInitiator.getPrefsName(activity), 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("rooted", "yes");
            editor.apply();
        }
    }
}
