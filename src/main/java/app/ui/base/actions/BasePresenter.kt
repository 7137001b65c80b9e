/*
 * Turns user actions into DataManager calls. Each call runs through
 * schedulerProvider.transformer() and is subscribed with its own observer, and the disposable goes
 * into compositeDisposable. The only state the actions share is the view attached by showData.
 * Actions show progress on it, and the observers in these files read presenter.view again when a
 * result arrives, so a detached view turns both steps into no-ops. Many actions check server mode
 * first and show the no-internet state instead of calling the network. hideLoading clears the view
 * and disposes pending requests, so it belongs at the end of the screen's life.
 */
package app.ui.base.actions

import app.account.UserProfile
import app.data.DataManager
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
import app.payment.response.BillInfoResponse.BillInfo
import app.payment.response.BillListResponse.BillItem
import app.token.TokenResponse
import app.ui.base.fragment.BaseView
import app.util.Logger
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.metrix.sdk.Metrix
import java.util.HashMap

abstract class BasePresenter<V : BaseView>(var dataManager: DataManager, val schedulerProvider: SchedulerProvider,val compositeDisposable: CompositeDisposable) :
    PageContract<V> {
    /**
     * Set by showData and cleared by hideLoading. While it is null, progress calls and observer
     * callbacks are skipped.
     */
    var view: V? = null

    // Property forms of the DataManager getters, as the presenters read them.
    val DataManager.isServerMode: Boolean get() = isServerMode()
    val DataManager.userInfo2: UserProfile? get() = getUserInfo2()
    val DataManager.phone: String get() = getPhone()

    /**
     * Must run before any action, since actions reach the screen only through view.
     */
    override fun showData(view: V) {
        this.view = view
    }

    /**
     * Clears the view first, then disposes the pending requests so their observers stop. RxJava
     * disposes anything added to a disposed CompositeDisposable, so actions called after this
     * start no request.
     */
    override fun hideLoading() {
        Logger.log("BasePresenter , onDetach ")
        view = null
        compositeDisposable?.dispose()
    }

    /**
     * Requests the PDF link for identifier with no server-mode check. PdfDownloadObserver passes
     * the same identifier on to downloadFromUrl.
     */
    override fun showTitle(identifier: String) {
        Logger.log("BasePresenter getMehrDanaPdfDownloadLink")
        view?.showProgress()
        compositeDisposable.add(
            dataManager
                .getMehreDanaPdf(identifier)
                .compose(schedulerProvider.transformer())
                .subscribeWith(PdfDownloadObserver(this, identifier, view))
        )
    }



    /**
     * Resets the DataManager before logging out. This presenter's view and subscriptions are left
     * as they are.
     */
    override fun reset() {
        dataManager.reset()
        dataManager.logout()
    }

    /**
     * Deletes the transaction with this identifier, and MessageObserver shows the reply. When
     * offline it calls showNoInternet without the true flag that the other actions pass.
     */
    override fun showMessage(identifier: String) {
        if (!dataManager.isServerMode) view?.showNoInternet()
        else {
            view?.showProgress()
            compositeDisposable.add(
                dataManager
                    .deleteTransaction(identifier)
                    .compose(schedulerProvider.transformer())
                    .subscribeWith(MessageObserver(this, view))
            )
        }
    }

    /**
     * Loads one transaction by identifier with no server-mode check. The result dialog receives
     * only the first transaction of the reply.
     */
    override fun showError(identifier: String) {
        view?.showProgress()
        compositeDisposable.add(
            dataManager
                .getTransaction(identifier)
                .compose(schedulerProvider.transformer())
                .subscribeWith(TransactionListObserver(this, view, true, true))
        )
    }

    /**
     * Refreshes user info quietly: it shows no progress and makes no server-mode check.
     * StatusObserver receives the result.
     */
    override fun showEmpty() {
        compositeDisposable.add(
            dataManager.getUserInfo()
                .compose(schedulerProvider.transformer())
                .subscribeWith(StatusObserver(this, view))
        )
    }

    override fun showRetry() {

    }


    /**
     * Pays using the identifier from an earlier gateway response. If the response, its data or the
     * identifier is null, NullPointerException is thrown on the caller's thread after progress is
     * already shown, and no request is added.
     */
    override fun showResponse(
        response: GatewayResponse?
    ) {
        view?.showProgress()
        compositeDisposable.add(
            dataManager
                .payCredit(response?.data?.identifier ?: throw NullPointerException())
                .compose(schedulerProvider.transformer())
                .subscribeWith(TransactionResultObserver(this, view, true, true))
        )
    }

    /**
     * Verifies the payment with the gateway identifier and the token. The identifier is evaluated
     * first, so if both are missing the NullPointerException comes from it.
     * ResultNoProgressObserver does not call hideProgress itself.
     */
    override fun showResponseWith(
        request: GatewayResponse?,
        response: TokenResponse?
    ) {
        Logger.log("BasePresenter , onVerifyPayment")
        view?.showProgress()

        compositeDisposable.add(
            dataManager
                .validateParsian(
                    request?.data?.identifier ?: throw NullPointerException(),
                    response?.data?.token ?: throw NullPointerException()
                )
                .compose(schedulerProvider.transformer())
                .subscribeWith(ResultNoProgressObserver(this, view, true, true))
        )
    }



    /**
     * Starts the in-app payment for the gateway identifier. PaymentVerifyObserver passes the
     * returned token to openMplActivity. A missing identifier throws after showProgress, as in
     * showResponse.
     */
    override fun showItems(
        response: GatewayResponse?
    ) {
        Logger.log("BasePresenter onInAppClick")
        view?.showProgress()
        compositeDisposable.add(
            dataManager
                .initParsian(
                    response?.data?.identifier ?: throw NullPointerException()
                )
                .compose(schedulerProvider.transformer())
                .subscribeWith(PaymentVerifyObserver(this, view))
        )
    }


    override fun showFooter(
        request: MobileTopUpRequest?
    ) {

        // When online, the Metrix event is sent before the null check on request. A null request
        // therefore still logs the name, the phone, '-' fields and a price of 0.0, but starts no
        // top-up.
        Logger.log("BasePresenter performTopupTransaction")
        if (!dataManager.isServerMode) view?.showNoInternet(true)
        else {
            val userProfile = dataManager.userInfo2
            val name = userProfile?.name
            val phone = dataManager.phone
            val vp = HashMap<String, String>()
            vp["name"] = name ?: "-"
            vp["phone"] = phone
            vp["request_topup_phone"] = request?.mobile?.phoneNumber ?: "-"
            // A non-null isDirect is logged as "true" or "false".
            vp["request_is_direct"] = request?.isDirect?.toString() ?: "-"
            vp["request_transfer_to"] = request?.type ?: "-"
            // A priceRial that is null or not a plain number leaves 0.0. For example, "50000"
            // gives 50000.0, while "50,000" throws NumberFormatException, which the catch
            // swallows.
            var parsedPriceRial = 0.0

            try {
                request?.priceRial?.let { priceRialString ->
                    parsedPriceRial = priceRialString.toDouble()
                }
            } catch (e: NumberFormatException) {
            }

            val vn = HashMap<String, Double>()
            vn["price_rial"] = parsedPriceRial
            Metrix.getInstance().newEvent("vrjps", vp, vn)

            if (request != null) {

                // A detached view is only logged here; the top-up request is still sent.
                if (view == null) {
                    Logger.log("BasePresenter, getView is null")
                }
                view?.showProgress()

                compositeDisposable.add(
                    dataManager
                        .createMobileTopup(request.requestParams)
                        .compose(schedulerProvider.transformer())
                        .subscribeWith(FooterObserver(request, view, true, true, this))
                )
            }
        }
    }

    /**
     * Fetches the ticket download link with no server-mode check. TicketObserver gives the same
     * transaction and the link to downloadTicket.
     */
    override fun showSectionNotice(
        transaction: Transaction
    ) {
        Logger.log("BasePresenter onGenerateTicketDownLoadLinkClick")
        view?.showProgress()
        compositeDisposable.add(
            dataManager
                .getTicketDownloadLink(transaction.identifier)
                .compose(schedulerProvider.transformer())
                .subscribeWith(TicketObserver(this, transaction, view))
        )
    }

    /**
     * Books only when online and request is non-null. flightInfo is not sent with bookFlight; it
     * only travels on to CouponObserver.
     */
    override fun showCoupon(
        request: PassengerDataRequest?,
        flightInfo: FlightInfo
    ) {
        Logger.log("BasePresenter performFlightTransaction")

        if (!dataManager.isServerMode) view?.showNoInternet(true)
        else {
            if (request != null) {

                if (view == null) {
                    Logger.log("BasePresenter, getView is null")
                }
                view?.showProgress()

                compositeDisposable.add(
                    dataManager
                        .bookFlight(request)
                        .compose(schedulerProvider.transformer())
                        .subscribeWith(
                            CouponObserver(
                                request, view, true,
                                true, this, flightInfo
                            )
                        )
                )
            }
        }
    }

    /**
     * Withdraws request.amount to the account's iban. With a null account nothing happens, not
     * even progress.
     */
    override fun showPageItem(request: WithdrawalRequest) {
        if (!dataManager.isServerMode) view?.showNoInternet(true)

        else {
            Logger.log("BasePresenter performWithdrawalTransaction")
            request.account?.let {
                view?.showProgress()
                compositeDisposable.add(
                    dataManager
                        .createCreditWithdrawal(it.iban, request.amount)
                        .compose(schedulerProvider.transformer())
                        .subscribeWith(
                            ResultObserver(
                                view, true,
                                true, this, request
                            )
                        )
                )
            }

        }
    }

    /**
     * Adds credit for request.value. AddCreditObserver relies on request being non-null here.
     */
    override fun showSummary(
        request: IncreaseCreditRequest?
    ) {
        if (!dataManager.isServerMode) view?.showNoInternet(true)

        else {
            Logger.log("BasePresenter performAddCreditTransaction")
            if (request != null) {
                view?.showProgress()
                compositeDisposable.add(
                    dataManager
                        .addCreditTransaction(request.value)
                        .compose(schedulerProvider.transformer())
                        .subscribeWith(AddCreditObserver(request, view, true, true, this))
                )
            }
        }
    }


    /**
     * Buys the internet package using the map from request.toMap(). A null request does nothing.
     */
    override fun showHeader(
        request: PackageTransactionRequest?
    ) {
        if (!dataManager.isServerMode) view?.showNoInternet(true)
        else {
            Logger.log("BasePresenter performInternetTransaction")
            if (request != null) {
                view?.showProgress()
                compositeDisposable.add(
                    dataManager
                        .createMobileInternetTransaction(request.toMap())
                        .compose(schedulerProvider.transformer())
                        .subscribeWith(HeaderObserver(request, view, true, true, this))
                )
            }
        }
    }


    /**
     * Looks up the bill by billId and paymentId with no server-mode check.
     */
    override fun showItemRef(
        request: BillTransactionRequest
    ) {
        view?.showProgress()
        compositeDisposable.add(
            dataManager
                .getBillInquiry(request.billId, request.paymentId)
                .compose(schedulerProvider.transformer())
                .subscribeWith(ItemObserver(this, request, view))
        )
    }

    /**
     * Creates the charity transaction from amount and charityId. A null request does nothing.
     */
    override fun showStatus(request: CharityTransactionRequest?) {
        if (!dataManager.isServerMode) view?.showNoInternet(true)
        else {
            if (request != null) {
                view?.showProgress()
                compositeDisposable.add(
                    dataManager
                        .createCharityTransaction(
                            request.amount,
                            request.charityId
                        )
                        .compose(schedulerProvider.transformer())
                        .subscribeWith(
                            ReadyObserver(
                                request, view,
                                this
                            )
                        )
                )
            }
        }
    }

    /**
     * Makes the same createUtilityTransaction call as showSection but from a different request
     * type. Only the observer differs, carrying billInfo or billItem on to the result.
     */
    override fun showItemDetail(request: BillTransactionRequest, billInfo: BillInfo?) {
        if (!dataManager.isServerMode) view?.showNoInternet(true)
        else {
            view?.showProgress()
            compositeDisposable.add(
                dataManager
                    .createUtilityTransaction(request.requestParams)
                    .compose(schedulerProvider.transformer())
                    .subscribeWith(PageLoadObserver(this, request, billInfo, view))
            )
        }
    }

    override fun showSection(
        request: PhoneBillRequest, billItem: BillItem?
    ) {
        if (!dataManager.isServerMode)
            view?.showNoInternet(true)
        else {
            view?.showProgress()
            compositeDisposable.add(
                dataManager
                    .createUtilityTransaction(
                        request.requestParams
                    )
                    .compose(schedulerProvider.transformer())
                    .subscribeWith(SectionObserver(this, request, billItem, view))
            )
        }
    }

    /**
     * Saves a shortcut for the transaction's identifier, and a null transaction does nothing.
     * DetailObserver receives only the view and this presenter, not the transaction.
     */
    override fun showNotice(transaction: Transaction?) {
        if (!dataManager.isServerMode) view?.showNoInternet(true)
        else {
            transaction?.let {
                view?.showProgress()
                compositeDisposable.add(
                    dataManager
                        .createShortcut(transaction.identifier)
                        .compose(schedulerProvider.transformer())
                        .subscribeWith(
                            DetailObserver(view, this)
                        )
                )
            }

        }
    }


    /**
     * True between showData and hideLoading.
     */
    val isViewAttached: Boolean
        get() = view != null

    companion object


}
