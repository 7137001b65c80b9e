/*
 * Validates the card-to-card form, builds an RSA-encrypted JSON payload and sends it through
 * PaymentClient together with the dialog. The checks run in order, and each failure shows a toast
 * and returns. Both card numbers must be complete or marked selected, and an amount must be
 * present. The amount must have at most 8 digits and fall within a minimum and maximum. The
 * encrypted payload and the dialog's token go into an Account, and the form is locked and a
 * progress bar shown before sending.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.model.Account;
import app.payment.api.PaymentClient;
import app.payment.crypto.RsaCrypto;

import java.util.HashMap;

import org.json.JSONObject;

public final class PaySubmitClickListener implements View.OnClickListener {
    public CardToCardDialog owner;

    public PaySubmitClickListener(CardToCardDialog outer) {
        owner = outer;
    }

    @Override
    public final void onClick(View v) {
        String panNoDash = CardToCardDialog.getSourcePanInput(owner).getText().toString().replace("-", "");
        String destPanNoDash = CardToCardDialog.getDestPanInput(owner).getText().toString().replace("-", "");
        // Grouping commas are stripped before parsing, so 1,500,000 becomes 1500000.
        String amountStr = CardToCardDialog.getAmountInput(owner).getText().toString().replace(",", "");

        // A card passes when it has exactly 16 digits or its selected flag is set; the amount test
        // uses the raw text, commas included.
        if ((!(panNoDash.length() == 16 || CardToCardDialog.isSourceSelected(owner)))
                || (!(destPanNoDash.length() == 16 || CardToCardDialog.isDestSelected(owner)))
                || CardToCardDialog.getAmountInput(owner).getText().length() <= 0) {
            Toast.makeText(owner.context, "\u0644\u0637\u0641\u0627 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0631\u0627 \u06a9\u0627\u0645\u0644 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
            return;
        }

        // Eight digits cap the amount at 99999999, well inside int range, so the parseInt calls
        // below cannot overflow.
        if (amountStr.length() > 8) {
            Toast.makeText(owner.context, "\u0644\u0637\u0641\u0627 \u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0631\u0627 \u062a\u0635\u062d\u06cc\u062d \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
            return;
        }

        int minAmount;
        int maxAmount;

        // A selected source card carries its own limits: getSourceBankId gives the minimum and
        // getSourceBankCode the maximum.
        if (CardToCardDialog.isSourceSelected(owner)) {
            minAmount = CardToCardDialog.getSourceBankId(owner);
            maxAmount = CardToCardDialog.getSourceBankCode(owner);
        } else {
            // limits per card prefix, with defaults when the prefix is unknown
            try {
                // The first six digits key the counts map for the minimum and the totals map for
                // the maximum; the substring cannot fail because an unselected source has passed
                // the 16-digit check. A missing key yields null, and assigning it to an int
                // throws, so a failure in either lookup sets both defaults.
                minAmount = (Integer) CardToCardDialog.getDataSource(owner).getCounts().get(panNoDash.substring(0, 6));
                maxAmount = (Integer) CardToCardDialog.getDataSource(owner).getTotals().get(panNoDash.substring(0, 6));
            } catch (Exception e) {
                // With these defaults 5000 is rejected as too small and 40000000 as too large,
                // while 10000 and 30000000 themselves pass.
                minAmount = 10000;
                maxAmount = 30000000;
            }
        }

        if (Integer.parseInt(amountStr) < minAmount) {
            Toast.makeText(owner.context, "\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u06a9\u0645\u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
            return;
        }

        if (Integer.parseInt(amountStr) > maxAmount) {
            Toast.makeText(owner.context, "\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u06cc\u0634 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0627\u0633\u062a", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both card numbers go in without dashes and the amount as an int; P2, C, Y and M are sent
        // empty.
        JSONObject payload = new JSONObject();

        try {
            payload.put("P", panNoDash);
            payload.put("D", destPanNoDash);
            payload.put("A", Integer.parseInt(amountStr));
            payload.put("P2", "");
            payload.put("C", "");
            payload.put("Y", "");
            payload.put("M", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The data source's name holds the public key as XML, and its Modulus and Exponent entries
        // are used to encrypt the whole payload string.
        HashMap<String, String> rsaKey = RsaCrypto.parseRsaXml(CardToCardDialog.getDataSource(owner).getName());
        new RsaCrypto();
        String encryptedToken = RsaCrypto.encrypt(payload.toString(), rsaKey.get("Modulus"), rsaKey.get("Exponent"));

        Account account = new Account();

        // The dialog's token travels in the email field and the encrypted payload in the token
        // field.
        account.setEmail(CardToCardDialog.getToken(owner));
        account.setToken(encryptedToken);

        // A saved-card name is attached only for a side that was selected; typed cards leave these
        // fields unset.
        if (CardToCardDialog.isSourceSelected(owner)) {
            account.setUsername(CardToCardDialog.getSelectedBankName(owner));
        }

        if (CardToCardDialog.isDestSelected(owner)) {
            account.setDisplayName(CardToCardDialog.getSelectedCardName(owner));
        }

        // The inputs and the button are disabled before sending, so the form cannot be edited or
        // submitted again while the request is out; this listener does not re-enable them.
        CardToCardDialog.getInquiryButton(owner).setEnabled(false);
        CardToCardDialog.getAmountInput(owner).setEnabled(false);
        CardToCardDialog.getSourcePanInput(owner).setEnabled(false);
        CardToCardDialog.getDestPanInput(owner).setEnabled(false);
        CardToCardDialog.getInquiryButton(owner).setText("\u0634\u06a9\u06cc\u0628\u0627 \u0628\u0627\u0634\u06cc\u062f");
        CardToCardDialog.getExitButton(owner).setVisibility(View.GONE);
        CardToCardDialog.getProgressBar(owner).setVisibility(View.VISIBLE);
        PaymentClient.getInstance(owner.context).sendCardPayment(account, owner);
    }
}
