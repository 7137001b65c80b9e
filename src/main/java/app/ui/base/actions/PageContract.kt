/*
 * Declares what a page presenter offers its view. This covers resetting, showing data, titles,
 * messages, errors, empty and retry states, and one entry point for each payment kind: credit
 * increase, phone bill, flight coupon, bill items, charity, top-up, package, withdrawal and
 * gateway responses. V is the view type handed to showData and may be nullable.
 */
package app.ui.base.actions

import app.flight.booking.model.FlightInfo
import app.flight.booking.model.PassengerDataRequest
import app.payment.PhoneBillRequest
import app.payment.BillTransactionRequest
import app.payment.CharityTransactionRequest
import app.payment.GatewayResponse
import app.payment.IncreaseCreditRequest
import app.payment.MobileTopUpRequest
import app.payment.PackageTransactionRequest
import app.payment.Transaction
import app.payment.WithdrawalRequest
import app.payment.response.BillInfoResponse
import app.payment.response.BillListResponse
import app.token.TokenResponse
import app.ui.base.fragment.BaseView

interface PageContract<V : BaseView?> {
    fun reset()

    fun showData(data: V)

    fun showMessage(message: String)

    fun showSummary(model: IncreaseCreditRequest?)

    /**
     * The bill item may be null, while the phone bill request may not.
     */
    fun showSection(model: PhoneBillRequest, params: BillListResponse.BillItem?)

    fun showCoupon(model: PassengerDataRequest?, ref: FlightInfo)

    fun showItemRef(model: BillTransactionRequest)

    /**
     * The bill info is nullable, matching the info a lookup may fail to return.
     */
    fun showItemDetail(model: BillTransactionRequest, params: BillInfoResponse.BillInfo?)

    fun showStatus(model: CharityTransactionRequest?)

    fun showFooter(model: MobileTopUpRequest?)

    fun showHeader(model: PackageTransactionRequest?)

    fun showResponse(response: GatewayResponse?)

    /**
     * Pairs a gateway response with a token response, and either may be null.
     */
    fun showResponseWith(response: GatewayResponse?, model: TokenResponse?)

    fun showNotice(transaction: Transaction?)

    fun showPageItem(page: WithdrawalRequest)

    fun hideLoading()

    fun showItems(model: GatewayResponse?)
    /**
     * Unlike showNotice, this requires a non-null transaction.
     */
    fun showSectionNotice(transaction: Transaction)

    fun showError(message: String)

    fun showEmpty()

    fun showTitle(title: String)

    fun showRetry()
}
