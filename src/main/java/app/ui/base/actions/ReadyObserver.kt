/*
 * Finishes a charity transaction: on success it hides progress and shows the invoice built from
 * the charity request, the gateway response and current settings.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.payment.CharityTransactionRequest
import app.payment.GatewayResponse
import app.ui.base.fragment.BaseView

class ReadyObserver(
    val model: CharityTransactionRequest,
    view: BaseView?,
    val presenter: BasePresenter<*>
) : BaseObserver<GatewayResponse?>(view) {
    override fun onSuccess(response: GatewayResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showBillInvoice(
            model,
            response,
            presenter.dataManager.getSetting()
        )
    }
}
