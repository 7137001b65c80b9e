package app.ui.widget

import ir.mimelin.android.Base
import ir.mimelin.android.R

/**
 * enum class for payment methods.
 */
enum class PaymentMethod(val value: String) {
    PARSIAN_MPL("parsianMPL"),
    PARSIAN("parsian"),
    CREDIT("credit");

    val persianName : String
        get() {
            val resources = Base.get()
            return when (this) {
                // PARSIAN_MPL and PARSIAN share one label, so the shown name alone cannot tell
                // them apart.
                PARSIAN_MPL -> resources.getString(R.string.parsian)
                PARSIAN -> resources.getString(R.string.parsian)
                CREDIT -> resources.getString(R.string.credit)
            }
        }

    /**
     * Returns the raw value, which getLocalizedName compares against; changing it breaks that
     * lookup.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Get the localized name of a payment method
         * @param name payment method string value
         * @return localized name, or an empty string for an unknown value
         */
        fun getLocalizedName(name: String): String {
            val resources = Base.get()
            // Matching is exact and case-sensitive, so "Credit" gives an empty string.
            return when (name) {
                PARSIAN_MPL.toString() -> resources.getString(R.string.parsian)
                PARSIAN.toString() -> resources.getString(R.string.parsian)
                CREDIT.toString() -> resources.getString(R.string.credit)
                else -> ""
            }
        }
    }
}
