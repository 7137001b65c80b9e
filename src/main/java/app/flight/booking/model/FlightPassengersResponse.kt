/*
 * Gson-mapped response carrying a success flag and an optional data block whose passenger list is
 * parsed into PassengerResponse objects.
 */
package app.flight.booking.model

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FlightPassengersResponse : BaseModel(), Serializable {
    @SerializedName("success")
    val success: Boolean = false

    @SerializedName("data")
    val data: PassengerListData? = null

    /**
     * The list starts empty, so a payload without passengers leaves it empty.
     */
    class PassengerListData : Serializable {
        @SerializedName("passengers")
        val passengers: ArrayList<PassengerResponse> = arrayListOf()
    }
}
