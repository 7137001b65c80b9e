/*
 * On click, removes the pending slide runnable from the dialog's slide handler, then reports code
 * 201 with null values to the dialog's context through TokenCallback.
 */
package app.payment.ui;

import android.view.View;

import app.payment.callback.TokenCallback;

public final class CancelClickListener implements View.OnClickListener {
    public CardToCardDialog owner;

    public CancelClickListener(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public final void onClick(View v) {
        CardToCardDialog.getSlideHandler(owner).removeCallbacks(CardToCardDialog.getSlideRunnable(owner));
        ((TokenCallback) owner.context).onDelivered(null, null, 201);
    }
}
