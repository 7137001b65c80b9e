package app.payment.ui;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public CardToCardDialog owner;

    public ConfirmClickListener(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public final void onClick(View v) {
        // Copies the source card number onto the payment page.
        owner.getPanInput().setText(owner.getSourcePanInput().getText());

        // The TSP layout is shown only for a card typed by hand, not for a saved one.
        if (!owner.isSourceSelected()) {
            owner.getTspLayout().setVisibility(View.VISIBLE);
        } else {
            owner.getTspLayout().setVisibility(View.GONE);
        }

        // Both expiry fields are filled only when a month is stored; the year comes from
        // getSelectedOwnerName.
        if (!owner.getExpiryMonth().equals("")) {
            owner.getKeyboard().setMonthF(owner.getExpiryMonth());
            owner.getKeyboard().setYearF(owner.getSelectedOwnerName());
        }

        owner.getBankImage().setImageDrawable(owner.getSourceBankImage().getDrawable());

        int nextPage = owner.getCurrentPageNumber();
        owner.getViewPager().setCurrentItem(nextPage);
    }
}
