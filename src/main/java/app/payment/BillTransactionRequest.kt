package app.payment

import app.util.toEnglishNumber

data class BillTransactionRequest(val billId: String, val paymentId: String)
    : BaseRequest() {
    /**
     * The keys are lowercase "billid" and "paymentid", the same ones PhoneBillRequest sends.
     */
    val requestParams: Map<String, String> get() {
        val params = HashMap<String, String>()
        params["billid"] = billId.toEnglishNumber()
        params["paymentid"] = paymentId.toEnglishNumber()
        return params
    }

    override fun getTitle(): String {
        return ""
    }

}
