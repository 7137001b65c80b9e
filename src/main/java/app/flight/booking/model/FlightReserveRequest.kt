/*
 * Reservation parameters turned into a string map for a request; the counts become decimal
 * strings.
 */
package app.flight.booking.model

data class FlightReserveRequest(
val departureFlightId: String = "",
val returnFlightId: String = "",
val adultsCount: Int = 1,
val childrenCount: Int = 0,
val infantsCount: Int = 0
){
fun toParamMap() : HashMap<String, String> = hashMapOf<String, String>().apply {
put("departureFlightId", departureFlightId)
// An empty return id is left out, so a one-way request has no returnFlightId key.
if(returnFlightId != "") put("returnFlightId", returnFlightId)
put("adultsCount", adultsCount.toString())
put("childrenCount", childrenCount.toString())
put("infantsCount", infantsCount.toString())
}
}
