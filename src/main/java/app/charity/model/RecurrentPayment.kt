/*
 * Models one scheduled recurring charity payment parsed from JSON, including nested transaction
 * details. Its nested getters replace null with empty objects on first read, so the chain
 * transaction.charity.id never yields null, even when the JSON lacked those parts.
 */
package app.charity.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecurrentPayment : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("charityId")
    var charityId: String? = null

    @SerializedName("period")
    var period: Int = 0

    @SerializedName("finishAt")
    var finishAt: String? = null

    @SerializedName("nextPayment")
    var nextPayment: String? = null

    @SerializedName("priceRial")
    var priceRial: Int = 0

    /**
     * Has no backing field, so Gson neither reads nor writes it. Integer division by 10 converts
     * rial to toman and drops the remainder; for example, 12345 rial gives 1234.
     */
    val priceToman: Int
        get() = priceRial / 10

    @SerializedName("notifyOnPayment")
    var notifyOnPayment: Boolean = false

    @SerializedName("notifyOnLowCredit")
    var notifyOnLowCredit: Boolean = false

    @SerializedName("numberOfOccurrence")
    var numberOfOccurrence: Int = 0

    @SerializedName("transaction")
    var transaction: Transaction? = null
        get() {
            if (field == null) field = Transaction()
            return field
        }

    class Transaction : Serializable {
        @SerializedName("charity")
        var charity: TransactionCharity? = null
            get() {
                if (field == null) field = TransactionCharity()
                return field
            }
    }

    class TransactionCharity : Serializable {
        @SerializedName("id")
        var id: String? = null
            get() {
                // Turns a missing id into an empty string on read, so callers can compare it
                // without a null check.
                if (field == null) field = ""
                return field
            }
    }
}
