/*
 * Receives the result of a recurring payment update; on success it hides the presenter's progress
 * and passes the original edit request, not the response, to showNotifySettings.
 */
package app.recurring.payments.presenter

import app.charity.model.EditRecurrentCharityRequest
import app.charity.model.RecurrentPaymentsResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class ChangePaymentObserver(
    val presenter: RecurringPaymentsPresenterImpl<*>,
    val payment: EditRecurrentCharityRequest,
    view: BaseView?
) : BaseObserver<RecurrentPaymentsResponse>(view) {

    override fun onSuccess(t: RecurrentPaymentsResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showNotifySettings(payment)
    }
}
