/*
 * Holds the parsed reply that lists recurrent payments; unlike the other responses, its properties
 * are mutable and it is Serializable.
 */
package app.charity.model

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecurrentPaymentsResponse : BaseModel(), Serializable {
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("data")
    var data: RecurrentPaymentsData? = null

    class RecurrentPaymentsData : Serializable {
        /**
         * Stays null when the key is absent, so callers must check for null before iterating.
         */
        @SerializedName("recurrentPayments")
        var recurrentPayments: ArrayList<RecurrentPayment>? = null
    }
}
