/*
 * Each constant ties a server value to a number-prefix pattern, a display name, colour and icon
 * resources, and the charge and SIM kinds offered for it; MOKHABERAT offers none. fromPhoneNumber
 * normalises typed text and tests it against the patterns. fromValue maps server text back to a
 * constant, and the other companion helpers build on it. The nested enums carry their own server
 * values and string resources. ChargeType.fromValue compares case-sensitively, unlike
 * Operator.fromValue.
 */
package app.ui.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.util.toEnglishNumber
import ir.mimelin.android.Base
import ir.mimelin.android.R

/**
 * Phone operators. value is what the server takes and returns; prefix matches a number in the
 * local 0 form (landlines start with 01 to 08 and belong to MOKHABERAT).
 */
enum class Operator(
    val value: String,
    private val prefix: Regex,
    @StringRes private val nameRes: Int,
    @ColorRes val operatorNameTextColor: Int,
    @DrawableRes val iconRes: Int,
    val chargeTypes: List<ChargeType>,
    val simcardTypes: List<SimcardType>
) {
    /**
     * Matches 0901 to 0905, 0930, 0933 to 0939 and 0941, so "0931" matches no constant.
     */
    IRANCELL("IRANCELL", Regex("^09(0[1-5]|3[03-9]|41)"), R.string.operator_irancell, R.color.operator_irancell,
        R.drawable.ic_operator_irancell_24,
        listOf(ChargeType.NORMAL, ChargeType.AMAZING_IRANCELL, ChargeType.YOUNG, ChargeType.LADIES, ChargeType.IRANCELL_POSTPAID_BILL),
        listOf(SimcardType.PREPAID, SimcardType.POSTPAID)),
    MCI("MCI", Regex("^09(1[0-9]|9[0-4])"), R.string.operator_mci, R.color.operator_mci,
        R.drawable.ic_operator_hamrah_aval_24, listOf(ChargeType.NORMAL), listOf(SimcardType.PREPAID, SimcardType.POSTPAID)),
    RIGHTEL("RIGHTEL", Regex("^092[0-2]"), R.string.operator_rightel, R.color.operator_rightel,
        R.drawable.ic_operator_rightel_24, listOf(ChargeType.NORMAL, ChargeType.AMAZING_RIGHTEL),
        listOf(SimcardType.PREPAID, SimcardType.POSTPAID)),
    /**
     * Any 0 followed by 1 to 8. All the mobile patterns start with 09, so the four patterns never
     * overlap and at most one constant matches a number.
     */
    MOKHABERAT("MOKHABERAT", Regex("^0[1-8]"), R.string.operator_mokhaberat, R.color.operator_mokhaberat,
        R.drawable.ic_operator_mokhaberat_24, emptyList(), emptyList());

    val persianName: String
        get() = Base.get().getString(nameRes)

    /** Direct top-up kinds: value goes to the server, chargeNameFa labels the choice, chargeTitle the invoice. */
    enum class ChargeType(val value: String, @StringRes val chargeNameFa: Int, @StringRes val chargeTitle: Int) {
        NORMAL("normal", R.string.charge_type_normal, R.string.charge_title_normal),
        YOUNG("young", R.string.charge_type_young, R.string.charge_title_young),
        LADIES("ladies", R.string.charge_type_ladies, R.string.charge_title_ladies),
        AMAZING_IRANCELL("amazingIrancell", R.string.charge_type_amazing_irancell, R.string.charge_title_amazing_irancell),
        AMAZING_RIGHTEL("amazingRightel", R.string.charge_type_amazing_rightel, R.string.charge_title_amazing_rightel),
        IRANCELL_POSTPAID_BILL("irancellPostpaidBill", R.string.charge_type_irancell_postpaid_bill, R.string.charge_title_irancell_postpaid_bill);

        companion object {
            /**
             * An exact, case-sensitive match on value; null or unknown text gives null.
             */
            fun fromValue(value: String?): ChargeType? = values().firstOrNull { it.value == value }
        }
    }

    enum class SimcardType(val value: String, @StringRes val simTypeFa: Int) {
        PREPAID("prepaid", R.string.sim_type_prepaid),
        POSTPAID("postpaid", R.string.sim_type_postpaid)
    }

    companion object {
        /**
         * Spaces are dropped and a +98, 0098 or 98 country prefix becomes 0. Works on partly typed
         * numbers too; null when no prefix matches.
         */
        fun fromPhoneNumber(phoneNumber: String?): Operator? {
            // Trace: "+98 912 34" loses its spaces to give "+9891234", and the country prefix
            // becomes 0, giving "091234". Text that is only "98" becomes "0", which no pattern
            // matches.
            val number = phoneNumber?.toEnglishNumber()?.replace(" ", "")
                ?.replaceFirst(Regex("^(\\+98|0098|98)"), "0") ?: return null
            // containsMatchIn with the ^ anchor tests only the start. So a mobile operator appears
            // from the fourth digit: "091" gives null, and "0912" gives MCI.
            return values().firstOrNull { it.prefix.containsMatchIn(number) }
        }

        /** Case-insensitive match on value; null or unknown text gives null. */
        fun fromValue(value: String?): Operator? = values().firstOrNull { it.value.equals(value, true) }

        /** The Persian name for a server value, or "" for an unknown one. */
        fun persianName(value: String?): String = fromValue(value)?.persianName ?: ""

        /** 0 when there is no operator. */
        @DrawableRes
        fun getOperatorIcon(operator: Operator?): Int = operator?.iconRes ?: 0
    }
}
