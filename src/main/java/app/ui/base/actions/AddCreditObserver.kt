/*
 * Handles the add-credit gateway reply. It hides progress and gives the original request, the
 * reply and the stored setting to the presenter's current view.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.payment.GatewayResponse
import app.payment.IncreaseCreditRequest
import app.ui.base.fragment.BaseView

class AddCreditObserver(val request: IncreaseCreditRequest?, view: BaseView?,
                        showMessageOnError: Boolean, showCodeOnError: Boolean, val presenter: BasePresenter<*>) :
    BaseObserver<GatewayResponse>(view, showMessageOnError, showCodeOnError) {
    override fun onSuccess(data: GatewayResponse?) {
        presenter.view?.hideProgress()
        // The request!! holds on the showSummary path, because that path only builds this observer
        // for a non-null request.
        presenter.view?.showAddCreditInvoice(request!!, data, presenter.dataManager.getSetting())
    }
}
