/*
 * Validates the add-card form and builds a DebitCard from it for the presenter. Checks run in
 * order and stop at the first failure, showing its message: empty number, fewer than 16
 * characters, empty owner name, then no detected bank. The expiry date is optional, but if present
 * it must be exactly five characters.
 */
package app.addcard.listener

import android.view.View
import android.widget.EditText
import app.card.model.DebitCard
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity

class SubmitCardClickListener(private val activity: AddCardActivity) : View.OnClickListener {
    override fun onClick(view: View) {

        if (activity.findViewById<EditText>(R.id.etCard).text.toString() == "") {
            activity.showResMessage(R.string.error_empty_card_number)
            return
        }

        if (activity.findViewById<EditText>(R.id.etCard).text.toString().length < 16) {
            activity.showResMessage(R.string.invalid_card_number)
            return
        }

        if (activity.findViewById<EditText>(R.id.etOwnerName).text.toString() == "") {
            activity.showResMessage(R.string.error_empty_owner_name)
            return
        }

        // cardNumber holds the bank name that CardNumberTextWatcher set, and an empty value means
        // no bin matched.
        if (activity.cardNumber == "") {
            activity.showResMessage(R.string.card_bank_not_supported)
            return
        }

        val card = DebitCard()

        card.bankName = activity.cardNumber
        card.cardNumber = activity.findViewById<EditText>(R.id.etCard).text.toString()
        card.ownerName = activity.findViewById<EditText>(R.id.etOwnerName).text.toString()
        card.ownsTheCard = activity.ownsTheCard

        // The card's fields are already set, but returning here discards the card, so nothing is
        // submitted.
        if (activity.findViewById<EditText>(R.id.etExpire).text.toString() != "") {
            if (activity.findViewById<EditText>(R.id.etExpire).text.toString().length != 5) {
                activity.showResMessage(R.string.error_invalid_expire_date)
                return
            }
            // From 25/05, the first two characters go to expYear and the last two to expMonth.
            card.expYear = activity.findViewById<EditText>(R.id.etExpire).text.subSequence(0, 2).toString()
            card.expMonth = activity.findViewById<EditText>(R.id.etExpire).text.subSequence(3, 5).toString()
        }

        // Any position other than -1 copies the existing card's id, or an empty id if its cardId
        // is null, and passes true as verify, so the presenter takes the verifyCard path.
        if (activity.position != -1) {
            if (activity.debitCard != null)
                card.cardId = activity.debitCard?.cardId ?: ""
        }

        activity.mPresenter.submitCard(card, activity.position != -1)
    }
}
