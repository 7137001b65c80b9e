package app.di.addnumber.inject

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import app.account.UserPhoneNumber
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.widget.CustomEditText

class ContactPickListener(val activity: AddNumberActivity) : CustomEditText.CustomEditTextListener {

    /**
     * Opens the system phone-contact picker; the chosen contact comes back to AddNumberActivity's
     * result handling under request code 105.
     */
    override fun onAltClicked(view: View) {
        // Check for a handler that can deal with our Intent
        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        // With no app to handle the intent, startActivityForResult would throw
        // ActivityNotFoundException, so the user is told instead.
        if (contactPickerIntent.resolveActivity(activity.packageManager) != null) {
            // 105 is the request code of the contact picker result
            activity.startActivityForResult(contactPickerIntent, 105)
        } else {
            // Alert the user
            activity.showResMessage(R.string.contact_picker_needed)
        }
    }

    override fun onTextClicked(view: View) {
    }

    override fun onPhoneSelected(phoneNumber: UserPhoneNumber?) {
    }

}
