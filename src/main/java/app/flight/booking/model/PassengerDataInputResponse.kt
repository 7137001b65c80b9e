/*
 * Gson wrapper for the reply that tells which passenger fields must be filled in. Its data holds
 * the departure and return request numbers, plus one PassengerDataInput per passenger type whose
 * boolean flags mark the required fields.
 */
package app.flight.booking.model

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PassengerDataInputResponse : BaseModel() , Serializable {

    @SerializedName("success")
    var success : Boolean = false

    @SerializedName("data")
    var data : PassengerDataInputResponseData? = null

    class PassengerDataInputResponseData : Serializable
    {
        @SerializedName("departureRequestNumber")
        var departureRequestNumber : String = ""

        // Kept as a non-null empty string here, while FlightInfo and PassengerDataRequest hold the
        // return number as nullable.
        @SerializedName("returnRequestNumber")
        var returnRequestNumber : String = ""

        @SerializedName("passengerDataInputs")
        var passengerDataInputs : ArrayList<PassengerDataInput> = ArrayList()
    }

    /**
     * The JSON keys lack the is prefix that the Kotlin properties carry, and SerializedName maps
     * them; flags absent from the JSON stay false.
     */
    data class PassengerDataInput(
            @SerializedName("dateOfBirth")
            var isDateOfBirth : Boolean = false,

            @SerializedName("englishName")
            var isEnglishName : Boolean = false,

            @SerializedName("nationalId")
            var isNationalId : Boolean = false,

            @SerializedName("passportExpirationDate")
            var isPassportExpirationDate : Boolean = false,

            @SerializedName("passportNumber")
            var isPassportNumber : Boolean = false,

            @SerializedName("persianName")
            var isPersianName : Boolean = false,

            @SerializedName("passengerType")
            var passengerType : String = ""
    ) : Serializable
}
