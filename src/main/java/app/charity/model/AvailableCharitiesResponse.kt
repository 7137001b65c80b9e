/*
 * Holds the parsed reply that lists charities: a success flag and an optional data block that
 * wraps the charity list.
 */
package app.charity.model

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName

data class AvailableCharitiesResponse(
    @SerializedName("success")
    var isSuccess: Boolean = false,

    @SerializedName("data")
    val data: Data? = null
) : BaseModel() {

    data class Data(
        @SerializedName("charities")
        val charities: ArrayList<Charity> = arrayListOf()
    )
}
