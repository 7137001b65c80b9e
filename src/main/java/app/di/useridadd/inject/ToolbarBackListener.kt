/*
 * Toolbar action-icon handler that sends the add-ID activity through its normal back-press
 * handling.
 */
package app.di.useridadd.inject

import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity
import ir.mimelin.android.widget.CustomToolbar

class ToolbarBackListener(val activity: AddUserIdActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressed();
    }
}
