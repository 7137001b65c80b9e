/*
 * Validates the change-password form on click and forwards it to the activity's presenter. Fields
 * are checked in order: current, then new, then repeat. The first empty field gets an error and
 * ends the click. The new password must then equal its repeat, or the repeat field is flagged.
 */
package app.changepass.view

import android.view.View
import android.widget.EditText
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity

class ChangePasswordClickListener(val activity: ChangePasswordActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // This compares with the empty string only, so input made of spaces passes the check.
        if (activity.findViewById<EditText>(R.id.etCurrentPass).text.toString() == "") {
            activity.findViewById<EditText>(R.id.etCurrentPass).error = activity.getString(R.string.hint_empty_field)
            return
        }

        if (activity.findViewById<EditText>(R.id.etNewPass).text.toString() == "") {
            activity.findViewById<EditText>(R.id.etNewPass).error = activity.getString(R.string.hint_empty_field)
            return
        }

        if (activity.findViewById<EditText>(R.id.etNewPassRepeat).text.toString() == "") {
            activity.findViewById<EditText>(R.id.etNewPassRepeat).error = activity.getString(R.string.hint_empty_field)
            return
        }

        // Example: "abc1" against "abc2" flags the repeat field and sends nothing.
        if (activity.findViewById<EditText>(R.id.etNewPass).text.toString() !=
                activity.findViewById<EditText>(R.id.etNewPassRepeat).text.toString()) {
            activity.findViewById<EditText>(R.id.etNewPassRepeat).error = activity.getString(R.string.password_confirm_not_matched)
            return
        }

        // The repeat value is not sent; only the current and new passwords reach the presenter.
        activity.mPresenter.changePassword(
                activity.findViewById<EditText>(R.id.etCurrentPass).text.toString(),
                activity.findViewById<EditText>(R.id.etNewPass).text.toString()
        )


    }

}
