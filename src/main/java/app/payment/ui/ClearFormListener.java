/*
 * Click handler that empties the card number and the keyboard's year, month, CVV2 and password
 * fields. It then clears the shared static cardSelected flag and calls selectSuggestion with -1.
 */
package app.payment.ui;

import android.view.View;

public final class ClearFormListener implements View.OnClickListener {
    public AppConfig host;

    public ClearFormListener(AppConfig host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        AppConfig.getCardNumberInput(this.host).setText("");
        AppConfig.getKeyboard(this.host).setYearF("");
        AppConfig.getKeyboard(this.host).setMonthF("");
        AppConfig.getKeyboard(this.host).setCVV2Text("");
        AppConfig.getKeyboard(this.host).setPasswordText("");
        AppConfig.cardSelected = false;
        AppConfig.selectSuggestion(this.host, -1);
    }
}
