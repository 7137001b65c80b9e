/*
 * Handles a successful flight booking call: it hides progress and shows the flight invoice. The
 * invoice uses the passenger request and flight captured at construction, the gateway response
 * (which may be null) and the current settings.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.flight.booking.model.FlightInfo
import app.flight.booking.model.PassengerDataRequest
import app.payment.GatewayResponse
import app.ui.base.fragment.BaseView

class CouponObserver(
    val model: PassengerDataRequest,
    view: BaseView?,
    showMessageOnError: Boolean,
    showCodeOnError: Boolean,
    val presenter: BasePresenter<*>,
    val ref: FlightInfo
) : BaseObserver<GatewayResponse?>(view, showMessageOnError, showCodeOnError) {
    override fun onSuccess(response: GatewayResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showFlightInvoice(
            model,
            ref,
            response,
            presenter.dataManager.getSetting()
        )
    }
}
