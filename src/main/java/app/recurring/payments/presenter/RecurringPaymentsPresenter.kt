/*
 * Declares the page operations a recurring payments presenter offers to its PaymentView, adding
 * payment creation, deletion, update and pay amount display to PageContract.
 */
package app.recurring.payments.presenter

import app.charity.model.EditRecurrentCharityRequest
import app.charity.model.RecurrentCharityRequest
import app.charity.model.RecurrentPayment
import app.ui.base.actions.PageContract
import app.di.evrato.charity.sub.member.PaymentView

interface RecurringPaymentsPresenter<V : PaymentView> : PageContract<V> {

    fun showSummary(model: RecurrentPayment?)

    fun updatePayment(
        model: EditRecurrentCharityRequest,
        paymentId: String?
    )

    fun showHeader(model: RecurrentCharityRequest)

    fun showActivePayment()

}
