/*
 * Reacts to a filter change from the filter dialog by resetting the fragment's paged list and
 * asking the presenter for the first page with the new filters.
 */
package app.di.evrato.inject

import app.ui.sheet.FilterDialog
import app.util.Logger

internal class FilterListener(private val fragment: TransactionsFragment) :
    FilterDialog.FilterListener {
    override fun onFilterChanged(data: Map<String, Boolean>) {
        // While a load is still running, the shown list and paging state are kept, and only the
        // stored filters and the hasMorePages flag change before the request.
        if (!fragment.isLoading()) {
            fragment.setHasMore(false)
            fragment.setRefreshing(false)
            fragment.setPage(0)

            fragment.adapter?.clearItems()
            fragment.mViewModel.transactions.clear()

        }

        fragment.mViewModel.hasMorePages = false

        fragment.mViewModel.filters = data
        Logger.log("TransactionsFragment , onFilterClick , latest filter= $data")

        fragment.mPresenter.loadTransactions(fragment.mViewModel.filters,0)
    }
}
