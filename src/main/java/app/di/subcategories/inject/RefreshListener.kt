/*
 * Pull-to-refresh handler that asks the fragment's presenter to reload the user ID list.
 */
package app.di.subcategories.inject

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: UserIdsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.mPresenter.loadUserIds()
    }
}
