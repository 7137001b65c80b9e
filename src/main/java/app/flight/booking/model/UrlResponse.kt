/*
 * Gson-mapped response with a success flag and an optional data object holding a nullable url
 * string.
 */
package app.flight.booking.model

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UrlResponse : BaseModel() {
    @SerializedName("success")
    val success: Boolean = false

    @SerializedName("data")
    val data: UrlData? = null

    class UrlData : Serializable {
        @SerializedName("url")
        val url: String? = null
    }
}
