/*
 * Gson model for a list of bills: a success flag, then data holding bills, each with bill and
 * payment ids, duration, description, type and prices. Callers read bills through a getter that
 * never returns null.
 */
package app.payment.response

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BillListResponse : BaseModel(), Serializable {
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("data")
    var data: BillListData? = null

    inner class BillListData : Serializable {
        @SerializedName("bills")
        var bills: ArrayList<BillItem>? = null
            get() {
                if (field == null) {
                    field = ArrayList()
                }
                return field
            }
    }

    class BillItem : Serializable {

        @SerializedName("billId")
        var billId: String? = null

        @SerializedName("paymentId")
        var paymentId: String? = null

        @SerializedName("duration")
        var duration: Int = 0

        @SerializedName("persianDescription")
        var persianDescription: String? = null

        @SerializedName("priceRial")
        var priceRial: Int = 0

        @SerializedName("type")
        var type: String? = null

        @SerializedName("typeId")
        var typeId: String? = null

        @SerializedName("price")
        var price: String? = null
    }
}
