/*
 * View contract for the card-to-card screen: implementers supply showPaymentDetails and
 * dismissProgress, while onServerModeDisabled and showNotice default to BaseView's
 * showNoInternet(true) and showResultDialog.
 */
package app.moneytransfer.view

import app.payment.GatewayResponse
import app.payment.Transaction
import app.token.TokenResponse
import app.ui.base.fragment.BaseView

/**
 * The card-to-card screen, MoneyTransferActivity.
 */
interface MoneyTransferMvpView : BaseView {

    /**
     * Opens the card-to-card payment with the token of the created transfer.
     */
    fun showPaymentDetails(token: TokenResponse?, paymentUrlResponse: GatewayResponse)

    /**
     * Shows what a card-to-card payment may fail on, before the transfer starts.
     */
    fun dismissProgress()

    /**
     * A guest cannot transfer: the login offer comes back to this screen.
     */
    fun onServerModeDisabled() = showNoInternet(true)

    /**
     * The transaction goes to showResultDialog as given, null included.
     */
    fun showNotice(transaction: Transaction?) = showResultDialog(transaction)
}
