/*
 * Mutable request body for a recurrent charity payment, filled in field by field before Gson
 * writes it.
 */
package app.charity.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecurrentCharityRequest : Serializable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("charityId")
    var charityId: String? = null

    @SerializedName("notifyOnPayment")
    var notifyOnPayment: Boolean = false

    @SerializedName("notifyOnLowCredit")
    var notifyOnLowCredit: Boolean = false

    /**
     * Nullable with a zero default, so Gson writes 0 unless a caller sets null; by default Gson
     * leaves null fields out of the output.
     */
    @SerializedName("period")
    var period: Int? = 0

    @SerializedName("priceRial")
    var priceRial: Int? = 0
}
