/*
 * Handles a tap on the destination-card list by copying the tapped Profile into the
 * CardToCardDialog. Its first name becomes the selected card name, its last name fills the
 * destination input, and the first six characters of its country pick the bank logo. The soft
 * keyboard is then hidden, since mode 2 is SOFT_INPUT_STATE_HIDDEN.
 */
package app.payment.ui;

import android.view.View;
import android.widget.AdapterView;

import app.model.Profile;

import ir.normebex.mpl.pecpayment.R;

public final class BankSelectListener implements AdapterView.OnItemClickListener {
    public CardToCardDialog screen;

    public BankSelectListener(CardToCardDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        CardToCardDialog.setSelectedCardName(this.screen, ((Profile) CardToCardDialog.getDataSource(this.screen).getProfiles().get(position)).getFirstName());
        CardToCardDialog.setDestSelected(this.screen, true);
        CardToCardDialog.getDestPanInput(this.screen).setText(((Profile) CardToCardDialog.getDataSource(this.screen).getProfiles().get(position)).getLastName());
        CardToCardDialog.getDestBankImage(this.screen).setVisibility(View.VISIBLE);
        try {
            // A prefix with no entry, or a country shorter than six characters, throws here and
            // falls back to the default bank image.
            CardToCardDialog.getDestBankImage(this.screen).setImageResource(((Integer) CardToCardDialog.getBankImageByPrefix(this.screen).get(((Profile) CardToCardDialog.getDataSource(this.screen).getProfiles().get(position)).getCountry().substring(0, 6))).intValue());
        } catch (Exception e) {
            CardToCardDialog.getDestBankImage(this.screen).setImageResource(R.drawable.default_bank_pec);
        }
        this.screen.getWindow().setSoftInputMode(2);
    }
}
