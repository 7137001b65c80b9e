/*
 * Adds list-state calls to TransactionView2: empty-state visibility, whether more pages remain,
 * the refresh indicator and the current page number.
 */
package app.di.evrato.inject

/**
 * The transactions tab: TransactionView2 plus the paging and empty-state calls TransactionsFragment
 * answers.
 */
interface TransactionsView : TransactionView2 {
    fun hideEmptyState()
    fun showEmptyState()
    fun setHasMore(hasMore: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun setPage(pageNumber: Int)
}
