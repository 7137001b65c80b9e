/*
 * Bill payment request built from a phone bill inquiry: phone and operator come from the form, and
 * mBillInfo is set once a bill is chosen. requestParams sends only the bill and payment ids, so
 * phone and operator are not among its fields, and getTitle picks the title from the number's
 * form.
 */
package app.payment

import app.payment.response.BillListResponse.BillItem
import app.ui.widget.Operator
import app.util.CommonUtils
import app.util.toEnglishNumber
import ir.mimelin.android.Base
import ir.mimelin.android.R

/**
 * Data class equality also covers mBillInfo, because it is a constructor parameter.
 */
data class PhoneBillRequest (
        val phone: String,
        val operator: Operator,
        var mBillInfo: BillItem? = null
): BaseRequest() {
    /**
     * Example: before a bill is set, the result is billid "" and paymentid "".
     */
    val requestParams: Map<String, String> get() {
        val params = HashMap<String, String>()
        // Ids go through toEnglishNumber before sending. A missing bill item or id sends an empty
        // value and does not drop the key.
        params["billid"] = mBillInfo?.billId?.toEnglishNumber() ?: ""
        params["paymentid"] = mBillInfo?.paymentId?.toEnglishNumber() ?: ""
        return params
    }

    override fun getTitle(): String {
        // The mobile check runs before the landline check, so a number passing both is titled as a
        // mobile bill.
        return when {
            CommonUtils.isMobileNumber(phone) -> {
                Base.get().getString(R.string.paying_mobile_bill)
            }
            CommonUtils.isValidLandline(phone) -> {
                Base.get().getString(R.string.paying_telephone_bill)
            }
            else -> {
                Base.get().getString(R.string.paying_the_bill)
            }
        }
    }

}
