/*
 * JSON model of the account profile, bundling credit, favorite numbers, ibans, invitee and message
 * counters, and verification status. Every field has a default, so Kotlin can build an empty
 * profile. Its nested UserCredit takes precedence over app.account.UserCredit inside this class.
 * The credit field therefore uses this nullable-field version.
 */
package app.account

import app.ui.widget.VerificationStatus
import com.google.gson.annotations.SerializedName

open class UserProfile(
        @SerializedName("name")
        var name: String = "",

        @SerializedName("referrer")
        var referrer: String = "",

        @SerializedName("mainReferralLink")
        var mainReferralLink: String = "",

        @SerializedName("credit")
        var credit: UserCredit = UserCredit(),

        @SerializedName("favoriteNumbers")
        var favoriteNumbers: ArrayList<UserPhoneNumber>? = ArrayList(),

        @SerializedName("ibans")
        val ibans: ArrayList<Iban>? = ArrayList(),

        @SerializedName("ids")
        var ids: ArrayList<String>? = ArrayList(),

        @SerializedName("invitees")
        var inviteesCount: Invite = Invite(),

        @SerializedName("messages")
        var messagesCount: Message = Message(),

        @SerializedName("verificationStatus")
        var verificationStatus: String = VerificationStatus.UNVERIFIED.value
) {

    /**
     * current and allTime may be null here, unlike in the Room entity of the same name.
     */
    data class UserCredit(
            @SerializedName("current")
            var current: Int? = 0,

            @SerializedName("allTime")
            var allTime: Int? = 0,

            @SerializedName("blockedCredit")
            var blockedCredit: Int = 0
    ) {
        fun getCurrentTenth(): Int {
            // A local copy of the mutable property lets the null check smart-cast it. A null or
            // zero value gives 0, and otherwise integer division truncates, so 57 becomes 5.
            val current = current
            return if (current == null || current == 0) 0 else current / 10
        }
    }

    data class Invite(
            @SerializedName("direct")
            var direct: Int = 0,

            @SerializedName("all")
            var all: Int = 0
    )

    data class Message(
            @SerializedName("unread")
            var unread: Int = 0,

            @SerializedName("all")
            var all: Int = 0
    )
}
