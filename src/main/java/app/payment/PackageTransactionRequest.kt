/*
 * Internet package purchase request: toMap builds the server fields, getTitle the payment title
 * from the amount title and the operator's Persian name, and priceToman turns the rial price into
 * toman for display.
 */
package app.payment

import app.account.UserPhoneNumber
import app.ui.widget.Operator
import app.util.toEnglishNumber
import ir.mimelin.android.Base
import ir.mimelin.android.R
import java.util.HashMap

/**
 * Defaults are empty strings, so an unfilled request still maps every key.
 */
data class PackageTransactionRequest(
        var operator: String? = "",
        var packageId: String = "",
        var packageName: String = "",
        var mobile: UserPhoneNumber? = null,
        var priceRial: String = "",
        var simType: String = ""
) : BaseRequest() {
    override fun getTitle(): String =
        Base.get().getString(R.string.wizard_amount_title) + " " + Operator.persianName(operator)

    /**
     * Integer division drops any remainder, so "125005" gives "12500"; an empty or non-numeric
     * priceRial makes toInt throw.
     */
    val priceToman: String get() {
        return (priceRial.toInt() / 10).toString()
    }

    /**
     * packageName is not sent; a null operator or mobile is sent as an empty string.
     */
    fun toMap(): Map<String, String> {
        val map = HashMap<String, String>()

        map["operator"] = this.operator ?: ""
        map["packageId"] = this.packageId
        map["mobile"] = mobile?.phoneNumber?.toEnglishNumber() ?: ""
        // Only priceRial and mobile go through toEnglishNumber; packageId and simType are sent as
        // stored.
        map["priceRial"] = priceRial.toEnglishNumber()
        map["simType"] = simType

        return map
    }
}
