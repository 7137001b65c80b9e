/*
 * Routes the custom toolbar's action-icon click to onBackPressed, so the icon acts like the system
 * back button.
 */
package app.di.wallet.others.edituser.component

import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity
import ir.mimelin.android.widget.CustomToolbar

class ToolbarBackListener(val activity: EditUserInfoActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressed()
    }

}
