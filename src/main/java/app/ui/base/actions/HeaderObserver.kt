/*
 * Finishes a package purchase: on success it hides progress, records the request's mobile number
 * as used, then shows the package invoice with the gateway response and current settings.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.payment.GatewayResponse
import app.payment.PackageTransactionRequest
import app.ui.base.fragment.BaseView

class HeaderObserver(
    val model: PackageTransactionRequest,
    view: BaseView?,
    showMessageOnError: Boolean,
    showCodeOnError: Boolean,
    val presenter: BasePresenter<*>
) : BaseObserver<GatewayResponse?>(view, showMessageOnError, showCodeOnError) {
    override fun onSuccess(response: GatewayResponse?) {
        presenter.view?.hideProgress()
        // The number is recorded only when it is not null. The invoice is shown either way.
        model.mobile?.let {
            presenter.dataManager.addUsedNumber(it)
        }
        presenter.view?.showNetPackageInvoice(
            model,
            response,
            presenter.dataManager.getSetting()
        )
    }
}
