/*
 * Gson envelope for a city list, holding a success flag and an optional data object with the
 * cities.
 */
package app.insurance.model.dto

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CityResponse : BaseModel(), Serializable {
    @SerializedName("success")
    private var success: Boolean = false

    @SerializedName("data")
    private var data: CityResponseData? = null

    /**
     * Null when the payload has no data key; inside it, cities defaults to an empty list.
     */
    fun getData(): CityResponseData? = data

    fun isSuccess(): Boolean = success

    class CityResponseData : Serializable {

        @SerializedName("cities")
        private var cities: java.util.ArrayList<City> = ArrayList()


        fun getCities(): java.util.ArrayList<City> = cities

    }
}
