/*
 * Request body that changes only the two notification flags of a recurrent charity payment.
 */
package app.charity.model

import com.google.gson.annotations.SerializedName

data class EditRecurrentCharityRequest(
    @SerializedName("notifyOnPayment")
    var isNotifyOnPayment: Boolean = false,

    @SerializedName("notifyOnLowCredit")
    var isNotifyOnLowCredit: Boolean = false
)
