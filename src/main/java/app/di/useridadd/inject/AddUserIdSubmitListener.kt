/*
 * Submit handler for the add-ID screen. It checks the etId field and, when the check passes, sends
 * the field's text to the activity's presenter through addUserId.
 */
package app.di.useridadd.inject

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity
import ir.mimelin.android.widget.CustomEditText

class AddUserIdSubmitListener(val activity: AddUserIdActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // An empty field gets an inline error message and sends nothing.
        if (activity.findViewById<CustomEditText>(R.id.etId).text.equals("")) {
            activity.findViewById<CustomEditText>(R.id.etId).setError(R.string.error_fill_field)
            return
        }
        activity.mPresenter.addUserId(activity.findViewById<CustomEditText>(R.id.etId).text)
    }
}
