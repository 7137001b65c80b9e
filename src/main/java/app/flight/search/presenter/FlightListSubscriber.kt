/*
 * Receives recurrent payments and hands them, together with the charities it was given, to the
 * presenter's view.
 */
package app.flight.search.presenter

import api.client.BaseObserver
import app.charity.model.Charity
import app.charity.model.RecurrentPaymentsResponse
import app.ui.base.fragment.BaseView

class FlightListSubscriber(
        val presenter: FlightSearchPresenter<*>,
        val passengers: ArrayList<Charity>,
        view: BaseView?
) : BaseObserver<RecurrentPaymentsResponse>(view) {

    override fun onSuccess(value: RecurrentPaymentsResponse?) {
        presenter.view?.hideProgress()
        // A null response, data or payment list skips showResults, but progress is still hidden.
        value?.data?.recurrentPayments?.let {
            presenter.view?.showResults(passengers, it)
        }
    }
}
