/*
 * Handles the phone field's events: choosing a stored number syncs the transport operator and SIM
 * types, the alternate button opens the system contact picker, and tapping the text flags short
 * input.
 */
package app.internet.purchase

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import app.account.UserPhoneNumber
import app.ui.widget.Operator
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import kotlinx.android.synthetic.main.fragment_internet_package.*

class PhoneNumberInputListener(private val fragment: PurchaseFragment) : CustomEditText.CustomEditTextListener {
    override fun onPhoneSelected(userPhoneNumber: UserPhoneNumber?) {
        // A null selection is ignored, leaving the radio group, SIM types and error state
        // unchanged.
        if (userPhoneNumber != null) {
            val operator = Operator.fromPhoneNumber(userPhoneNumber.phoneNumber)
            fragment.rgTransport.setCheckedOperator(operator)
            fragment.updateSimTypes(operator)
            fragment.hideKeyboard()
            fragment.etPhone.clearError()
        }
    }

    override fun onAltClicked(view: View) {
        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        // The picker starts only when some installed app handles ACTION_PICK on phone contacts,
        // returning to the fragment under code 105; otherwise a contact-not-found message is
        // shown.
        if (contactPickerIntent.resolveActivity(fragment.getBaseActivity()?.packageManager!!) != null)
            fragment.startActivityForResult(contactPickerIntent, 105)
        else fragment.showResMessage(R.string.error_contact_notfound)
    }

    override fun onTextClicked(view: View) {
        // An empty or too short number marks the field as invalid
        if (fragment.etPhone.text == "" || fragment.etPhone.text.length < 11) {
            fragment.etPhone.showError()
        }
    }
}
