/*
 * Focus handler that selects the password field on a card keyboard view. It shows the keyboard,
 * colors CVV2, year and month with one shared color and the password field with a second color,
 * and sets field 1 active. When the keyboard is flagged by isCtcKeyboard, it queues itself on the
 * shared scroll view. At the end the password field is disabled and the others are enabled.
 */
package app.payment.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import ir.normebex.mpl.pecpayment.view.KeyboardView;

public final class KeyboardOneFocusScroller implements View.OnFocusChangeListener, Runnable {
    public KeyboardView keyboard;

    public KeyboardOneFocusScroller(KeyboardView keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The hasFocus flag is ignored, so the same changes apply whether the view is gaining or
        // losing focus.
        KeyboardView.getKeyboard(keyboard).setVisibility(View.VISIBLE);
        KeyboardView.getCvv2Field(keyboard).setHintTextColor(Color.parseColor("#616161"));
        KeyboardView.getYearField(keyboard).setHintTextColor(Color.parseColor("#616161"));
        KeyboardView.getMonthField(keyboard).setHintTextColor(Color.parseColor("#616161"));
        KeyboardView.getCvv2Field(keyboard).setTextColor(Color.parseColor("#616161"));
        KeyboardView.getYearField(keyboard).setTextColor(Color.parseColor("#616161"));
        KeyboardView.getMonthField(keyboard).setTextColor(Color.parseColor("#616161"));
        KeyboardView.getPasswordField(keyboard).setHintTextColor(Color.parseColor("#039BE5"));
        KeyboardView.getPasswordField(keyboard).setTextColor(Color.parseColor("#039BE5"));
        // Code 1 marks the password field as the active one.
        KeyboardView.setActiveField(keyboard, 1);
        if (KeyboardView.isCtcKeyboard(keyboard)) {
            AppConfig.scrollView.post(this);
        }
        KeyboardView.getPasswordField(keyboard).setEnabled(false);
        KeyboardView.getCvv2Field(keyboard).setEnabled(true);
        KeyboardView.getYearField(keyboard).setEnabled(true);
        KeyboardView.getMonthField(keyboard).setEnabled(true);
    }

    @Override
    public void run() {
        // scrollTo is clamped by ScrollView, so using the bottom edge as the offset cannot
        // overshoot the content's end.
        ScrollView scrollView = AppConfig.scrollView;
        scrollView.scrollTo(0, scrollView.getBottom());
    }
}
