/*
 * Handles the reservation reply for submitOrder. On success with data, it copies the departure and
 * return request numbers into the shared FlightInfo, then into the PassengerDataRequest, and calls
 * presenter.showCoupon with both.
 */
package app.di.flight.passengers

import api.client.BaseObserver
import app.flight.booking.model.FlightInfo
import app.flight.booking.model.PassengerDataInputResponse
import app.flight.booking.model.PassengerDataRequest
import app.ui.base.fragment.BaseView
import app.ui.widget.TripType

class SearchResultSubscriber(val presenter: PassengersPresenter2<*>, val searchInfo: FlightInfo, val request: PassengerDataRequest
							 , view: BaseView?) : BaseObserver<PassengerDataInputResponse>(view) {
	override fun onSuccess(response: PassengerDataInputResponse?) {
		presenter.view?.hideProgress()
		if (response?.success == true && response.data != null) {
			searchInfo.departureRequestNumber = response.data!!.departureRequestNumber
			searchInfo.returnRequestNumber = response.data!!.returnRequestNumber
			request.departureRequestNumber = searchInfo.departureRequestNumber
			// The return number reaches the request only for round trips; other requests keep
			// whatever returnRequestNumber they already had.
			if (searchInfo.tripType == TripType.ROUND_TRIP)
				request.returnRequestNumber = searchInfo.returnRequestNumber
			presenter.showCoupon(request, searchInfo)
		}
	}
}
