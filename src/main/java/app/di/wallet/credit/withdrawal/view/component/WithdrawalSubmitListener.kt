/*
 * Submit click handler that asks the activity's presenter to load the sheba list rather than
 * sending anything.
 */
package app.di.wallet.credit.withdrawal.view.component

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity

class WithdrawalSubmitListener(private val activity: WithdrawalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

        activity.mPresenter.loadShebaList()
    }


}
