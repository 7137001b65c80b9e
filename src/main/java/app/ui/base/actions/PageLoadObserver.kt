/*
 * Finishes a bill payment: on success it hides progress and shows the bill pay invoice. The
 * invoice is built from the request, the bill info given at construction (may be null), the
 * gateway response and current settings.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.payment.BillTransactionRequest
import app.payment.GatewayResponse
import app.payment.response.BillInfoResponse
import app.ui.base.fragment.BaseView

class PageLoadObserver(
    val presenter: BasePresenter<*>,
    val model: BillTransactionRequest,
    val params: BillInfoResponse.BillInfo?,
    view: BaseView?
) : BaseObserver<GatewayResponse?>(view) {
    override fun onSuccess(response: GatewayResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showBillPayInvoice(
            model,
            params,
            response,
            presenter.dataManager.getSetting()
        )
    }
}
