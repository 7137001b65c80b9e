/*
 * Handles a swipe-to-refresh gesture by clearing the fragment's list when no load is running and
 * then requesting transactions again.
 */
package app.di.evrato.inject

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val fragment: TransactionsFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if (!fragment.isLoading()) {
            fragment.setHasMore(false)
            fragment.setRefreshing(false)
            fragment.setPage(0)
            fragment.mViewModel.hasMorePages = true
            fragment.mViewModel.transactions.clear()

            fragment.adapter?.clearItems()
        }
        // The page number is read from the view model, which this method does not reset, while the
        // filter listener always asks for page 0.
        fragment.mPresenter.loadTransactions(fragment.mViewModel.filters,fragment.mViewModel.pageNumber)
    }
}
