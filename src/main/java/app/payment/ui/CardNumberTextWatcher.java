/*
 * Formats a card number field as dash-separated four-digit groups and uses the six-digit prefix to
 * drive the bank icon and the custom keyboard's extra fields. onTextChanged records each needed
 * rewrite in the pending flags and pendingText, and afterTextChanged applies it with setText. That
 * call re-enters this watcher, so suppressEvent is raised first, and the nested afterTextChanged,
 * seeing no flag set, clears it and puts the cursor at the end. A full number is 16 digits and 3
 * dashes, 19 characters, and reaching that length moves focus to the keyboard.
 */
package app.payment.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.view.KeyboardView;

import java.util.HashMap;
import java.util.List;

public final class CardNumberTextWatcher implements TextWatcher {
    public AutoCompleteTextView cardInput;
    public ImageView bankIcon;
    public HashMap<String, Integer> bankIcons = new HashMap<>();
    public LinearLayout keyboardLayout;
    /**
     * Six-digit prefixes for which the keyboard fields are shown; each is matched exactly against
     * the dash-free prefix.
     */
    public List<String> validPrefixes;
    public KeyboardView keyboard;
    /**
     * Set from the constructor's inquiryStep argument; when true, shortening the number below
     * seven characters leaves the keyboard fields visible.
     */
    public boolean lockKeyboard;

    public boolean suppressEvent = false;
    public boolean pendingDash = false;
    public boolean pendingRestore = false;
    public boolean pendingBackspace = false;
    public String pendingText;
    /**
     * The 19-character text seen before an insertion at index 19 or later, used to undo that
     * insertion.
     */
    public String lastText;

