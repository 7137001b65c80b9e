/*
 * Handles the submit press on the passenger form. It refuses to continue while any row is
 * unchecked, then builds a PassengerDataRequest from the fragment's info. The fragment's loaded
 * flag picks the path: the first press marks loaded, stores the request on the activity and calls
 * showCoupon, while later presses call submitOrder directly.
 */
package app.di.flight.passengers

import android.view.View
import app.flight.booking.model.PassengerDataRequest
import app.ui.widget.TripType
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment
import ir.mimelin.android.R

class SubmitClickListener(
    private val fragment: PassengersInformationFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
            // Reports the first unchecked row as a 1-based position; with rows 0 and 1 checked and
            // row 2 not, the message shows 3.
            if (fragment.adapter?.rows?.any { !it.isChecked } == true) {
                val invalidIndex = fragment.adapter?.rows!!.indexOfFirst { !it.isChecked }
                fragment.showMessage(fragment.getString(R.string.passenger_info_incomplete, invalidIndex + 1))
                return
            }

            val request = PassengerDataRequest()
            request.departureRequestNumber = fragment.info!!.departureRequestNumber

        // The return request number is set only for round trips.
        if (fragment.info?.tripType == TripType.ROUND_TRIP) {
            request.returnRequestNumber = fragment.info?.returnRequestNumber
        }
        // Passengers are appended in adult, child, infant order.
        fragment.info?.adultPassengers?.forEach { passenger ->
            request.passengerData.add(passenger)
        }
        fragment.info?.childPassengers?.forEach { passenger ->
            request.passengerData.add(passenger)
        }
        fragment.info?.infantPassengers?.forEach { passenger ->
            request.passengerData.add(passenger)
        }

        if (fragment.loaded)
            fragment.presenter.submitOrder(request, fragment.info!!)
        else {
            fragment.loaded = true
            fragment.getBaseActivity()?.transactionRequest = request
            fragment.presenter.showCoupon(request, fragment.info!!)
        }
    }
}
