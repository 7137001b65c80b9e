/*
 * Lists the insurance kinds with the string codes that identify them, and maps a code to an icon
 * or a localized title. toString returns the code, so an entry prints as its code string.
 */
package app.di.insurance.dana

import androidx.annotation.DrawableRes
import ir.mimelin.android.Base
import ir.mimelin.android.R

enum class InsuranceType(val value: String) {
    THIRDPARTY("thirdparty"),
    BODY("carbody"),
    DISASTERS("incidents"),
    PERSONAL("personal");

    companion object {
        /**
         * Matching on the code is exact and case-sensitive. "thirdparty" and "carbody" share one
         * icon, and any other code returns 0, which a caller must treat as no drawable.
         */
        @DrawableRes
        fun getDrawableRes(name: String): Int {
            return if (name == InsuranceType.THIRDPARTY.value ||
                    name == InsuranceType.BODY.value)
                R.drawable.ic_detail_insurance
            else if (name == InsuranceType.DISASTERS.value)
                R.drawable.ic_detail_general
            else if (name == InsuranceType.PERSONAL.value)
                R.drawable.ic_detail_medical
            else
                0
        }

        /**
         * Reads the string through the app's Base instance; for example, "carbody" gives the
         * car-body title. A null or unknown code returns null.
         */
        fun getTitle(type: String?): String? {
            return if (type == InsuranceType.THIRDPARTY.value)
                Base.getInstance().getString(R.string.insurance_car_thirdparty)
            else if (type == InsuranceType.BODY.value)
                Base.getInstance().getString(R.string.insurance_car_body)
            else if (type == InsuranceType.DISASTERS.value)
                Base.getInstance().getString(R.string.general_insurance)
            else if (type == InsuranceType.PERSONAL.value)
                Base.getInstance().getString(R.string.personal_accident)
            else null
        }
    }

    override fun toString(): String {
        return value
    }
}
