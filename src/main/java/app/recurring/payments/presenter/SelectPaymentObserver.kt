/*
 * Handles the delete response for a recurring payment; on success it hides progress and gives the
 * view the payment it holds, ignoring the response body.
 */
package app.recurring.payments.presenter

import app.charity.model.RecurrentPayment
import app.charity.model.RecurrentPaymentsResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class SelectPaymentObserver(
    val presenter: RecurringPaymentsPresenterImpl<*>,
    val payment: RecurrentPayment,
    view: BaseView?
) : BaseObserver<RecurrentPaymentsResponse>(view) {

    override fun onSuccess(t: RecurrentPaymentsResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.updatePaymentMethod(payment)
    }
}