    public CardNumberTextWatcher(AutoCompleteTextView input, ImageView iconView,
                                 boolean inquiryStep, List<String> prefixList,
                                 KeyboardView keyboardView, LinearLayout kbLayout) {
        cardInput = input;
        bankIcon = iconView;
        lockKeyboard = inquiryStep;
        validPrefixes = prefixList;
        keyboard = keyboardView;
        keyboardLayout = kbLayout;

        // card number prefix -> bank logo
        bankIcons.put("603799", R.drawable.bank_meli_iran_pec);
        bankIcons.put("589210", R.drawable.bank_sepah_pec);
        bankIcons.put("627648", R.drawable.bank_tosee_saderat_pec);
        bankIcons.put("207177", R.drawable.bank_tosee_saderat_pec);
        bankIcons.put("627961", R.drawable.bank_sanaat_o_maadan_pec);
        bankIcons.put("603770", R.drawable.bank_keshavarzi_pec);
        bankIcons.put("639217", R.drawable.bank_keshavarzi_pec);
        bankIcons.put("628023", R.drawable.bank_maskan_pec);
        bankIcons.put("627760", R.drawable.bank_post_nabk_pec);
        bankIcons.put("502908", R.drawable.bank_toose_taavon_pec);
        bankIcons.put("627412", R.drawable.bank_eghtesad_novin_pec);
        bankIcons.put("622106", R.drawable.bank_parsian_pec);
        bankIcons.put("627884", R.drawable.bank_parsian_pec);
        bankIcons.put("639194", R.drawable.bank_parsian_pec);
        bankIcons.put("639347", R.drawable.bank_pasargad_pec);
        bankIcons.put("502229", R.drawable.bank_pasargad_pec);
        bankIcons.put("627488", R.drawable.bank_karafarin_pec);
        bankIcons.put("502910", R.drawable.bank_karafarin_pec);
        bankIcons.put("621986", R.drawable.bank_saman_pec);
        bankIcons.put("639346", R.drawable.bank_sina_pec);
        bankIcons.put("639607", R.drawable.bank_sarmaye_pec);
        bankIcons.put("636214", R.drawable.bank_ayande_pec);
        bankIcons.put("502806", R.drawable.bank_shahr_pec);
        bankIcons.put("504706", R.drawable.bank_shahr_pec);
        bankIcons.put("502938", R.drawable.bank_dey_pec);
        bankIcons.put("603769", R.drawable.bank_saderat_pec);
        bankIcons.put("610433", R.drawable.bank_mellat_pec);
        bankIcons.put("991975", R.drawable.bank_mellat_pec);
        bankIcons.put("627353", R.drawable.bank_tejarat_pec);
        bankIcons.put("589463", R.drawable.bank_refah_pec);
        bankIcons.put("627381", R.drawable.bank_ansar_pec);
        bankIcons.put("505785", R.drawable.bank_iran_zamin_pec);
        bankIcons.put("585983", R.drawable.bank_tejarat_pec);
        bankIcons.put("636949", R.drawable.bank_hekmat_pec);
        bankIcons.put("505416", R.drawable.bank_gardeshgari_pec);
        bankIcons.put("606373", R.drawable.bank_gh_mehr);
        bankIcons.put("628157", R.drawable.bank_etebarie_tosee_pec);
        bankIcons.put("505801", R.drawable.bank_kosar_pec);
        bankIcons.put("639370", R.drawable.bank_mehr_pec);
        bankIcons.put("639599", R.drawable.bank_ghavamin_pec);
        bankIcons.put("170019", R.drawable.bank_meli_iran_pec);
        bankIcons.put("502937", R.drawable.bank_dey_pec);
        bankIcons.put("504172", R.drawable.bank_resalat_pec);
        bankIcons.put("505809", R.drawable.bank_khavar_pec);
        bankIcons.put("606256", R.drawable.bank_melal_pec);
        bankIcons.put("672041", R.drawable.bank_saman_pec);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (start >= 19) lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The keyboard layout appears with the first character, and nothing here hides it again
        // when the field is emptied.
        if (cardInput.getText().toString().length() == 1) {
            keyboardLayout.setVisibility(View.VISIBLE);
        }

        // Seven characters such as 1234-56 give the prefix 123456 once the dash is removed.
        if (cardInput.getText().toString().length() == 7) {
            bankIcon.setVisibility(View.VISIBLE);
            if (validPrefixes.contains(cardInput.getText().toString().replace("-", ""))) {
                keyboard.showFields();
            }
            // For a prefix missing from bankIcons, get returns null and unboxing it throws
            // NullPointerException, which is caught to show the default icon.
            try {
                bankIcon.setImageResource(bankIcons.get(cardInput.getText().toString().replace("-", "")));
            } catch (Exception e) {
                bankIcon.setImageResource(R.drawable.default_bank_pec);
            }
        } else if (cardInput.getText().toString().length() < 7) {
            bankIcon.setVisibility(View.INVISIBLE);
            if (!lockKeyboard) {
                keyboard.hideFields();
            }
        }

        // typing: add a dash after each group of four digits, block input past 19 chars;
        // deleting: drop the dash together with the digit before it
        if (before < count && !suppressEvent) {
            // An insertion at index 3, 8 or 13 finishes a group: 123 plus a fourth digit becomes
            // 1234-, and 1234-5678 becomes 1234-5678-.
            if (start == 3 || start == 8 || start == 13) {
                pendingText = s.toString();
                pendingDash = true;
            } else if (start >= 19) {
                pendingText = s.toString();
                pendingRestore = true;
            }
        } else if (start == 4 || start == 9 || start == 14) {
            pendingText = s.toString();
            pendingBackspace = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (pendingDash) {
            suppressEvent = true;
            pendingDash = false;
            cardInput.setText(pendingText + "-");
        } else if (pendingRestore) {
            pendingRestore = false;
            suppressEvent = true;
            cardInput.setText(lastText);
        } else if (pendingBackspace) {
            pendingBackspace = false;
            suppressEvent = true;
            // pendingText already lacks the dash, so cutting its last character removes the digit
            // that preceded the dash.
            pendingText = pendingText.substring(0, pendingText.length() - 1);
            cardInput.setText(pendingText);
        } else {
            suppressEvent = false;
            cardInput.setSelection(cardInput.getText().length());
        }

        final int length = cardInput.getText().length();
        // A complete 19-character number hands focus to the keyboard.
        if (length == 19) {
            keyboard.requestFocus();
        }
    }
}
