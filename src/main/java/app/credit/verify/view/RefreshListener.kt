/*
 * On swipe-to-refresh, asks the fragment's presenter to reload verification data.
 */
package app.credit.verify.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: CreditFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.mPresenter.loadVerification()
    }
}
