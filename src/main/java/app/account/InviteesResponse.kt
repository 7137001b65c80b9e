/*
 * Describes an invitees reply mapped to JSON keys through Gson annotations. It holds a success
 * flag and an optional data block with two nullable lists of Invite, one of them for invitees tied
 * to deleted refer ids.
 */
package app.account

import app.api.response.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class InviteesResponse : BaseModel(), Serializable {
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("data")
    var data: InviteesData? = null

    inner class InviteesData : Serializable {
        @SerializedName("invitees")
        var invitees: ArrayList<Invite>? = null
        @SerializedName("inviteesForDeletedReferIds")
        var inviteesForDeletedReferIds: ArrayList<Invite>? = null
    }

    data class Invite(
            @SerializedName("referId")
            var referId: String = "",
            @SerializedName("referalLink")
            var referalLink: String = "",
            @SerializedName("directInviteesCount")
            var directInviteesCount: Int = 0,
            @SerializedName("inviteesCount")
            var inviteesCount: Int = 0
    ) : Serializable {
        /**
         * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
         * toString and copy; it starts at 1.
         */
        var state: Int = 1
    }
}
