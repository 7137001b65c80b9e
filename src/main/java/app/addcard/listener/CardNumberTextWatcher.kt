/*
 * Watches the card number field and, once it holds six characters, searches the bin lists of
 * DebitCard.getAllBanks() for those six to show the bank's name and logo. It shares state with
 * AddCardActivity: cardNumber receives the matched bank name, and submitEnabled records whether a
 * match was found, which the later branches read back. When nothing matches, or the text drops
 * below six characters, the name is cleared and loading-gradient placeholders replace the label
 * background and logo.
 */
package app.addcard.listener

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import app.card.model.DebitCard
import app.util.ResourceUtils
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity

// Detects the bank from the first six digits of the card number.
class CardNumberTextWatcher(private val activity: AddCardActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return
        if (editable.length >= 6) {
            // Cleared before the search so it ends true only if some bin equals this text's
            // prefix; a prefix no bank lists leaves it false.
            activity.submitEnabled = false
            for (card in DebitCard.getAllBanks()) {
                // The non-null assertion throws if any bank has null bins.
                for (bin in card.bins!!) {
                    if (bin == editable.subSequence(0, 6).toString()) {

                        activity.findViewById<TextView>(R.id.tvBankName).text = card.getLocalizedBankName()
                        activity.findViewById<TextView>(R.id.tvBankName).background = null

                        activity.cardNumber = card.bankName
                        activity.findViewById<ImageView>(R.id.ivLogo).setImageDrawable(ResourceUtils.getCompatDrawable(activity, card.logoRes))
                        activity.submitEnabled = true
                        // Leaves only the bin loop; the bank loop goes on, so a later bank listing
                        // the same bin would overwrite the shown name and logo.
                        break
                    }
                }
            }
            if (!activity.submitEnabled) {
                activity.findViewById<TextView>(R.id.tvBankName).text = ""
                activity.cardNumber = ""
                activity.findViewById<TextView>(R.id.tvBankName).background = ResourceUtils.getCompatDrawable(activity, R.drawable.bg_loading_gradient)
                activity.findViewById<ImageView>(R.id.ivLogo).setImageDrawable(ResourceUtils.getCompatDrawable(activity, R.drawable.bg_loading_gradient))
            }
        } else if (editable.length < 6 && activity.submitEnabled) {
            activity.submitEnabled = false
            activity.findViewById<TextView>(R.id.tvBankName).text = ""
            activity.cardNumber = ""
            activity.findViewById<TextView>(R.id.tvBankName).background = ResourceUtils.getCompatDrawable(activity, R.drawable.bg_loading_gradient)
            activity.findViewById<ImageView>(R.id.ivLogo).setImageDrawable(ResourceUtils.getCompatDrawable(activity, R.drawable.bg_loading_gradient))
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
