/*
 * Receives the blind card-to-card response and either continues the transfer or reports a generic
 * error. It does neither once the presenter's view is detached.
 */
package app.moneytransfer.verify

import api.client.BaseObserver
import app.payment.GatewayResponse
import app.ui.base.fragment.BaseView
import ir.mimelin.android.Base
import ir.mimelin.android.R

class PaymentStatusObserver(
    val presenter: MoneyTransferPresenter<*>,
    view: BaseView?
) : BaseObserver<GatewayResponse>(view) {

    override fun onSuccess(data: GatewayResponse?) {
        if (presenter.isViewAttached.not()) return

        // A null response counts as failure, as does success being false; both show the default
        // API error.
        if (data != null && data.success) presenter.submitTransfer(data)
        else {
            presenter.view?.hideProgress()
            presenter.view?.showErrorMessage(Base.get().getString(R.string.api_default_error))
        }
    }
}
