/*
 * Formats a card number field as four-digit groups separated by dashes and, once six digits are
 * entered, shows the matching bank icon and possibly a warning. onTextChanged only records the
 * needed rewrite in the pending flags and pendingText, and afterTextChanged applies it with
 * setText. That setText re-enters this same watcher. suppressEvent is raised first so the echo is
 * not read as typing, and the nested afterTextChanged, finding no flag set, clears it and moves
 * the cursor to the end. A complete number is 16 digits plus 3 dashes, 19 characters.
 */
package app.payment.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normebex.mpl.pecpayment.R;

import java.util.HashMap;

public final class CardBankIconWatcher implements TextWatcher {
    public AutoCompleteTextView cardInput;
    public ImageView bankIcon;
    /**
     * Maps a six-digit card prefix to a drawable resource; several prefixes share the same
     * drawable.
     */
    public HashMap<String, Integer> bankIcons = new HashMap<>();
    /**
     * A prefix whose lookup returns non-null suppresses the warning; the Boolean value itself is
     * never read.
     */
    public HashMap<String, Boolean> panFlags;
    public TextView bankLabel;
    public LinearLayout warningLayout;

    /**
     * Raised just before this watcher calls setText, so the re-entrant onTextChanged skips the
     * typing branch; the nested afterTextChanged clears it.
     */
    public boolean suppressEvent = false;
    public boolean pendingDash = false;
    public boolean pendingRestore = false;
    public boolean pendingBackspace = false;
    /**
     * Text captured in onTextChanged for afterTextChanged to rewrite, so the change is made after
     * the callback rather than while the edit is still being reported.
     */
    public String pendingText;
    /**
     * The 19-character text as it was before an insertion at index 19 or later; it is restored to
     * undo that insertion.
     */
    public String lastText;

    public CardBankIconWatcher(AutoCompleteTextView input,
                               ImageView iconView,
                               HashMap<String, Boolean> flagMap,
                               LinearLayout warningView,
                               TextView bankLabelView) {
        cardInput = input;
        bankIcon = iconView;
        panFlags = flagMap;
        warningLayout = warningView;
        bankLabel = bankLabelView;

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
        // Seven characters are four digits, a dash and two more, e.g. 1234-56, which becomes the
        // six-digit key 123456 once the dash is removed.
        if (cardInput.getText().toString().length() == 7) {
            bankIcon.setVisibility(View.VISIBLE);
            if (warningLayout != null) {
                try {
                    // The parse only gates the warning: a prefix that is not all digits throws and
                    // is skipped, while six digits always fit in an int.
                    Integer.parseInt(cardInput.getText().toString().replace("-", ""));
                    if (panFlags.get(cardInput.getText().toString().replace("-", "")) == null) {
                        warningLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // prefix is not numeric, no warning
                }
            }
            // For an unknown prefix get returns null, and unboxing it for the int parameter throws
            // NullPointerException, so the catch falls back to the default icon.
            try {
                bankIcon.setImageResource(bankIcons.get(cardInput.getText().toString().replace("-", "")));
            } catch (Exception e) {
                bankIcon.setImageResource(R.drawable.default_bank_pec);
            }
        } else if (cardInput.getText().toString().length() < 7) {
            bankIcon.setVisibility(View.INVISIBLE);
            if (warningLayout != null) {
                warningLayout.setVisibility(View.GONE);
            }
        }

        // typing: add a dash after each group of four digits, block input past 19 chars;
        // deleting: drop the dash together with the digit before it
        if (before < count && !suppressEvent) {
            // An insertion at index 3, 8 or 13 completes a group: typing a fourth digit after 123
            // gives 1234, rewritten to 1234-, and likewise 1234-5678 becomes 1234-5678-.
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
        // At 19 characters the number is complete, so focus moves on to the bank label.
        if (length == 19) {
            bankLabel.requestFocus();
        }
    }
}
