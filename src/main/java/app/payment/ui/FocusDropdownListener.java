/*
 * Click handler for the source card input. It drops any earlier source selection, hides the soft
 * keyboard, restores the inquiry button text and shows the exit button. It then posts itself to
 * run 100 ms later and open the dropdown.
 */
package app.payment.ui;

import android.os.Handler;
import android.view.View;

import ir.normebex.mpl.pecpayment.R;

public final class FocusDropdownListener implements View.OnClickListener, Runnable {

    public CardToCardDialog screen;

    public FocusDropdownListener(CardToCardDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        if (CardToCardDialog.isSourceSelected(this.screen)) {
            CardToCardDialog.getSourcePanInput(this.screen).setText("");
            CardToCardDialog.resetSourceSelected(this.screen);
            CardToCardDialog.setSelectedOwnerName(this.screen, "");
            CardToCardDialog.setSelectedAccountId(this.screen, "");
        }
        this.screen.getWindow().setSoftInputMode(2);
        CardToCardDialog.getInquiryButton(this.screen).setText(R.string.inq_btn);
        CardToCardDialog.getExitButton(this.screen).setVisibility(View.VISIBLE);
        // Handler() binds to the calling thread's looper, here the UI thread, so run touches the
        // view on that thread.
        new Handler().postDelayed(this, 100);
    }

    @Override
    public final void run() {
        CardToCardDialog.getSourcePanInput(this.screen).showDropDown();
    }
}
