/*
 * Callbacks the phone bill presenter uses to show saved numbers with an optional message, and then
 * the bills for a request.
 */
package app.fentelio.view

import app.account.UserPhoneNumber
import app.payment.PhoneBillRequest
import app.payment.response.BillListResponse
import app.ui.base.fragment.BaseView

interface PayBillView : BaseView {
    fun showBillList(ownList: ArrayList<UserPhoneNumber>, otherList: ArrayList<UserPhoneNumber>, msg: String?)
    /**
     * bills may be null.
     */
    fun showBillTransaction(request: PhoneBillRequest, bills: ArrayList<BillListResponse.BillItem>?)
}
