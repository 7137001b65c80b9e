/*
 * Handles a create-payment response: hides progress, then shows the first returned payment, or a
 * generic error when none came back.
 */
package app.recurring.payments.presenter

import app.R
import app.charity.model.RecurrentPaymentsResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class LoadPaymentsObserver(
    val presenter: RecurringPaymentsPresenterImpl<*>,
    view: BaseView?
) : BaseObserver<RecurrentPaymentsResponse>(view) {

    override fun onSuccess(result: RecurrentPaymentsResponse?) {
        presenter.view?.hideProgress()

        // A null data block, a null list and an empty list all fall through to the error message.
        if (result?.data != null && result.data?.recurrentPayments != null
            && result.data?.recurrentPayments.isNullOrEmpty().not()
        ) {
            presenter.view?.showPaymentMethod(result.data!!.recurrentPayments!![0])
            return
        }
        presenter.view?.showResMessage(R.string.error_unknown)

    }
}
