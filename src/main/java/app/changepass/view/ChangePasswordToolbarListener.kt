/*
 * Routes the custom toolbar's action-icon click to the activity's onBackPressed, the same handling
 * as the back button.
 */
package app.changepass.view

import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity
import ir.mimelin.android.widget.CustomToolbar

class ChangePasswordToolbarListener(val activity: ChangePasswordActivity)
    : CustomToolbar.OnActionIconClickListener {

    override fun onActionIconClick() {
        activity.onBackPressed()
    }
}
