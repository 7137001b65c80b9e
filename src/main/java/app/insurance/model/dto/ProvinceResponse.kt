/*
 * Gson envelope for a province list, holding a success flag and an optional data object with the
 * provinces.
 */
package app.insurance.model.dto

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProvinceResponse : BaseModel(), Serializable {
    @SerializedName("success")
    private var success: Boolean = false

    @SerializedName("data")
    private var data: ProvinceResponseData? = null

    /**
     * Null when the payload has no data key; inside it, provinces defaults to an empty list.
     */
    fun getData(): ProvinceResponseData? = data

    fun isSuccess(): Boolean = success

    class ProvinceResponseData : Serializable {

        @SerializedName("provinces")
        private var provinces: java.util.ArrayList<Province> = ArrayList()


        fun getProvinces(): java.util.ArrayList<Province> = provinces

    }
}
