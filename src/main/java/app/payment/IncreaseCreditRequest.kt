/*
 * Credit top-up request holding a value string, titled from the increase_credit string resource.
 */
package app.payment

import ir.mimelin.android.Base
import ir.mimelin.android.R

class IncreaseCreditRequest : BaseRequest() {
    var value: String = ""

    override fun getTitle(): String {
        return Base.get().getString(R.string.increase_credit)
    }
}
