/*
 * Reacts to the card number field gaining focus. It clears and hides the custom keyboard, resets
 * the form if a suggestion was picked earlier, keeps the system keyboard hidden, and labels the
 * pay button for the current mode. After 100 ms it opens the suggestion drop-down, with the same
 * object serving as the delayed Runnable.
 */
package app.payment.ui;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import ir.normebex.mpl.pecpayment.R;

/**
 * Focus change listener for card number input field.
 */
public final class CardNumberFocusListener implements View.OnFocusChangeListener, Runnable {

    public AppConfig owner;

    public CardNumberFocusListener(AppConfig o) {
        owner = o;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            AppConfig.getKeyboard(owner).clearPassword();
            AppConfig.getKeyboard(owner).hideKeyboard();

            // selectionChanged is a static flag that CardSuggestionClickListener sets when a saved
            // card fills the form. Here it causes the number, expiry month and year to be cleared
            // and the selection reset with -1, so the user starts from an empty form.
            if (AppConfig.selectionChanged) {
                AppConfig.selectionChanged = false;
                AppConfig.getCardNumberInput(owner).setText("");
                AppConfig.getKeyboard(owner).setYearF("");
                AppConfig.getKeyboard(owner).setMonthF("");
                AppConfig.selectSuggestion(owner, -1);
            }

            owner.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            if (AppConfig.isSendMode(owner)) {
                AppConfig.getPayButton(owner).setText("ارسال");
            } else {
                AppConfig.getPayButton(owner).setText(R.string.payment_btn);
            }

            // run() opens the drop-down 100 ms later, on the looper of the thread that created
            // this Handler.
            new Handler().postDelayed(this, 100);
        }
    }

    @Override
    public void run() {
        AppConfig.getCardNumberInput(owner).showDropDown();
    }
}
