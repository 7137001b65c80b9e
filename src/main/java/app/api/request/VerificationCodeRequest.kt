/*
 * Pairs a phone number with a verification code and turns them into a fresh two-entry string map
 * on each toMap call.
 */
package app.api.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VerificationCodeRequest(
    @SerializedName("phone")
    var phone: String,

    @SerializedName("code")
    var code: String
) : Serializable {

    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["code"] = code

        return map
    }
}
