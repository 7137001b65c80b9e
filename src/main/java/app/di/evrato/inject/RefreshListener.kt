package app.di.evrato.inject

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val fragment: TransactionsFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Resets paging and clears both the stored and the shown lists before reloading.
        if (fragment.isRefreshable) {
            fragment.hasMore = false
            fragment.isRefreshing = false
            fragment.pageNumber = 0
            fragment.viewModel.hasMorePages = true
            fragment.viewModel.transactions.clear()

            fragment.adapter?.clearItems()
        }
        // Runs whether or not a reset happened, using the view model's filters and page number.
        fragment.presenter.loadTransactions(fragment.viewModel.filters,fragment.viewModel.pageNumber)
    }
}
