/*
 * Holds payment configuration mapped by Gson. Several property names differ from their serialized
 * keys, for example updatePopupCount, which reads countUpdatePopupDialog.
 */
package app.radio.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * PaymentSettings class interact with data configuration of payment
 *
 * */
@Suppress("AutoBoxing")
class PaymentSettings : Serializable {
    @SerializedName("isInAppBrowser") var inAppBrowser: Boolean = true
    @SerializedName("isPayWithCredit") var payWithCredit: Boolean = false
    @SerializedName("updateUrl") var updateUrl: String? = null
    @SerializedName("updateUri") var updateUri: String? = null
    @SerializedName("countUpdatePopupDialog") var updatePopupCount: Int = 0
    @SerializedName("countTheDescriptionOfCardToCard") var cardToCardDescriptionCount: Int = 0
}
