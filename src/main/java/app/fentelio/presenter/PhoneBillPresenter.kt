/*
 * Presenter contract for the phone bill screen: PageContract's lifecycle calls plus requestBill,
 * which PhoneBillPresenterImpl implements.
 */
package app.fentelio.presenter

import app.fentelio.view.PayBillView
import app.ui.base.actions.PageContract
import app.ui.widget.Operator

interface PhoneBillPresenter<V : PayBillView> : PageContract<V> {

    /**
     * Starts a bill inquiry for the given phone number and operator.
     */
    fun requestBill(phone: String, operator: Operator)
}
