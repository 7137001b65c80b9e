/*
 * Toolbar action icon handler that acts like the back button by calling the withdrawal activity's
 * onBackPressed.
 */
package app.di.wallet.credit.withdrawal.view.component

import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity
import ir.mimelin.android.widget.CustomToolbar

class WithdrawalToolbarListener(private val activity: WithdrawalActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressed()


    }


}
