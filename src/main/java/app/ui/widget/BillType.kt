/*
 * Each bill kind carries a numeric id, the name used by the inquiry and a string resource. title
 * looks the string up through Base on every access rather than storing it.
 */
package app.ui.widget

import androidx.annotation.StringRes
import ir.mimelin.android.Base
import ir.mimelin.android.R

/**
 * Kinds of utility bill. typeId is the kind digit of a bill id (its second-to-last digit), value
 * the name the bill inquiry returns.
 */
enum class BillType(val typeId: Int, val value: String, @StringRes private val titleRes: Int) {
    WATER(1, "water", R.string.bill_type_water),
    ELECTRICITY(2, "electricity", R.string.bill_type_electricity),
    GAS(3, "gas", R.string.bill_type_gas),
    PHONE(4, "phone", R.string.bill_type_phone),
    MOBILE(5, "mobile", R.string.bill_type_mobile),
    MUNICIPALITY(6, "municipality", R.string.bill_type_municipality),
    TAX(8, "tax", R.string.bill_type_tax),
    DRIVING_FINE(9, "drivingFine", R.string.bill_type_driving_fine);

    val title: String
        get() = Base.get().getString(titleRes)

    /**
     * getTitle compares the decimal text of typeId exactly, so "8" gives the tax title while "08"
     * or " 8" give "". No kind has id 7. getString ignores case, so "DRIVINGFINE" finds
     * DRIVING_FINE.
     */
    companion object {
        /** Title for a type id given as text; "" when unknown. */
        fun getTitle(typeId: String?): String = values().firstOrNull { it.typeId.toString() == typeId }?.title ?: ""

        /** Title for a type name; "" when unknown. */
        fun getString(value: String?): String = values().firstOrNull { it.value.equals(value, true) }?.title ?: ""
    }
}
