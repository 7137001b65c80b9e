/*
 * Switches the wallet screen's refresh spinner on by looking up its view by id; it throws if the
 * activity has no such view.
 */
package app.di.wallet.credit.wallet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.credit.wallet.WalletActivity

class ShowRefreshRunnable(private val activity: WalletActivity) : Runnable {
    override fun run() {
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

}
