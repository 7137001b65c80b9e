/*
 * Holds login credentials for an OAuth password grant; toMap copies them, the grant type and fixed
 * client_id and client_secret values into a new string map.
 */
package app.api.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoginRequest(
    @SerializedName("username")
    var username: String,

    @SerializedName("password")
    var password: String
) : Serializable {

    /**
     * Not a constructor parameter, so it stays "password" unless reassigned.
     */
    @SerializedName("grant_type")
    var grantType: String = "password"

    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()
        map["username"] = username
        map["password"] = password
        map["grant_type"] = grantType
        map["client_id"] = "YOUR_CLIENT_ID"
        map["client_secret"] = "YOUR_CLIENT_SECRET"

        return map
    }
}
