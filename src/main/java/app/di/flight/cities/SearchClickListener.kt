/*
 * Validates the form without stopping at the first problem, so one tap marks every bad field at
 * once. Only a fully valid form reaches the presenter and the results screen.
 */
package app.di.flight.cities

import android.view.View
import app.ui.widget.TripType
import ir.mimelin.android.R
import ir.mimelin.android.ui.vitrin.flight.FlightActivity

/**
 * Search button: marks every missing field, and once origin, destination and dates are set,
 * stores the airports as recent and opens the outbound results.
 */
class SearchClickListener(private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With no searchInfo the tap does nothing.
        val info = fragment.searchInfo ?: return
        var valid = true
        if (info.origin == null) {
            fragment.etOrigin.setErrorMode()
            valid = false
        }
        if (info.destination == null) {
            fragment.etDestination.setErrorMode()
            valid = false
        } else if (info.destination == info.origin) {
            fragment.etDestination.setErrorMode()
            fragment.showResMessage(R.string.error_destination_is_equal_with_origin)
            valid = false
        }
        if (info.departureDate == null) {
            fragment.etDepartureDate.setErrorMode()
            valid = false
        }
        // A return date is required only for round trips.
        if (info.tripType == TripType.ROUND_TRIP && info.returnDate == null) {
            fragment.etReturnDate.setErrorMode()
            valid = false
        }
        if (!valid) return
        // The airports are saved before navigating; if the host is not a FlightActivity, they are
        // saved but no results screen opens.
        fragment.presenter.saveAirports(info)
        (fragment.activity as? FlightActivity)?.openOutboundResults()
    }
}
