/*
 * When the button becomes checked, sets the pay button's label: a fixed literal in send mode,
 * otherwise the payment_btn string resource. Unchecking changes nothing.
 */
package app.payment.ui;

import android.widget.CompoundButton;

import ir.normebex.mpl.pecpayment.R;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public AppConfig owner;

    public CheckedChangeListener(AppConfig outer) {
        owner = outer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (AppConfig.isSendMode(owner)) {
                AppConfig.getPayButton(owner).setText("\u0627\u0631\u0633\u0627\u0644");
            } else {
                AppConfig.getPayButton(owner).setText(R.string.payment_btn);
            }
        }
    }
}
