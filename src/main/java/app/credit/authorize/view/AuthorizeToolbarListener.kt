/*
 * Toolbar action icon handler that treats an icon press as a back press on AuthorizeActivity.
 */
package app.credit.authorize.view

import ir.mimelin.android.ui.profile.tabs.credit.authorize.view.AuthorizeActivity
import ir.mimelin.android.widget.CustomToolbar

class AuthorizeToolbarListener (val activity: AuthorizeActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressed()
    }
}
