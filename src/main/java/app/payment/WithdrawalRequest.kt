package app.payment

import app.account.Iban
import ir.mimelin.android.Base
import ir.mimelin.android.R

class WithdrawalRequest : BaseRequest() {
    var account: Iban? = null
    var amount = ""

    // An empty amount is stored as "0" before the last character is cut off
    val trimmedAmount: String
        get() {
            if (amount == "") {
                amount = "0"
            }
            // Drops the final character, so "12340" gives "1234". An empty amount gives "" because
            // the stored "0" is cut too.
            return amount.substring(0, amount.length - 1)
        }
    override fun getTitle(): String =
        Base.get().getString(R.string.withdrawal_request_title)
}
