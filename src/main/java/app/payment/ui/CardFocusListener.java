/*
 * When the view gains focus, clears a previously selected destination card, hides the soft
 * keyboard, and restores the inquiry button text and the exit button. It then posts itself with a
 * 100 ms delay, and run opens the destination card drop-down.
 */
package app.payment.ui;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import ir.normebex.mpl.pecpayment.R;

public final class CardFocusListener implements View.OnFocusChangeListener, Runnable {
    public CardToCardDialog owner;

    public CardFocusListener(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing.
        if (!hasFocus) return;

        // The text and the selected flag are cleared together so the flag never describes text
        // that is gone.
        if (CardToCardDialog.isDestSelected(owner)) {
            CardToCardDialog.getDestPanInput(owner).setText("");
            CardToCardDialog.setDestSelected(owner, false);
        }
        owner.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        CardToCardDialog.getInquiryButton(owner).setText(R.string.inq_btn);
        CardToCardDialog.getExitButton(owner).setVisibility(View.VISIBLE);

        // show the saved cards once the keyboard is out of the way
        new Handler().postDelayed(this, 100);
    }

    @Override
    public final void run() {
        CardToCardDialog.getDestPanInput(owner).showDropDown();
    }
}
