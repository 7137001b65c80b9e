/*
 * Click handler that opens a fixed link through the withdrawal activity's openUrl, passing true as
 * the second argument on every click.
 */
package app.di.wallet.credit.withdrawal.view.component

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity

class IdcpLinkListener(private val activity: WithdrawalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

        val url = "https://company.example/idcp"
        activity.openUrl(url, true)


    }


}
