/*
 * Handles the phone number field of PhoneBillFragment. Picking a saved number sets up the
 * transport switch for that number's operator and discards any earlier bill result. Tapping the
 * field offers suggestions while the number is incomplete, and the alternate button opens the
 * contacts picker. Each handler reaches widgets through fragment.view!!, so it may run only while
 * the fragment's view exists.
 */
package app.fentelio.view

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import androidx.cardview.widget.CardView
import app.account.UserPhoneNumber
import app.ui.widget.Operator
import app.util.disable
import app.util.enable
import app.util.makeGone
import com.google.android.material.button.MaterialButton
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView
import ir.mimelin.android.widget.OperatorListRadioGroup

class PhoneInputListener(private val fragment: PhoneBillFragment) : CustomEditText.CustomEditTextListener {
    override fun onPhoneSelected(userPhone: UserPhoneNumber?) {

        userPhone?.run {
            val operator = Operator.fromPhoneNumber(this.phoneNumber)
            // Numbers resolved to MOKHABERAT get no transport option, so the switch is forced off
            // and disabled, and the operator group is cleared and hidden.
            if (operator == Operator.MOKHABERAT) {
                fragment.view!!.findViewById<ListItemView>(R.id.transportSwitch).setSwitchCheck(false)
                fragment.view!!.findViewById<ListItemView>(R.id.transportSwitch).disable()
                fragment.view!!.findViewById<OperatorListRadioGroup>(R.id.rgTransport).setCheckedOperator(null)
                fragment.view!!.findViewById<OperatorListRadioGroup>(R.id.rgTransport).makeGone()
            } else {
                fragment.view!!.findViewById<ListItemView>(R.id.transportSwitch).enable()
                fragment.view!!.findViewById<OperatorListRadioGroup>(R.id.rgTransport).setVisibilityForOperator(operator)
            }
        }

        fragment.hideKeyboard()
        fragment.view!!.findViewById<CustomEditText>(R.id.etNumber).hideSuggestionList()

        // A non-null adapter means an earlier bill list may be showing, so its rows are cleared
        // and the detail card and pay button are hidden; INVISIBLE keeps their layout space.
        fragment.adapter?.let { adapter ->
            adapter.clearItems()
            fragment.view!!.findViewById<CardView>(R.id.cvDetail).visibility = View.INVISIBLE
            fragment.view!!.findViewById<MaterialButton>(R.id.btnPay).visibility = View.INVISIBLE
        }

    }

    override fun onTextClicked(view: View) {
        // Suggestions open only while fewer than 11 characters are entered; a 4-character entry
        // shows them, and an 11-character one does not.
        if (fragment.view!!.findViewById<CustomEditText>(R.id.etNumber).text.toString() == "" || fragment.view!!.findViewById<CustomEditText>(R.id.etNumber).text.length < 11) {
            fragment.view!!.findViewById<CustomEditText>(R.id.etNumber).showSuggestionList()
        }
    }

    override fun onAltClicked(v: View) {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        (if (fragment.getBaseActivity()?.packageManager != null) fragment.getBaseActivity()!!.packageManager else {
            throw NullPointerException()
        })?.let {
            // resolveActivity returns null when no app handles picking a contact phone, and then a
            // message is shown instead.
            if (intent.resolveActivity(it) != null) {
                // Request code 105 is matched in PhoneBillFragment.onActivityResult.
                fragment.startActivityForResult(intent, 105)
            } else {
                fragment.showResMessage(R.string.contacts_app_not_found)
            }
        }
    }
}
