/*
 * Serializable JSON model of a saved phone number. sortOrder is transient, so both serializers
 * skip it, and it is left out of the data-class equality.
 */
package app.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserPhoneNumber(
        @SerializedName("phoneNumber")
        var phoneNumber: String = "" ,

        @SerializedName("class")
        var clasz: String = "mobile",

        @SerializedName("provider")
        var provider: String? = "",

        @SerializedName("nickname")
        var nickname: String = ""
) : Serializable {

        @Transient
        var sortOrder: Int = 10

        companion object
}
