/*
 * Request body sending the departure and return request numbers with one PassengerRequest per
 * passenger under Gson keys; its title is always empty.
 */
package app.flight.booking.model

import app.payment.BaseRequest
import com.google.gson.annotations.SerializedName

class PassengerDataRequest : BaseRequest() {
    @SerializedName("departureRequestNumber")
    var departureRequestNumber : String = ""

    @SerializedName("returnRequestNumber")
    var returnRequestNumber : String? = ""

    @SerializedName("passengerData")
    var passengerData : ArrayList<PassengerRequest> = ArrayList()

    override fun getTitle(): String {
        return ""
    }
}
