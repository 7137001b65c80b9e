/*
 * Finishes a phone bill charge: on success it hides progress and shows the charge invoice. The
 * invoice uses the phone bill request, the chosen bill item (may be null), the gateway response
 * and current settings.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.payment.PhoneBillRequest
import app.payment.GatewayResponse
import app.payment.response.BillListResponse
import app.ui.base.fragment.BaseView

class SectionObserver(
    val presenter: BasePresenter<*>,
    val model: PhoneBillRequest,
    val params: BillListResponse.BillItem?,
    view: BaseView?
) : BaseObserver<GatewayResponse?>(view) {
    override fun onSuccess(response: GatewayResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showChargeInvoice(
            model,
            params,
            response,
            presenter.dataManager.getSetting()
        )
    }
}
