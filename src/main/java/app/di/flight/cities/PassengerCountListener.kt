/*
 * Keeps one passenger list of searchInfo and its counter view in step. Each button changes the
 * list inside searchInfo itself, then sets the counter to the list size. The type picks both the
 * list and the counter view, and min is the floor that a decrement respects.
 */
package app.di.flight.cities

import app.flight.booking.model.PassengerRequest
import app.ui.widget.PassengerType
import ir.mimelin.android.widget.PassengerCountView

/**
 * Plus and minus of one passenger counter of the search form: infants here, adults and children
 * in the subclasses. Each plus adds a passenger of the type to the search, each minus drops the
 * last one while more than min are left.
 */
open class PassengerCountListener(
    private val fragment: SearchFragment,
    private val type: PassengerType = PassengerType.INFANT,
    private val min: Int = 0
) : PassengerCountView.OnButtonClickListener {

    /**
     * Returns the live list held by searchInfo, not a copy, or null when searchInfo is null.
     */
    private fun passengers(): ArrayList<PassengerRequest>? = fragment.searchInfo?.let {
        when (type) {
            PassengerType.ADULT -> it.adultPassengers
            PassengerType.CHILD -> it.childPassengers
            PassengerType.INFANT -> it.infantPassengers
        }
    }

    private fun countView(): PassengerCountView = when (type) {
        PassengerType.ADULT -> fragment.passengerCountViewAdult
        PassengerType.CHILD -> fragment.passengerCountViewChild
        PassengerType.INFANT -> fragment.passengerCountViewInfant
    }

    override fun onCountIncremented() {
        // Without searchInfo the tap does nothing, and the counter is not refreshed.
        val passengers = passengers() ?: return
        // No upper limit is checked here.
        passengers.add(PassengerRequest().apply { passengerType = type.value })
        countView().setCount(passengers.size, min)
    }

    override fun onCountDecremented() {
        val passengers = passengers() ?: return
        // With min 1, a size of 3 drops to 2 and a size of 1 stays 1; the counter is set either
        // way.
        if (passengers.size > min) passengers.removeAt(passengers.lastIndex)
        countView().setCount(passengers.size, min)
    }
}
