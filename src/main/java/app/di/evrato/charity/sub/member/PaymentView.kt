/*
 * Declares the screen callbacks for recurrent charity payments on top of BaseView: notification
 * settings, payment method display and update, and a pay amount.
 */
package app.di.evrato.charity.sub.member

import app.charity.model.EditRecurrentCharityRequest
import app.charity.model.RecurrentPayment
import app.ui.base.fragment.BaseView

interface PaymentView : BaseView {
    fun showNotifySettings(charityPayment: EditRecurrentCharityRequest )
    fun showPaymentMethod(charityPayment: RecurrentPayment)
    fun updatePaymentMethod(payment: RecurrentPayment)
    fun showPayAmount(value: Int)
}
