/*
 * Holds the parsed reply that lists charity types; the JSON key charityTypes is read into a
 * property named charities.
 */
package app.charity.model

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName

data class AvailableCharityTypesResponse(
    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("data")
    val data: Data? = null
) : BaseModel() {

    data class Data(
        @SerializedName("charityTypes")
        val charities: ArrayList<CharityType> = arrayListOf()
    )
}
