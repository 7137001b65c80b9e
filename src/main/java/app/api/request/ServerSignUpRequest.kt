/*
 * Holds sign-up fields and turns them into a new string map for the server; the referral id is
 * lower-cased with the default locale and passed through AttrUtils.toEnglishNumber.
 */
package app.api.request

import app.util.AttrUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

class ServerSignUpRequest(
    @SerializedName("phone")
    var phone: String,

    @SerializedName("password")
    var password: String,

    @SerializedName("referid")
    var referId: String
) : Serializable {


    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["password"] = password
        // An empty referral id leaves out the referid key entirely instead of sending an empty
        // value.
        if (referId != "")
            map["referid"] = AttrUtils.toEnglishNumber(referId.lowercase(Locale.getDefault()))

        return map
    }

    override fun toString(): String {
        return "ServerSignUpRequest(phone='$phone', password='$password', referID='$referId')"
    }
}
