/*
 * Holds one booking in progress: the route, the dates, the passengers by type, and the chosen
 * outbound and return flights, all serializable so it can be passed whole. Prices come from
 * multiplying each passenger list's size by the matching per-type fare of the chosen flight. A
 * flight not yet chosen, or a missing fare, counts as zero. getPassenger and setPassenger pick a
 * list by a PassengerType value string and ignore out-of-range positions, so each list must
 * already hold entries before setPassenger can fill them.
 */
package app.flight.booking.model

import app.ui.widget.PassengerType
import app.ui.widget.TripType
import com.alirezaafkar.sundatepicker.components.DateItem
import java.io.Serializable

data class FlightInfo (
    var tripType            : TripType = TripType.ONE_WAY,
    var origin              : Airport? = null,
    var destination         : Airport? = null,
    var departureDate       : FlightDate? = null,
    var returnDate          : FlightDate? = null,
    var adultPassengers: ArrayList<PassengerRequest> = ArrayList(),
    var childPassengers: ArrayList<PassengerRequest> = ArrayList(),
    var infantPassengers: ArrayList<PassengerRequest> = ArrayList(),
    var departureFlightModel    : FlightModel? = null,
    var returnFlightModel       : FlightModel? = null,

    var departureRequestNumber: String = "",
    var returnRequestNumber: String? = "")
    : Serializable {

    /**
     * With 2 adults and an adult fare of 500 this gives 1000; with no departure flight chosen it
     * gives 0.
     */
    fun getAdultDepartureTotal() = adultPassengers.size*(departureFlightModel?.pricing?.adult?:0)

    fun getAdultReturnTotal() = adultPassengers.size*(returnFlightModel?.pricing?.adult?:0)

    fun getTotalPassengers() = adultPassengers.size + childPassengers.size + infantPassengers.size

    fun getChildDepartureTotal() = childPassengers.size*(departureFlightModel?.pricing?.child?:0)

    fun getChildReturnTotal() = childPassengers.size*(returnFlightModel?.pricing?.child?:0)

    fun getInfantDepartureTotal() = infantPassengers.size*(departureFlightModel?.pricing?.infant?:0)

    fun getInfantReturnTotal() = infantPassengers.size*(returnFlightModel?.pricing?.infant?:0)

    fun countPassengers() = adultPassengers.size + childPassengers.size + infantPassengers.size

    /**
     * The return parts add zero when no return flight is chosen, so a one-way trip totals the
     * departure price alone.
     */
    fun getTotalPrice() = getDeparturePrice() + getReturnPrice()

    fun getDeparturePrice() =  getAdultDepartureTotal() + getChildDepartureTotal() + getInfantDepartureTotal()

    fun getReturnPrice() = getAdultReturnTotal() + getChildReturnTotal() + getInfantReturnTotal()

    /**
     * The formats below print year, month and day. valid starts false and
     * is not set here.
     */
    class FlightDate : DateItem(), Serializable {
        // year-MM-dd, month and day zero-padded
        fun toIsoString() = "${year}-${if( month < 10) "0${month}" else month.toString()}-${if( day < 10) "0${day}" else day.toString()}"

        var valid: Boolean = false
        // Month 3 and day 5 print unpadded here, but as 03 and 05 in toIsoString.
        override fun toString() = "FlightDate(${year}/${month}/${day})"
    }

    /**
     * Returns null for an unknown type string or a position outside the list, rather than
     * throwing.
     */
    fun getPassenger(type: String, position: Int): PassengerRequest? {
        return when(type) {
            PassengerType.ADULT.value    -> if(position in adultPassengers.indices) adultPassengers[position] else null
            PassengerType.CHILD.value    -> if(position in childPassengers.indices) childPassengers[position] else null
            PassengerType.INFANT.value   -> if(position in infantPassengers.indices) infantPassengers[position] else null
            else -> null
        }
    }

    /**
     * Does nothing for an unknown type or an out-of-range index; it replaces and never appends.
     */
    fun setPassenger(type: String, position: Int, passenger: PassengerRequest) {
        when(type) {
            PassengerType.ADULT.value  ->  { if(position in adultPassengers.indices) adultPassengers[position] = passenger }
            PassengerType.CHILD.value  ->  { if(position in childPassengers.indices) childPassengers[position] = passenger }
            PassengerType.INFANT.value ->  { if(position in infantPassengers.indices) infantPassengers[position] = passenger }
        }
    }
}
