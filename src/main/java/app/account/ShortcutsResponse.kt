/*
 * Wraps a reply whose data block carries a list of Transaction shortcuts; the list defaults to
 * empty rather than null, while data itself may be null.
 */
package app.account

import app.api.response.BaseModel
import app.payment.Transaction
import com.google.gson.annotations.SerializedName

data class ShortcutsResponse(
        @SerializedName("success")
        var success: Boolean = false,
        @SerializedName("data")
        var data: Data? = null
) : BaseModel() {

    data class Data(
            @SerializedName("shortcuts")
            val shortcuts: ArrayList<Transaction> = arrayListOf()
    )
}
