/*
 * View contract the passenger presenter drives; PassengersLoadTask delivers the loaded passenger
 * list through setPassengers.
 */
package app.di.flight.passengers

import app.flight.booking.model.PassengerDataInputResponse
import app.flight.booking.model.PassengerResponse
import app.ui.base.fragment.BaseView

interface PassengersView : BaseView {
    fun setPassengers(passengers: ArrayList<PassengerResponse>)
    fun setPriceSummary(response: PassengerDataInputResponse.PassengerDataInputResponseData)
}
