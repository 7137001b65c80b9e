/*
 * Lists five verification states, each with the string in value that toString also returns.
 * getPersianName maps each state to a string resource read through Base.get(), and getStatusColor
 * maps each state to a colour resource id. UNVERIFIED and REJECTED share the same red.
 */
package app.ui.widget

import ir.mimelin.android.Base
import ir.mimelin.android.R

enum class VerificationStatus(val value: String) {
    UNVERIFIED("unverified"),
    VERIFYING("verifying"),
    MISSING_DOCUMENTS("missingDocuments"),
    REJECTED("rejected"),
    VERIFIED("verified");

    override fun toString(): String {
        return value
    }

    fun getPersianName(): String {
        return when (this) {
            UNVERIFIED -> Base.get().getString(R.string.authentication_status_not_authorized)
            VERIFYING -> Base.get().getString(R.string.authentication_status_pending)
            MISSING_DOCUMENTS -> Base.get().getString(R.string.authentication_status_incomplete)
            REJECTED -> Base.get().getString(R.string.authentication_status_rejected)
            VERIFIED -> Base.get().getString(R.string.authentication_status_authorized)
        }
    }

    /**
     * Returns the resource id rather than a resolved colour, so callers must still resolve it.
     */
    fun getStatusColor(): Int {
        return when (this) {
            UNVERIFIED -> R.color.carbon_red_600
            REJECTED -> R.color.carbon_red_600
            VERIFYING -> R.color.carbon_blue_600
            MISSING_DOCUMENTS -> R.color.carbon_orange_600
            VERIFIED -> R.color.carbon_green_600
        }
    }

    companion object {
        /**
         * Exact, case-sensitive match on value: "missingDocuments" gives MISSING_DOCUMENTS, while
         * "MissingDocuments", null or any unknown text gives null.
         */
        fun fromValue(text: String?): VerificationStatus? {
            return when (text) {
                UNVERIFIED.value -> UNVERIFIED
                VERIFYING.value -> VERIFYING
                MISSING_DOCUMENTS.value -> MISSING_DOCUMENTS
                VERIFIED.value -> VERIFIED
                REJECTED.value -> REJECTED
                else -> null
            }
        }
    }
}
