/*
 * Retry click handler that reloads the sheba list through the activity's presenter, the same call
 * the submit listener makes.
 */
package app.di.wallet.credit.withdrawal.view.component

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity

class WithdrawalRetryListener(private val activity: WithdrawalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

        activity.mPresenter.loadShebaList()
    }


}
