/*
 * Pairs an optional Airport with a Long time, serializable through java.io.Serializable and mapped
 * by Gson to the JSON keys "time" and "airport". Equality and hashing both use the two fields, so
 * two instances are equal only when time and airport are both equal.
 */
package app.model.airport

import app.flight.booking.model.Airport
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LastSelectedAirport (
        @SerializedName("time")
        var time: Long = 0,
        @SerializedName("airport")
        var airport: Airport? = null) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastSelectedAirport) return false

        if (time != other.time) return false
        if (airport != other.airport) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + (airport?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LastSelectedAirport(time=$time, airport=$airport)"
    }
}
