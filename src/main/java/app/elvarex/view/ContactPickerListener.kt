/*
 * Handles the phone field's side actions on the charge screen: picking a contact's phone, flagging
 * a short number when the text is tapped, and updating the screen once a saved number is chosen.
 */
package app.elvarex.view

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import app.account.UserPhoneNumber
import app.ui.widget.Operator
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.OperatorListRadioGroup

internal class ContactPickerListener(private val fragment: ChargeFragment) :
    CustomEditText.CustomEditTextListener {
    override fun onAltClicked(view: View) {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        // Throws if the fragment has no base activity, so this must only run while the fragment is
        // attached.
        val packageManager = fragment.getBaseActivity()!!.packageManager
        // Checking for a handler first shows a message instead of letting startActivityForResult
        // throw when no contacts app exists.
        if (intent.resolveActivity(packageManager) != null) {
            fragment.startActivityForResult(intent, 105)
        } else {
            fragment.showResMessage(R.string.error_no_app_to_handle_action)
        }
    }

    override fun onTextClicked(view: View) {
        val phone = fragment.requireView().findViewById<CustomEditText>(R.id.etPhone)
        // The length test alone decides the result, because empty text also has fewer than 11
        // characters; for example, a 10-character entry shows the error.
        if (phone.text == "" || phone.text.length < 11) {
            phone.showError()
        }
    }

    override fun onPhoneSelected(selectedUserPhoneNumber: UserPhoneNumber?) {
        // A null selection leaves the screen unchanged.
        if (selectedUserPhoneNumber != null) {
            val operator = Operator.fromPhoneNumber(selectedUserPhoneNumber.phoneNumber)
            fragment.requireView().findViewById<OperatorListRadioGroup>(R.id.rgTransport)
                .setVisibilityForOperator(operator)
            // The charge types are refreshed for the detected operator before the keyboard is
            // hidden and the field error cleared.
            fragment.applyChargeTypes(operator)
            fragment.hideKeyboard()
            fragment.requireView().findViewById<CustomEditText>(R.id.etPhone).clearError()
        }
    }
}
