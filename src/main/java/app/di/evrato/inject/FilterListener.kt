package app.di.evrato.inject

import app.ui.sheet.FilterDialog
import app.util.Logger

internal class FilterListener(private val fragment: TransactionsFragment) :
    FilterDialog.FilterListener {
    override fun onFilterChanged(data: Map<String, Boolean>) {
        if (fragment.isRefreshable) {
            fragment.hasMore = false
            fragment.isRefreshing = false
            fragment.pageNumber = 0

            fragment.adapter?.clearItems()
            fragment.viewModel.transactions.clear()

        }

        // Set whether or not the list was reset above.
        fragment.viewModel.hasMorePages = false

        // Stored in the view model, so later refreshes reuse these filters.
        fragment.viewModel.filters = data
        Logger.log("TransactionsFragment , onFilterClick , latest filter= $data")

        // Always requests the first page with the filters just stored.
        fragment.presenter.loadTransactions(fragment.viewModel.filters,0)
    }
}
