/*
 * Receives the result of a transaction request and hands it to the presenter's view, clearing the
 * loading state on success, completion or error. Each callback first checks that the view is still
 * attached, so a late response after detach is dropped.
 */
package app.transactions.presenter

import api.client.BaseObserver
import app.payment.TransactionResponse
import app.ui.base.fragment.BaseView

internal class TransactionSubscriber(
    private val presenter: TransactionPresenterImpl<*>,
    view: BaseView?
) : BaseObserver<TransactionResponse>(view) {

    override fun onSuccess(transactionResponse: TransactionResponse?) {
        if (!TransactionPresenterImpl.isViewAttached(presenter)) return
        presenter.view?.hideLoading()
        // A null response, data or transactions list becomes an empty list, so the view is still
        // told the server answered.
        val transactions = transactionResponse?.data?.transactions ?: arrayListOf()
        presenter.view?.showTransactions(transactions, true)
    }


    override fun onComplete() {
        // The base observer's handling runs before the attached check, so it runs even after the
        // view has detached.
        super.onComplete()
        if (!TransactionPresenterImpl.isViewAttached(presenter)) return
        presenter.view?.hideLoading()
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        if (!TransactionPresenterImpl.isViewAttached(presenter)) return
        presenter.view?.hideLoading()
    }
}
