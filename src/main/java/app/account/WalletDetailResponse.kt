/*
 * Gson model for a wallet-detail response: a success flag and optional data holding a list of
 * WalletItem entries, empty by default.
 */
package app.account

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName

data class WalletDetailResponse(
        @SerializedName("success")
        var success: Boolean = false,

        @SerializedName("data")
        var data: Data? = null
) : BaseModel() {

    data class Data(
            @SerializedName("walletDetails")
            val walletDetails: ArrayList<WalletItem> = ArrayList()
    )
}
