/*
 * Shows the validation outcome by giving the view the response's first transaction, or null if any
 * level is missing or the list is empty. The error flags go to BaseObserver.
 */
package app.moneytransfer.verify

import api.client.BaseObserver
import app.payment.TransactionResponse
import app.ui.base.fragment.BaseView

class TransferResultObserver(
    val presenter: MoneyTransferPresenter<*>,
    view: BaseView?,
    showMessageOnError: Boolean,
    showCodeOnError: Boolean
) : BaseObserver<TransactionResponse>(view, showMessageOnError, showCodeOnError) {
    override fun onSuccess(data: TransactionResponse?) {
        presenter.view?.showNotice(data?.data?.transactions?.firstOrNull())
    }
}
