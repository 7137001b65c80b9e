/*
 * Shows the first transaction of the verification reply in the result dialog, or null when the
 * list is empty or missing. It does not call hideProgress.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.payment.TransactionResponse
import app.ui.base.fragment.BaseView

class ResultNoProgressObserver(val presenter: BasePresenter<*>, view: BaseView?, showMessageOnError: Boolean,
                               showCodeOnError: Boolean) : BaseObserver<TransactionResponse>(view, showMessageOnError, showCodeOnError) {
    override fun onSuccess(data: TransactionResponse?) {
        presenter.view?.showResultDialog(data?.data?.transactions?.firstOrNull())
    }
}
