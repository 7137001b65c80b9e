/*
 * Maps the JSON "data" object to a UserProfile, null when absent, next to a success flag.
 */
package app.api.response

import app.account.UserProfile
import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("success")
    var success: Boolean = false,

    @SerializedName("data")
    var user: UserProfile? = null
): BaseModel()
