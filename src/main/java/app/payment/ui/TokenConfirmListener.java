/*
 * Click handler that passes the Category's slug, name and count to onDelivered on the screen's
 * context. That context must implement TokenCallback, or the cast throws.
 */
package app.payment.ui;

import android.view.View;

import app.model.Category;
import app.payment.callback.TokenCallback;

public final class TokenConfirmListener implements View.OnClickListener {
    public CardToCardDialog screen;
    public Category card;

    public TokenConfirmListener(CardToCardDialog screen, Category card) {
        this.screen = screen;
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        ((TokenCallback) this.screen.context).onDelivered(this.card.getSlug(), this.card.getName(), this.card.getCount());
    }
}
