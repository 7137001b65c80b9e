/*
 * Click handler for the destination card input that mirrors FocusDropdownListener. It clears any
 * earlier destination choice, hides the keyboard, restores the inquiry button text and shows the
 * exit button. It then opens the dropdown 100 ms later on the UI thread.
 */
package app.payment.ui;

import android.os.Handler;
import android.view.View;

import ir.normebex.mpl.pecpayment.R;

public final class ReopenDropdownListener implements View.OnClickListener, Runnable {
    public CardToCardDialog screen;

    public ReopenDropdownListener(CardToCardDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v){if (CardToCardDialog.isDestSelected(this.screen)) {
        CardToCardDialog.getDestPanInput(this.screen).setText("");
        CardToCardDialog.setDestSelected(this.screen, false);
    }
        this.screen.getWindow().setSoftInputMode(2);
        CardToCardDialog.getInquiryButton(this.screen).setText(R.string.inq_btn);
        CardToCardDialog.getExitButton(this.screen).setVisibility(View.VISIBLE);
        new Handler().postDelayed(this, 100);
    }

    @Override
    public final void run() {
        CardToCardDialog.getDestPanInput(this.screen).showDropDown();
    }
}
