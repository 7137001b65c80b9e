/*
 * Fills the card form when the user picks a saved card from the suggestion list. It records the
 * label and puts the card number into the input. It sets the expiry month and year when the item
 * carries them and shows the bank logo for the card's six-digit prefix. It then marks the
 * selection so CardNumberFocusListener clears the form on the next focus. Every read goes through
 * the same suggestions list by position.
 */
package app.payment.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.model.Item;

import ir.normebex.mpl.pecpayment.R;

/**
 * OnItemClickListener for card suggestion list.
 * Fills in card number, expiry and bank logo.
 */
public final class CardSuggestionClickListener implements AdapterView.OnItemClickListener {

    public AppConfig cardForm;
    public ImageView logoView;

    public CardSuggestionClickListener(AppConfig config, ImageView logo) {
        cardForm = config;
        logoView = logo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // selectedLabel and selectionChanged are static on AppConfig, so they are shared by every
        // form instance.
        AppConfig.selectedLabel = ((Item) AppConfig.getSuggestions(cardForm).get(position)).getLabel();
        AppConfig.selectionChanged = true;
        AppConfig.getClearButton(cardForm).setVisibility(View.GONE);
        AppConfig.getCardNumberInput(cardForm).setText(
                ((Item) AppConfig.getSuggestions(cardForm).get(position)).getValue());
        // getIcon() supplies the expiry month and getDescription() the year. Without a month, both
        // fields are cleared so a previous card's expiry is not left behind.
        if (((Item) AppConfig.getSuggestions(cardForm).get(position)).getIcon() != null) {
            AppConfig.getKeyboard(cardForm).setMonthF(
                    ((Item) AppConfig.getSuggestions(cardForm).get(position)).getIcon());
            AppConfig.getKeyboard(cardForm).setYearF(
                    ((Item) AppConfig.getSuggestions(cardForm).get(position)).getDescription());
        } else {
            AppConfig.getKeyboard(cardForm).setMonthF("");
            AppConfig.getKeyboard(cardForm).setYearF("");
        }
        // Show bank logo
        logoView.setVisibility(View.VISIBLE);
        // Any failure here falls through to the default bank logo and skips showFields. Failures
        // include a null key, a key shorter than six characters, or a prefix with no map entry,
        // whose null Integer cannot be unboxed for setImageResource.
        try {
            String prefix6 = ((Item) AppConfig.getSuggestions(cardForm).get(position))
                    .getKey().substring(0, 6);
            logoView.setImageResource((Integer) AppConfig.getBankImageMap(cardForm).get(prefix6));
            // Only prefixes in the known list reveal the extra keyboard fields.
            if (AppConfig.getKnownPrefixes(cardForm).contains(
                    ((Item) AppConfig.getSuggestions(cardForm).get(position)).getKey().substring(0, 6))) {
                AppConfig.getKeyboard(cardForm).showFields();
            }
        } catch (Exception ex) {
            logoView.setImageResource(R.drawable.default_bank_pec);
        }
        // The flag and the clear button are set again after selectSuggestion, so the flag ends
        // true and the button hidden whatever that call changes.
        AppConfig.selectSuggestion(cardForm, position);
        AppConfig.selectionChanged = true;
        AppConfig.getClearButton(cardForm).setVisibility(View.GONE);
    }
}
