/*
 * Hands back the recurring payments implementation unchanged, so callers see it through the
 * RecurringPaymentsPresenter interface.
 */
package app.di.evrato.charity.sub

import app.di.evrato.charity.sub.member.PaymentView
import app.recurring.payments.presenter.RecurringPaymentsPresenter
import app.recurring.payments.presenter.RecurringPaymentsPresenterImpl

class PaymentsPresenterWrapper {

    fun wrap(
        presenter: RecurringPaymentsPresenterImpl<PaymentView>
    ): RecurringPaymentsPresenter<PaymentView> = presenter
}
