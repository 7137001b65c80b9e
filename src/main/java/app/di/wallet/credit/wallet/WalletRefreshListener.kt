/*
 * On pull-to-refresh, resets the wallet activity's paging flags and page to 0, empties the
 * adapter, then requests the first transaction page.
 */
package app.di.wallet.credit.wallet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.ui.profile.tabs.credit.wallet.WalletActivity

class WalletRefreshListener (private val activity: WalletActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.reachedEnd = false
        activity.loading = false
        activity.page = 0
        activity.adapter?.clear()
        activity.mPresenter.loadTransactions(0);
    }
}
