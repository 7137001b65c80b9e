/*
 * Presenter contract for fetching one page of transactions with a map of named boolean filters.
 */
package app.transactions.presenter

import app.ui.base.actions.PageContract
import app.di.evrato.inject.TransactionView2

interface TransactionPresenter<V : TransactionView2> : PageContract<V> {

    fun loadTransactions(
        data:Map<String,Boolean>,
        pageNumber: Int
    )
}
