/*
 * Gson wrapper for an airport-list reply: a success flag, and a nullable data object whose
 * airports list defaults to empty.
 */
package app.flight.booking.model

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AirportsResponse : BaseModel(), Serializable {
	@SerializedName("success")
	var success: Boolean = false

	@SerializedName("data")
	var data: AirportsData? = null

	class AirportsData : Serializable {
		@SerializedName("airports")
		var airports: ArrayList<Airport> = ArrayList()
	}
}
