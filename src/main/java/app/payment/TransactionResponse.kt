/*
 * Models a transaction list reply: data holds the transactions and a separate total count, which
 * is read from its own key rather than taken from the list's size.
 */
package app.payment

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName

data class TransactionResponse(
        @SerializedName("success")
        var success: Boolean = false,
        @SerializedName("data")
        var data: Data? = null
) : BaseModel() {

    data class Data(
            @SerializedName("transactions")
            val transactions: ArrayList<Transaction> = arrayListOf(),
            @SerializedName("totalTransactionsCount")
            val totalTransactionsCount: Int = 0
    )
}
