/*
 * On click, reports code 201 with null values to the dialog's context, which must implement
 * TokenCallback or the cast throws ClassCastException.
 */
package app.payment.ui;

import android.view.View;

import app.payment.callback.TokenCallback;

public final class ResultClickListener implements View.OnClickListener {
    public CardToCardDialog owner;

    public ResultClickListener(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public final void onClick(View v) {
        ((TokenCallback) owner.context).onDelivered(null, null, 201);
    }
}
