/*
 * Finishes a mobile top-up: on success it hides progress, records the request's mobile number as
 * used, then shows the top-up invoice with the gateway response and current settings.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.payment.GatewayResponse
import app.payment.MobileTopUpRequest
import app.ui.base.fragment.BaseView

class FooterObserver(
    val model: MobileTopUpRequest,
    view: BaseView?,
    showMessageOnError: Boolean,
    showCodeOnError: Boolean,
    val presenter: BasePresenter<*>
) : BaseObserver<GatewayResponse?>(view, showMessageOnError, showCodeOnError) {
    override fun onSuccess(response: GatewayResponse?) {
        presenter.view?.hideProgress()
        // A null mobile number is skipped, so only real numbers are added before the invoice
        // appears.
        model.mobile?.let {
            presenter.dataManager.addUsedNumber(it)
        }
        presenter.view?.showTopUpInvoice(
            model,
            response,
            presenter.dataManager.getSetting()
        )
    }
}
