/*
 * Models one wallet history entry that Gson fills from nested info, transaction and user objects,
 * and turns it into display values for a list row. getDescription reads the transaction's type
 * names and the user. getIconRes reads info.type, and for "profit" also the english type name.
 * getColorRes reads the sign of info.amountRial. Text comes from string resources through
 * Base.getInstance(), so that instance must exist before getDescription runs.
 */
package app.account

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.util.CommonUtils
import com.google.gson.annotations.SerializedName
import ir.mimelin.android.Base
import ir.mimelin.android.R
import java.io.Serializable

class WalletItem(
    @SerializedName("info") var info: Info? = null,
    @SerializedName("transaction") var transaction: Transaction? = null,
    @SerializedName("user") var user: User? = null
) : Serializable {
    /**
     * Not a constructor property, so equals, hashCode and toString ignore it; two items that
     * differ only in status compare equal.
     */
    var status: Int = 1

    /**
     * Returns text only for the seven listed english transaction names; any other or null name
     * gives an empty string.
     */
    fun getDescription(): String {
        return when (transaction?.typeName?.english) {
            "withdrawal", "airlineTicket", "addCredit", "bill", "mobileInternetPackage",
            "topup", "charity" -> {

                // For english "bill", persian "P" and a self user, the result is "P - " plus the
                // wallet operation text plus a trailing space, since the empty invitation code
                // still follows a space.
                val transactionType = transaction?.typeName?.persian ?: ""
                // Self operations use the wallet operation string; otherwise the action string is
                // filled with the phone, or "-" when the user or phone is null.
                val phone = if (user != null && user!!.self)
                    Base.getInstance().applicationContext.getString(R.string.account_wallet_operation) else
                    Base.getInstance().applicationContext.getString(R.string.account_transaction_action, user?.phone ?: "-")
                var invitationCode = ""
                // Added only for a present, non-self user with a non-empty referId; a null user
                // makes user?.self == false evaluate to false.
                if (user?.referId != null && user?.referId != "" && (user?.self == false)) {
                    invitationCode = Base.getInstance().applicationContext.getString(R.string.settings_invitation_code, user?.referId)
                }

                "$transactionType - $phone $invitationCode"
            }
            else -> ""
        }
    }

    /**
     * Passes info.issuedAt, or "0" when info or issuedAt is null, to CommonUtils.formatTimestamp;
     * amountRial is not read here.
     */
    fun getFormattedAmount(): String {
        return CommonUtils.formatTimestamp(info?.issuedAt ?: "0")
    }

    /**
     * A null info gives colorBlueDark; otherwise an amount of 0 or more picks the enabled style
     * and a negative one, such as -500, picks the disabled style.
     */
    @ColorRes
    fun getColorRes(): Int {
        if (info == null) return R.color.colorBlueDark

        return if (info?.amountRial!! >= 0) R.color.transaction_amount_text_style_enabled else R.color.transaction_amount_text_style_disabled
    }

    @DrawableRes
    fun getIconRes(): Int {
        // Admin credit changes and blocks share the withdrawal icon, and unblocking uses the
        // recharge icon. "profit" defers to the english transaction name, and any unmatched or
        // null value yields 0.
        return when (info?.type) {

            "decreaseCreditByAdmin", "blockCredit", "addCreditByAdmin" ->
                R.drawable.ic_wallet_withdrawal
            "profit" -> {
                when (transaction?.typeName?.english) {

                    "withdrawal" -> R.drawable.ic_wallet_withdrawal
                    "airlineTicket" -> R.drawable.ic_wallet_airline_ticket
                    "addCredit" -> R.drawable.ic_wallet_recharge
                    "bill" -> R.drawable.ic_wallet_bill
                    "mobileInternetPackage" -> R.drawable.ic_wallet_internet_pack
                    "topup" -> R.drawable.ic_wallet_top_up
                    "charity" -> R.drawable.ic_wallet_donate
                    else -> 0
                }
            }
            "unblockCredit" -> R.drawable.ic_wallet_recharge
            else -> 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Each nested object is compared with its own equals, so two null parts count as equal.
        return other is WalletItem && info == other.info && transaction == other.transaction && user == other.user
    }

    override fun hashCode(): Int {
        // Folds the three nested hashes with multiplier 31, counting null as 0, which keeps it
        // consistent with equals.
        var result = info?.hashCode() ?: 0
        result = 31 * result + (transaction?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WalletItem(info=$info, transaction=$transaction, user=$user)"
    }

    /**
     * The sign of amountRial picks the colour in getColorRes, and type picks the icon in
     * getIconRes.
     */
    @Suppress("AutoBoxing")
    class Info : Serializable {
        @SerializedName("amountRial") var amountRial: Int = 0
        @SerializedName("type") var type : String? = null
        @SerializedName("persianDescription") var persianDescription : String? = null
        @SerializedName("issuedAt") var issuedAt: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Info && amountRial == other.amountRial && type == other.type &&
                    persianDescription == other.persianDescription && issuedAt == other.issuedAt
        }

        override fun hashCode(): Int {
            var result = amountRial
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (persianDescription?.hashCode() ?: 0)
            result = 31 * result + (issuedAt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Info(amountRial=$amountRial, type=$type, persianDescription=$persianDescription, issuedAt=$issuedAt)"
        }
    }

    class Transaction(
        @SerializedName("typeName") var typeName: TypeName? = null
    ) : Serializable {
        /**
         * english is matched against fixed keys in getDescription and getIconRes, while persian
         * becomes the first part of the description.
         */
        class TypeName : Serializable {
            @SerializedName("english") var english: String? = null
            @SerializedName("persian") var persian: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is TypeName && english == other.english && persian == other.persian
            }

            override fun hashCode(): Int {
                var result = english?.hashCode() ?: 0
                result = 31 * result + (persian?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "TypeName(english=$english, persian=$persian)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Transaction && typeName == other.typeName
        }

        override fun hashCode(): Int {
            return typeName?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Transaction(typeName=$typeName)"
        }
    }

    /**
     * self switches getDescription to the wallet operation text and suppresses the invitation
     * code.
     */
    class User : Serializable {
        @SerializedName("phone") var phone: String? = null
        @SerializedName("referId") var referId: String? = null
        @SerializedName("self") var self: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is User && phone == other.phone && referId == other.referId && self == other.self
        }

        override fun hashCode(): Int {
            var result = phone?.hashCode() ?: 0
            result = 31 * result + (referId?.hashCode() ?: 0)
            result = 31 * result + (if (self) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "User(phone=$phone, referId=$referId, self=$self)"
        }


    }
}
