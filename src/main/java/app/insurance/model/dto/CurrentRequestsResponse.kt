/*
 * Gson envelope for the user's current insurance requests, holding a success flag and an optional
 * data object with the list.
 */
package app.insurance.model.dto

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CurrentRequestsResponse : BaseModel(), Serializable {
    @SerializedName("success")
    private var success: Boolean = false

    @SerializedName("data")
    private var data: CurrentRequestsData? = null

    fun getData(): CurrentRequestsData? = data

    fun isSuccess(): Boolean = success

    class CurrentRequestsData : Serializable {
        @SerializedName("currentRequests")
        private var currentRequests: java.util.ArrayList<InsuranceRequest> = ArrayList()

        /**
         * The inferred return type is the mutable ArrayList itself, so callers that change it
         * change this response.
         */
        fun getCurrentRequests() = currentRequests
    }
}
