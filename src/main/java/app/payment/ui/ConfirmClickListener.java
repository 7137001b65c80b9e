/*
 * Carries the source card over to the next page. It copies the card's text and bank image, shows
 * the tsp layout only when the source is not marked selected, and moves the pager to the dialog's
 * current page number.
 */
package app.payment.ui;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public CardToCardDialog owner;

    public ConfirmClickListener(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public final void onClick(View v) {
        CardToCardDialog.getPanInput(owner).setText(CardToCardDialog.getSourcePanInput(owner).getText());

        if (!CardToCardDialog.isSourceSelected(owner)) {
            CardToCardDialog.getTspLayout(owner).setVisibility(View.VISIBLE);
        } else {
            CardToCardDialog.getTspLayout(owner).setVisibility(View.GONE);
        }

        // An empty account id, as ClearClickListener leaves it, skips this copy, so the keyboard's
        // month and year fields keep their values.
        if (!CardToCardDialog.getSelectedAccountId(owner).equals("")) {
            CardToCardDialog.getKeyboard(owner).setMonthF(CardToCardDialog.getSelectedAccountId(owner));
            CardToCardDialog.getKeyboard(owner).setYearF(CardToCardDialog.getSelectedOwnerName(owner));
        }

        CardToCardDialog.getBankImage(owner).setImageDrawable(CardToCardDialog.getSourceBankImage(owner).getDrawable());

        int nextPage = CardToCardDialog.getCurrentPageNumber(owner);
        CardToCardDialog.getViewPager(owner).setCurrentItem(nextPage);
    }
}
