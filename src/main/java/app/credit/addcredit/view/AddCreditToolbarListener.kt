/*
 * Toolbar action icon handler that treats an icon press as a back press on AddCreditActivity.
 */
package app.credit.addcredit.view

import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity
import ir.mimelin.android.widget.CustomToolbar

class AddCreditToolbarListener(val activity: AddCreditActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressed()
    }

}
