/*
 * On click, returns the pager to its first page, hides the back button and asks the shared
 * PaymentClient to cancel its requests.
 */
package app.payment.ui;

import android.view.View;

import app.payment.api.PaymentClient;

public final class PagerResetClickListener implements View.OnClickListener {
    public CardToCardDialog owner;

    public PagerResetClickListener(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public final void onClick(View v) {
        CardToCardDialog.getViewPager(owner).setCurrentItem(0);
        CardToCardDialog.getBackButton(owner).setVisibility(View.INVISIBLE);
        PaymentClient.getInstance(owner.context).cancelRequests();
    }
}
