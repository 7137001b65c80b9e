/*
 * Models a pre-registration reply that Gson fills from JSON: a success flag and an optional nested
 * object with three flags about existing registration, bans and referral-id entry. Every field has
 * a default, so missing keys read as false or null.
 */
package app.api.request

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PreRegistrationResponse(
    @SerializedName("success")
    var success: Boolean = false,

    @SerializedName("data")
    var data: PreRegistrationData? = null
) : BaseModel(), Serializable {

    data class PreRegistrationData(
        @SerializedName("userAlreadyRegistered")
        var userAlreadyRegistered: Boolean = false,

        @SerializedName("userAlreadyRegisteredButBanned")
        var userAlreadyRegisteredButBanned: Boolean = false,

        @SerializedName("canUserEnterReferId")
        var canUserEnterReferId: Boolean = false
    ) : Serializable {

        /**
         * Replaces the generated data-class text and labels the output "Data" rather than the
         * class name.
         */
        override fun toString(): String {
            return ("Data(userAlreadyRegistered=" + userAlreadyRegistered
                    + ", userAlreadyRegisteredButBanned=" + userAlreadyRegisteredButBanned
                    + ", canUserEnterReferId=" + canUserEnterReferId + ")")
        }
    }
}
