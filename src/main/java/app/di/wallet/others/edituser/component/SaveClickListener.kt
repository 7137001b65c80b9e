/*
 * Save-button handler on EditUserInfoActivity that checks the name field and passes a non-empty,
 * changed name to the presenter's saveFullname.
 */
package app.di.wallet.others.edituser.component

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity
import ir.mimelin.android.widget.CustomEditText

class SaveClickListener(val activity: EditUserInfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.run {
            if (findViewById<CustomEditText>(R.id.etFullname).text == "") {
                showResMessage(R.string.must_submit_name)
                return
            }
            // Returns without a request or a message when the field equals the activity's
            // fullName.
            if (fullName == findViewById<CustomEditText>(R.id.etFullname).text) return
            mPresenter.saveFullname(findViewById<CustomEditText>(R.id.etFullname).text)
        }
    }

}
