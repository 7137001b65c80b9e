/*
 * Models a payment gateway reply. Its data gives a payment address, an identifier, a price string
 * and flags for credit and debit-card payment. The payment field holds the list read from the IPG
 * key. Each Gateway feeds a selection list through the SelectionItem overrides, which map the
 * title to a logo address and the subtitle to the localized name.
 */
package app.payment

import app.api.response.BaseModel
import app.ui.model.SelectionItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GatewayResponse : BaseModel(), Serializable {
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("data")
    var data: GatewayData? = null

    class GatewayData : Serializable {
        @SerializedName("paymentUrl")
        var paymentUrl: String? = null
        @SerializedName("identifier")
        var identifier: String? = null
        @SerializedName("payableViaCredit")
        var payableViaCredit: Boolean = false
        @SerializedName("sufficientCredit")
        var sufficientCredit: Boolean = false
        @SerializedName("payableViaDebitCard")
        var payableViaDebitCard: Boolean = false
        @SerializedName("payment")
        var payment: GatewayList? = null
        @SerializedName("price")
        var price: String = ""
    }

    class GatewayList : Serializable {
        @SerializedName("IPG")
        val gateways: ArrayList<Gateway> = arrayListOf()
    }

    class Gateway : SelectionItem(), Serializable {
        /**
         * Returns the logo address, not a display name, derived from name below.
         */
        override fun getTitle(): String {
            return logoUrl
        }

        override fun getSubtitle(): String {
            return nameFa
        }

        override fun getIconRes(): Int {
            return 2
        }

        /**
         * Matches name exactly and case-sensitively against three known gateways; any other name,
         * including the default empty one, yields an empty string.
         */
        val logoUrl: String
            get() = when (name) {
                "IranKish" -> "http://www.irankish.com/content/images/logo.png"
                "Parsian" -> "https://cdn.example/images/Parsian_96.png"
                "Pasargad" -> "https://cdn.example/images/Passargad_96.png"
                else -> ""
            }

        @SerializedName("name")
        var name: String = ""
        @SerializedName("nameFa")
        var nameFa: String = ""
        @SerializedName("image")
        var image: String = ""
        @SerializedName("imageSelected")
        var imageSelected: String = ""
        @SerializedName("url")
        var url: String = ""

    }
}
