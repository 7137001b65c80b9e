/*
 * Declares the screen actions that presenters call. Some members are default bodies that call
 * another member of this interface, so an implementer overrides the target and the alias follows.
 * Java implementers do not inherit these bodies and must forward through BaseView.DefaultImpls
 * themselves.
 */
package app.ui.base.fragment

import androidx.annotation.StringRes
import app.flight.booking.model.FlightInfo
import app.flight.booking.model.PassengerDataRequest
import app.flight.booking.model.UrlResponse
import app.payment.BillTransactionRequest
import app.payment.CharityTransactionRequest
import app.payment.PhoneBillRequest
import app.payment.GatewayResponse
import app.payment.IncreaseCreditRequest
import app.payment.MobileTopUpRequest
import app.payment.PackageTransactionRequest
import app.payment.Transaction
import app.payment.WithdrawalRequest
import app.payment.WithdrawalResponse
import app.payment.response.BillInfoResponse.BillInfo
import app.payment.response.BillListResponse.BillItem
import app.radio.model.PaymentSettings
import app.token.TokenResponse

/**
 * What presenters and observers ask of a screen. BaseActivity does the work; BaseFragment hands
 * each call to its hosting BaseActivity. The defaults below are other names for the same work.
 */
interface BaseView {

    fun showLoading()

    fun hideProgress()

    /**
     * Calls showLoading on the implementer, so an override of showLoading also changes
     * showProgress.
     */
    fun showProgress() = showLoading()

    fun hideLoading() = hideProgress()

    fun showSnackbarMessage(message: String)

    fun showLoggedMessage(message: String)

    /**
     * Plain messages go to the logged variant, not to the snackbar.
     */
    fun showMessage(message: String) = showLoggedMessage(message)

    fun showErrorMessage(message: String)

    fun showError(error: String, productCode: Int)

    /**
     * code is passed on as showError's productCode.
     */
    fun showErrorCode(message: String, code: Int) = showError(message, code)

    fun showResMessage(@StringRes res: Int)

    fun showStringResource(@StringRes messageId: Int)

    fun showMessageResource(@StringRes message: Int)

    fun showErrorResId(@StringRes res: Int) = showResMessage(res)

    /**
     * Same as showErrorResId: the resource is shown as an ordinary message.
     */
    fun showIoError(@StringRes res: Int) = showResMessage(res)

    /** Guest mode: offers login; true comes back to this screen after it. */
    fun showMustLoginDialog(comebackToThisActivityAfterLogin: Boolean = false)

    /**
     * Has the same default of false. A missing connection reuses the login dialog.
     */
    fun showNoInternet(comebackToThisActivityAfterLogin: Boolean = false) =
        showMustLoginDialog(comebackToThisActivityAfterLogin)

    fun openSplashOnTokenExpire()

    /**
     * Session expiry reuses the token-expiry path.
     */
    fun onSessionExpired() = openSplashOnTokenExpire()

    fun openUrl(url: String, isInApp: Boolean)

    /**
     * Returns whether the copy happened.
     */
    fun copyToClipboard(text: String): Boolean

    fun registerWidgets()

    fun showResultDialog(transaction: Transaction?)

    fun showInQueueDialog(request: WithdrawalRequest, response: WithdrawalResponse?)

    fun openMplActivity(token: TokenResponse?)

    fun downloadTicket(transaction: Transaction, urlResponse: UrlResponse?)

    fun downloadFromUrl(identifier: String, url: String?)

    fun showTopUpInvoice(request: MobileTopUpRequest, details: GatewayResponse?, paymentSetting: PaymentSettings)

    fun showAddCreditInvoice(request: IncreaseCreditRequest, details: GatewayResponse?, paymentSetting: PaymentSettings)

    fun showBillInvoice(request: CharityTransactionRequest, details: GatewayResponse?, paymentSetting: PaymentSettings)

    fun showFlightInvoice(request: PassengerDataRequest, flightInfo: FlightInfo, details: GatewayResponse?, paymentSetting: PaymentSettings)

    fun showNetPackageInvoice(request: PackageTransactionRequest, details: GatewayResponse?, paymentSetting: PaymentSettings)

    fun showBillPayInvoice(request: BillTransactionRequest, info: BillInfo?, gateways: GatewayResponse?, paymentSetting: PaymentSettings)

    fun showChargeInvoice(request: PhoneBillRequest, info: BillItem?, details: GatewayResponse?, paymentSetting: PaymentSettings)

    fun showBillInfoDetail(request: BillTransactionRequest, info: BillInfo?)
}
