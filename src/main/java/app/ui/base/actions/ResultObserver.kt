/*
 * Finishes a withdrawal request: on success it hides progress and hands the request and withdrawal
 * response to the in-queue dialog. Unlike the payment observers, it reads no settings.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.payment.WithdrawalRequest
import app.payment.WithdrawalResponse
import app.ui.base.fragment.BaseView

class ResultObserver(
    view: BaseView?,
    showMessageOnError: Boolean,
    showCodeOnError: Boolean,
    val presenter: BasePresenter<*>,
    val model: WithdrawalRequest
) : BaseObserver<WithdrawalResponse?>(view, showMessageOnError, showCodeOnError) {
    override fun onSuccess(response: WithdrawalResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showInQueueDialog(model, response)
    }
}
