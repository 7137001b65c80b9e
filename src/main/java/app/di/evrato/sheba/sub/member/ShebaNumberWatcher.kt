/*
 * Keeps the activity's bank name state in step with the number field. After each change it tries
 * to resolve a bank only when the text is exactly 24 characters. Any other length, or a number
 * that Iban.findBankName cannot resolve, resets numberText and the bank label to empty, and
 * SaveClickListener then refuses to save.
 */
package app.di.evrato.sheba.sub.member

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.account.Iban
import app.card.model.DebitCard
import ir.mimelin.android.R
import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity

internal class ShebaNumberWatcher(private val activity: AddShebaActivity) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable != null && editable.length == 24) {
            val number = activity.findViewById<EditText>(R.id.etNumber).text.toString()
            activity.numberText = Iban.findBankName(number)
            if (activity.numberText != null) {
                // The bank label is set from the first DebitCard bank whose bankName equals the
                // resolved name.
                for (card in DebitCard.getAllBanks())
                    if (activity.numberText == card.bankName) {
                        activity.findViewById<TextView>(R.id.tvBankName).text = card.getLocalizedBankName()
                        break
                    }
            } else {
                activity.numberText = ""
                activity.findViewById<TextView>(R.id.tvBankName).text = ""
            }
        } else {
            activity.numberText = ""
            activity.findViewById<TextView>(R.id.tvBankName).text = ""
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
}
