/*
 * Gson envelope holding a success flag and a data object with a single URL.
 */
package app.insurance.model.dto

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UrlResponse : BaseModel(), Serializable {
    @SerializedName("success")
    private var success: Boolean = false

    @SerializedName("data")
    private var data: UrlData? = null

    fun getData(): UrlData? = data

    class UrlData : Serializable {

        @SerializedName("url")
        private var url: String = ""

        /**
         * Empty string when the data object arrives without a url key.
         */
        fun getUrl() = url

    }
}
