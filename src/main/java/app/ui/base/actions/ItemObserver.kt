/*
 * Completes a bill information lookup: on success it hides progress and shows the bill detail for
 * the stored request.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.payment.BillTransactionRequest
import app.payment.response.BillInfoResponse
import app.ui.base.fragment.BaseView

class ItemObserver(
    val presenter: BasePresenter<*>,
    val model: BillTransactionRequest,
    view: BaseView?
) : BaseObserver<BillInfoResponse?>(view) {
    override fun onSuccess(response: BillInfoResponse?) {
        presenter.view?.hideProgress()
        // A null response, data or info passes null to the view instead of failing.
        presenter.view?.showBillInfoDetail(
            model,
            response?.data?.info
        )
    }
}
