/*
 * Hides progress and gives downloadTicket the transaction this observer was built with, along with
 * the link reply, on the presenter's current view.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.flight.booking.model.UrlResponse
import app.payment.Transaction
import app.ui.base.fragment.BaseView

class TicketObserver(
    val presenter: BasePresenter<*>,
    val transaction: Transaction,
    view: BaseView?
) :
    BaseObserver<UrlResponse?>(view) {
    override fun onSuccess(data: UrlResponse?) {
        presenter.view?.hideProgress()

        presenter.view?.downloadTicket(transaction, data)
    }
}
