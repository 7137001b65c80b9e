/*
 * Models a withdrawal reply: a success flag and an optional data block giving the withdrawn amount
 * in rial, a nullable info text and the user's credit.
 */
package app.payment

import app.account.UserCredit
import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WithdrawalResponse : BaseModel(), Serializable {

    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("data")
    var data: WithdrawalData? = null

    inner class WithdrawalData : Serializable {
        @SerializedName("withdrawalAmountRial")
        var withdrawalAmountRial: Int = 0
        @SerializedName("info")
        var info: String? = null
        @SerializedName("credit")
        var credit: UserCredit? = null
    }
}
