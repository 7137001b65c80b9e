/*
 * Gson-mapped airport record, serializable so it can be passed whole; every field defaults to an
 * empty string.
 */
package app.flight.booking.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Airport(
	@SerializedName("name")
	var name : String = "",
	@SerializedName("longName")
	var longName : String ="",
	@SerializedName("iataCode")
	var iataCode : String = "",
	@SerializedName("region")
	var region : String = ""
): Serializable
