/*
 * On a dialog button press, sets result code 3 on the initiating activity, with the stored error
 * type and the static order id as extras, then finishes that activity.
 */
package app.payment.ui;

import android.content.DialogInterface;
import android.content.Intent;

import ir.normebex.mpl.pecpayment.view.CardToCardInitiator;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public CardToCardInitiator initiator;
    public int errorType;

    public ErrorDialogClickListener(CardToCardInitiator outer, int type) {
        initiator = outer;
        errorType = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent result = new Intent();
        result.putExtra("errorType", errorType);
        result.putExtra("OrderID", CardToCardInitiator.orderId);
        initiator.setResult(3, result);
        initiator.finish();
    }
}
