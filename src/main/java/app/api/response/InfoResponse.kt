/*
 * Reply model with a success flag and an info string, defaulting to false and empty.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

class InfoResponse : BaseModel() {
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("info")
    var info: String = ""
}
