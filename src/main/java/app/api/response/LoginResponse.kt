/*
 * Holds a token reply as nullable strings, with expires_in kept as text; absent keys stay empty,
 * while an explicit JSON null gives null.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("access_token")
    var accessToken: String? = "",

    @SerializedName("refresh_token")
    var refreshToken: String? = "",

    @SerializedName("expires_in")
    var expireIn: String? = "",

    @SerializedName("token_type")
    var tokenType: String? = ""
) : BaseModel()
