/*
 * Submit handler for the card-to-card screen. It checks the keyboard fields and builds a JSON
 * payload from the card number, PIN2 and expiry. It encrypts that payload with the RSA key held by
 * the screen's data source and sends it with a Notice through PaymentClient.sendCardPayment. The
 * keyboard and pay button are disabled and a progress bar is shown before sending; missing or
 * invalid fields only show a toast.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Locale2;
import app.model.Notice;
import app.payment.api.PaymentClient;
import app.payment.crypto.RsaCrypto;

public final class SubmitCardListener implements View.OnClickListener {
    public CardToCardDialog screen;

    public SubmitCardListener(CardToCardDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        if (!CardToCardDialog.getKeyboard(this.screen).getYear().equals("") && !CardToCardDialog.getKeyboard(this.screen).getMonth().equals("") && !CardToCardDialog.getKeyboard(this.screen).getCvv2Text().equals("") && !CardToCardDialog.getKeyboard(this.screen).getPassword().equals("")) {
            // The month must be 1 to 12, e.g. "07" passes while "00" or "13" shows a toast and
            // stops.
            if (Integer.parseInt(CardToCardDialog.getKeyboard(this.screen).getMonth()) > 12 || Integer.parseInt(CardToCardDialog.getKeyboard(this.screen).getMonth()) <= 0) {
                Toast.makeText(this.screen.context, "لطفا تاریخ انقضا کارت را صحیح وارد کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            Notice notices = new Notice();
            if (CardToCardDialog.isSourceSelected(this.screen)) {
                // The bank name is set only when a source card was picked from the list.
                notices.setActionLabel(CardToCardDialog.getSelectedBankName(this.screen));
            }
            notices.setTitle(CardToCardDialog.getToken(this.screen));
            notices.setDismissed(CardToCardDialog.getTspCheckBox(this.screen).isChecked());
            JSONObject licenseData = new JSONObject();
            try {
                licenseData.put("", CardToCardDialog.getSourcePanInput(this.screen).getText().toString().replace("-", ""));
                // Dashes are stripped, e.g. "1234-5678" becomes "12345678", and the same text is
                // stored in the Locale2 singleton through setLanguage.
                Locale2.getInstance().setLanguage(CardToCardDialog.getSourcePanInput(this.screen).getText().toString().replace("-", ""));
                licenseData.put("PIN2", CardToCardDialog.getKeyboard(this.screen).getPassword());
                licenseData.put("", CardToCardDialog.getDataSource(this.screen).getStatus());
                licenseData.put("", CardToCardDialog.getKeyboard(this.screen).getCvv2Text());
                licenseData.put("ExpY", CardToCardDialog.getKeyboard(this.screen).getYear());
                licenseData.put("ExpM", CardToCardDialog.getKeyboard(this.screen).getMonth());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When the data source is a Cart filled by PaymentDetailsResponseHandler, getName
            // holds the PublicTransKey text. A missing Modulus or Exponent makes encrypt return an
            // empty string.
            HashMap<String, String> items = RsaCrypto.parseRsaXml(CardToCardDialog.getDataSource(this.screen).getName());
            RsaCrypto cryptoProvider = new RsaCrypto();
            notices.setMessage(RsaCrypto.encrypt(licenseData.toString(), (String) items.get("Modulus"), (String) items.get("Exponent")));
            // The inputs are locked before the request goes out, so the disabled pay button cannot
            // be tapped again while the request runs.
            CardToCardDialog.getKeyboard(this.screen).setEnabled(false);
            CardToCardDialog.getPayButton(this.screen).setText("شکیبا باشید");
            CardToCardDialog.getPayButton(this.screen).setEnabled(false);
            CardToCardDialog.getProgressBar(this.screen).setVisibility(View.VISIBLE);
            PaymentClient.getInstance(this.screen.context).sendCardPayment(notices, this.screen);

        } else {
            Toast.makeText(this.screen.context, "لطفا اطلاعات را کامل وارد کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
