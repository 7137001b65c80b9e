/*
 * Status reply with a success flag, an integer error code defaulting to zero, and an optional
 * description.
 */
package app.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatusResponse : Serializable {

    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("error")
    var error: Int = 0

    @SerializedName("description")
    var description: String? = null

    companion object

}
