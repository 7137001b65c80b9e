/*
 * Pull-to-refresh handler that empties the cached list so it counts as stale, then asks the
 * presenter to reload.
 */
package app.di.core.component

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MessagesRefreshListener(private val fragment: MessagesFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.mViewModel.messages.clear()
        fragment.mPresenter.loadMessages()
    }
}
