package app.ui.base.actions

import api.client.BaseObserver
import app.payment.TransactionResponse
import app.ui.base.fragment.BaseView

/**
 * Only the first transaction is shown; an empty list, null data or a null list passes null.
 */
class TransactionListObserver(val presenter: BasePresenter<*>, view: BaseView?, showMessageOnError: Boolean,
                              showCodeOnError: Boolean) : BaseObserver<TransactionResponse>(view, showMessageOnError, showCodeOnError) {
    override fun onSuccess(data: TransactionResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showResultDialog(data?.data?.transactions?.firstOrNull())
    }
}
