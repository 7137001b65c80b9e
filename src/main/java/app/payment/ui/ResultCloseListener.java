/*
 * Dialog button handler that aborts the card-to-card flow. It cancels pending requests on the
 * PaymentClient obtained for the app context, hands the caller an error result and then finishes
 * the activity.
 */
package app.payment.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.payment.api.PaymentClient;
import ir.normebex.mpl.pecpayment.view.CardToCardInitiator;

// Also added to the result as the "uniqueId" extra; as a CharSequence it is always empty.
public final class ResultCloseListener implements DialogInterface.OnClickListener, CharSequence {
    public CardToCardInitiator activity;

    public ResultCloseListener(CardToCardInitiator activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentClient.getInstance(CardToCardInitiator.getAppContext()).cancelRequests();

        Intent output = new Intent();
        output.putExtra("errorType", 201);
        // The order id is read from a static field on the initiator at click time, not when the
        // listener was built.
        output.putExtra("OrderID", CardToCardInitiator.orderId);
        output.putExtra("state", 2);

        // Result code 3 pairs with errorType 201 and state 2 in the extras for this path.
        activity.setResult(3, output);
        output.putExtra("uniqueId", this);
        activity.finish();
    }

    @Override
    public char charAt(int index) {
        // Returns the null character for any index, with no bounds check, since length is 0.
        return '\0';
    }

    @Override
    public int length() {
        return 0;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return null;
    }
}
