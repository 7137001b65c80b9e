/*
 * Dialog button handler that continues a payment after confirmation. It parses the request name
 * with the RSA helper, opens the payment dialog with the initiator's static token and order id,
 * and records a flag in private preferences.
 */
package app.payment.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.model.Cart;
import app.payment.crypto.RsaCrypto;
import ir.normebex.mpl.pecpayment.view.CardToCardInitiator;

public final class RootedConfirmListener implements DialogInterface.OnClickListener {
    public CardToCardInitiator activity;
    public Cart request;

    public RootedConfirmListener(CardToCardInitiator activity, Cart request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RsaCrypto.parseRsaXml(request.getName());
        // The token and order id are static fields on the initiator, so they must be set before
        // this button can be pressed.
        activity.showPaymentDialog(CardToCardInitiator.token, CardToCardInitiator.orderId, request);
        // Store root flag in SharedPreferences
        SharedPreferences prefs = activity.getSharedPreferences("pec.root.satate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The value is the string yes rather than a boolean, so readers must compare strings.
        editor.putString("rooted", "yes");
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }
}
