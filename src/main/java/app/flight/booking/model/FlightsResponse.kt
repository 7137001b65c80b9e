/*
 * Gson wrapper for a flight search reply: a success flag and nullable data carrying separate
 * outbound and return flight lists, each defaulting to empty.
 */
package app.flight.booking.model

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FlightsResponse : BaseModel(), Serializable {
	@SerializedName("success")
	var success: Boolean = false

	@SerializedName("data")
	var data: FlightsData? = null

	class FlightsData : Serializable {
		@SerializedName("departureFlights")
		var departureFlights: ArrayList<FlightModel> = ArrayList()

		@SerializedName("returnFlights")
		var returnFlights: ArrayList<FlightModel> = ArrayList()
	}
}
