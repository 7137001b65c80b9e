/*
 * Gson model for bill information: a success flag wraps data, whose info gives the bill's type,
 * numeric type id and prices. getTypeTitle turns typeId into a readable label through BillType and
 * the bill_type format resource.
 */
package app.payment.response

import app.api.response.BaseModel
import app.ui.widget.BillType
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.Base
import ir.mimelin.android.R
import java.io.Serializable

class BillInfoResponse : BaseModel(), Serializable {
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("data")
    var data: BillInfoData? = null

    inner class BillInfoData : Serializable {
        @SerializedName("info")
        var info: BillInfo? = null
    }


    class BillInfo : Serializable {
        @SerializedName("type")
        var type: String? = null
        @SerializedName("typeId")
        var typeId: Int = 0
        @SerializedName("price")
        var price: String? = null
        @SerializedName("priceRial")
        var priceRial: String? = null

        /**
         * typeId is turned into a string first, so 3 becomes "3" before the lookup.
         */
        fun getTypeTitle(): String {
            return Base.get().getString(R.string.bill_type, BillType.getTitle("" + typeId))
        }
    }
}
