/*
 * Models a referral reply nested as success flag, then data, then info. Info carries the invitee
 * counts and a nullable list of Invitee entries, each field keyed by its JSON name.
 */
package app.account

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ReferralResponse : BaseModel(), Serializable {
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("data")
    var data: ReferralData? = null

    inner class ReferralData : Serializable {
        @SerializedName("info")
        var info: ReferralInfo? = null
    }

    inner class ReferralInfo : Serializable {
        @SerializedName("levelOneInviteesCount")
        var levelOneInviteesCount: Int = 0
        @SerializedName("inviteesCount")
        var inviteesCount: Int = 0
        @SerializedName("invitees")
        var invitees: ArrayList<Invitee>? = null
    }

    /**
     * Nested rather than inner, so it needs no enclosing response instance.
     */
    class Invitee : Serializable {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("levelOneInviteesCount")
        var levelOneInviteesCount: Int = 0
        @SerializedName("allInviteesCount")
        var allInviteesCount: Int = 0
        @SerializedName("creditRialFromThisUser")
        var creditRialFromThisUser: Long = 0

        /**
         * Converts the rial credit to toman by integer division by ten, so 125 rial gives 12 and
         * the remainder is dropped.
         */
        val creditToman: Long
            get() = creditRialFromThisUser / 10
    }
}
