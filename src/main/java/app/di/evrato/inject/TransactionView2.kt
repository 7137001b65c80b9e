/*
 * View contract for the transaction screen: receives a loaded list with its source flag and
 * reports whether a load is in progress.
 */
package app.di.evrato.inject

import app.payment.Transaction
import app.ui.base.fragment.BaseView

interface TransactionView2 : BaseView {


    fun showTransactions(transactions: ArrayList<Transaction>, fromServer: Boolean)

    override fun hideLoading()

    fun isLoading(): Boolean

    override fun showLoading()

}
