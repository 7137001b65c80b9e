/*
 * Calls setUserName with null when the phone field is cleared; other text changes do nothing.
 */
package app.di.addnumber.inject

import app.util.Logger
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.widget.CustomEditText

class RemovePhoneListener(val activity: AddNumberActivity) : CustomEditText.TextChangeListener {
    override fun onTextChanged(text: String?) {
    }

    override fun onTextCleared() {
        Logger.log("AddNumberActivity onRemovePhoneNumber")
        AddNumberActivity.setUserName(activity, null)
    }
}
