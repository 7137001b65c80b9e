/*
 * Shared base activity for the app's screens. It handles loading dialogs, snackbar messages, the
 * soft keyboard, opening links, sharing and the clipboard, storage-permission checks, and file
 * downloads. It also runs the common payment flow. Each show*Invoice method stores the request,
 * the gateway response and the payment settings in fields. The invoice sheet's button callbacks
 * then read those fields and pass them to presenter, or open a payment URL. onResume and
 * onActivityResult pick the flow up again when the user comes back from a browser or from the
 * PaymentInitiator activity. Finished transactions are shown by showResultDialog, which picks one
 * result sheet builder from the transaction's kind flags.
 */
package ir.mimelin.android.ui.base.view

import android.Manifest
import android.annotation.TargetApi
import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.LocaleList
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import ir.mimelin.android.Base
import ir.mimelin.android.R
import app.card.model.DebitCard
import app.account.UserPhoneNumber
import app.payment.response.BillInfoResponse.BillInfo
import app.payment.response.BillListResponse.BillItem
import app.flight.booking.model.FlightInfo
import app.flight.booking.model.PassengerDataRequest
import app.flight.booking.model.UrlResponse
import app.token.TokenResponse
import app.payment.IncreaseCreditRequest
import app.payment.BaseRequest
import app.payment.PhoneBillRequest
import app.payment.BillTransactionRequest
import app.payment.CharityTransactionRequest
import app.payment.GatewayResponse
import app.payment.MobileTopUpRequest
import app.payment.PackageTransactionRequest
import app.payment.Transaction
import app.payment.WithdrawalRequest
import app.payment.WithdrawalResponse
import app.radio.model.PaymentSettings
import api.client.ProductCodeList
import app.ui.widget.Operator.ChargeType
import app.ui.widget.TripType
import app.ui.base.actions.PageContract
import app.ui.base.fragment.AuthNavigator
import app.ui.base.fragment.BaseFragment
import app.ui.base.fragment.BaseView
import app.ui.base.fragment.PageOpener
import app.ui.base.fragment.ShowMessageListener
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity
import ir.mimelin.android.ui.profile.tabs.credit.authorize.view.AuthorizeActivity
import app.ui.sheet.ButtonSheetDialog
import app.ui.sheet.ConfirmBottomSheet
import app.ui.sheet.ConfirmSheetBuilder
import app.ui.sheet.DetailsBottomSheet
import app.ui.sheet.InfoSummarySheet
import app.ui.sheet.SelectBottomSheetDialog
import app.ui.sheet.SelectableInputBottomSheet
import app.ui.sheet.TransactionBottomSheet
import app.ui.model.TitledItemModel
import ir.mimelin.android.ui.splash.view.SplashActivity
import ir.mimelin.android.ui.useful.FlightPurchaseDetailBottomSheet
import ir.mimelin.android.ui.widgets.StackWidgetDestCardProvider
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardProvider
import ir.mimelin.android.ui.widgets.WidgetQuickAccessProvider
import app.util.CommonUtils
import app.util.FontUtils
import app.util.Logger
import app.util.NetworkUtils
import app.util.ResourceUtils
import app.util.currentTimeMillis
import app.util.toSpannablePrice
import ir.normebex.mpl.pecpayment.view.PaymentInitiator
import org.jetbrains.anko.browse
import org.jetbrains.anko.intentFor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.Random

/**
 * Implements the listener interfaces of the sheets it builds, so each sheet is handed `this` and
 * calls back here. Every presenter call is written `presenter?.`, so it is skipped without error
 * while a subclass has not set presenter.
 */
abstract class BaseActivity : AppCompatActivity(),
        BaseView,
        BaseFragment.OnFragmentInteractionListener,
        ButtonSheetDialog.OnButtonClickListener,
        TransactionBottomSheet.ButtonListener,
        DetailsBottomSheet.OnDetailsActionListener,
        ConfirmSheetBuilder.IdentifierCallback {

    /**
     * The last snackbar made by showSnackbar. While it is on screen, showSnackbar drops new
     * messages. showError dismisses it before showing its sheet.
     */
    var snackbar: Snackbar? = null
    /**
     * Only onDestroy reads it here. When it is non-null, onDestroy cancels it three seconds after
     * the activity is destroyed.
     */
    var toast: Toast? = null
    /**
     * showLoading replaces it each time. hideProgress cancels it only while it is showing and
     * keeps the reference afterwards.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Set to true just before onConfirmClick leaves for an external payment page. onResume
     * consumes it once, and only while transactionRequest and paymentDetails are both still set.
     */
    var fetchOnResume: Boolean = false
    /**
     * Set by onAcceptClick. showError clears it together with retryPending and inAppPaying.
     */
    private var payWithCreditPending: Boolean = false
    /**
     * Cleared in showError together with the other two pending flags.
     */
    private var retryPending: Boolean = false
    /**
     * Set by onEditClick when the gateway response carries an identifier. Cleared in showError.
     */
    private var inAppPaying: Boolean = false
    /**
     * Stored by every invoice method except showCardInvoice. onConfirmClick reads inAppBrowser to
     * choose a custom tab or the external browser. The invoice methods read payWithCredit to
     * decide whether to skip the sheet.
     */
    var paymentSetting: PaymentSettings? = null
    /**
     * Kept from the last showFlightInvoice call.
     */
    private var flightInfo: FlightInfo? = null
    /**
     * Token saved by openMplActivity. onActivityResult handles the payment result only while it is
     * non-null.
     */
    var mplRequest: TokenResponse? = null

    /**
     * Receives the user's choices from the sheets and callbacks. May be null, in which case those
     * calls do nothing.
     */
    var presenter: PageContract<*>? = null
    /**
     * Request behind the invoice currently shown. Each invoice method overwrites it. onCancel, and
     * onRetry without a transaction, dispatch on its runtime type. onResume requires it to be
     * non-null. showCardTransferDialog adds a phone row when it is a PhoneBillRequest.
     */
    var transactionRequest: BaseRequest? = null
    /**
     * Set by showBillPayInvoice. Passed to presenter together with a BillTransactionRequest
     * whenever that bill invoice is shown again.
     */
    private var billInfo: BillInfo? = null
    /**
     * Set by showChargeInvoice. onCancel passes it back together with a PhoneBillRequest.
     */
    private var chargeInfo: BillItem? = null
    /**
     * Gateway response of the latest invoice. It supplies the gateway list, the payment URL, the
     * payment identifier and the credit flags that the button callbacks read.
     */
    var paymentDetails: GatewayResponse? = null
    /**
     * Saved when onReject has to ask for storage permission. A granted result for request code
     * 10001 passes it back to onReject.
     */
    private var pendingTransaction: Transaction? = null
    /**
     * Saved when onIdentifierSelected has to ask for storage permission. A granted result for
     * request code 10002 passes it back.
     */
    private var pendingIdentifier = ""

    /**
     * With two or more gateways, the user picks one from a sheet, and that gateway's own url is
     * opened. With none, one, or no response at all, paymentUrl is opened instead. A null
     * paymentUrl becomes an empty string. For example, a response with exactly one gateway takes
     * the else branch, so data.paymentUrl is used rather than that gateway's url.
     */
    override fun onConfirmClick() {
        Logger.log("BaseActivity onInternetPayingClick")
        val gateways = paymentDetails?.data?.payment?.gateways
        // show method list
        if (!gateways.isNullOrEmpty() && gateways.size > 1) {
            // isNullOrEmpty on the line above also lets the compiler treat gateways as non-null,
            // so the indexing in the click listener compiles without further checks.
            val gatewaySheet = SelectableInputBottomSheet(this)
            gatewaySheet.setTitle(getString(R.string.select_payment_gateway))
            gatewaySheet.setItems(gateways)
            // position indexes the same list that was passed to setItems, so the two must stay in
            // the same order.
            gatewaySheet.setItemClickListener { position ->
                fetchOnResume = true
                // `== true` treats a null paymentSetting or a null inAppBrowser flag as false,
                // which opens the external browser.
                openUrl(gateways[position].url, paymentSetting?.inAppBrowser == true)
            }
            gatewaySheet.show()
        } else {
            // fetch transaction on resume
            fetchOnResume = true
            // open the payment url
            openUrl(paymentDetails?.data?.paymentUrl.orEmpty(), paymentSetting?.inAppBrowser == true)
        }
    }

    /**
     * Shows the invoice for the stored request again by passing it back to presenter. Explicit
     * casts are needed because transactionRequest is a mutable property, so Kotlin does not
     * smart-cast it. Bill requests go with billInfo and phone bills with chargeInfo. A request
     * type with no branch, such as PassengerDataRequest, does nothing.
     */
    override fun onCancel() {
        if (transactionRequest == null) return
        when (transactionRequest) {
            is MobileTopUpRequest -> {
                Logger.log("BaseActivity onRepeatTransactionClick is MobileTopUpRequest")
                presenter?.showFooter(transactionRequest as MobileTopUpRequest)
            }
            is PackageTransactionRequest -> presenter?.showHeader(transactionRequest as PackageTransactionRequest)
            is BillTransactionRequest -> presenter?.showItemDetail(transactionRequest as BillTransactionRequest, billInfo)
            is PhoneBillRequest -> presenter?.showSection(transactionRequest as PhoneBillRequest, chargeInfo)
            is CharityTransactionRequest -> presenter?.showStatus(transactionRequest as CharityTransactionRequest)
            is IncreaseCreditRequest -> presenter?.showSummary(transactionRequest as IncreaseCreditRequest)
            is WithdrawalRequest -> presenter?.showPageItem(transactionRequest as WithdrawalRequest)
        }
    }

    /**
     * Opens a fixed address with isInApp set to true, so openUrl tries a custom tab first and
     * falls back to the browser.
     */
    override fun onConfirm() {
        openUrl("https://app.example/idcp", true)
    }

    /**
     * Starts AuthorizeActivity on top of this activity without finishing it.
     */
    override fun onClose() {
        startActivity(intentFor<AuthorizeActivity>())
    }

    /**
     * Needs a focused view, because the keyboard is hidden through that view's window token. When
     * nothing has focus, nothing happens. onPause calls it each time the activity leaves the
     * foreground.
     */
    open fun hideKeyboard() {
        Logger.log("BaseActivity , hideKeyboard")
        val view: View? = this.currentFocus
        if (view != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Checks the application context rather than the activity, so the result does not depend on
     * this activity's lifecycle.
     */
    open fun isOnline(): Boolean {
        return NetworkUtils.isOnline(applicationContext)
    }

    /**
     * onCreate calls it before super.onCreate and catches any exception it throws. A failed
     * injection is printed, and creation goes on.
     */
    fun initInjection() {
        AndroidInjection.inject(this)
    }

    /**
     * Resets presenter if one is set, then starts SplashActivity with CLEAR_TASK and NEW_TASK.
     * That combination removes every activity in the current task, so Back cannot return to this
     * screen.
     */
    override fun openSplashOnTokenExpire() {
        Logger.log("BaseActivity openActivityOnTokenExpire")
        if (presenter != null) {
            presenter?.reset()
        } else {
            Logger.log("BaseActivity openActivityOnTokenExpire mPresenter is null")
        }
        startActivity(intentFor<SplashActivity>().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Writes isEnabled only when it would change.
     */
    open fun disableView(view: View) {
        if (view.isEnabled)
            view.isEnabled = false
    }

    /**
     * Shares the transaction identifier, copies it to the clipboard and then confirms the copy. A
     * null transaction or a null identifier does nothing.
     */
    override fun onActionClick(transaction: Transaction?) {
        if (transaction != null) {
            transaction.identifier?.let {
                shareText(it)
                val success = copyToClipboard(it)
                if (success)
                    showStringResource(R.string.copy_success_message)
            }
        }
    }

    /**
     * Writes isEnabled only when it would change.
     */
    open fun enableView(view: View) {
        if (!view.isEnabled)
            view.isEnabled = true
    }

    /**
     * Turns a saved transaction into a new request and hands it to presenter. The first kind flag
     * that matches wins. Top-ups and packages copy priceRial. Charity and credit use priceToman
     * with `!!`, so a null toman price throws NullPointerException. A shortcut that matches no
     * flag, such as a bill, does nothing.
     */
    open fun handleShortcut(shortcut: Transaction) {
        if (shortcut.isTopUp) {
            val mobileTopUpTransactionRequest = shortcut.info?.topUp?.toInfo()
            mobileTopUpTransactionRequest?.priceRial = shortcut.priceRial
            presenter?.showFooter(mobileTopUpTransactionRequest)
        } else if (shortcut.isMobileInternetPackage) {
            val packageTransactionRequest = shortcut.info?.mobilePackage?.toMoneyTransfer()
            packageTransactionRequest?.priceRial = shortcut.priceRial
            presenter?.showHeader(packageTransactionRequest)
        } else if (shortcut.isCharity) {
            val charityTransactionRequest = shortcut.info?.charity?.toCharityRequest()
            charityTransactionRequest?.amount = shortcut.priceToman!!
            presenter?.showStatus(charityTransactionRequest)
        } else if (shortcut.isAddCredit) {
            val creditRequest = IncreaseCreditRequest()
            creditRequest.value = shortcut.priceToman!!
            presenter?.showSummary(creditRequest)
        }
    }

    /**
     * Result sheet for a credit increase, with a close button and the default buttons. It is the
     * only result sheet here that calls presenter after showing, through showEmpty.
     */
    fun showPurchaseDialog(transaction: Transaction?) {
        val bottomSheet = TransactionBottomSheet(this)
        bottomSheet.setTransaction(transaction)
        bottomSheet.setCloseEnabled(true)
        bottomSheet.setListener(this)
        bottomSheet.addRow(TitledItemModel(getString(R.string.transaction_type), description = transaction?.persianDescription))
        bottomSheet.addRow(TitledItemModel(getString(R.string.issued_time), description = transaction?.issuedDate))
        bottomSheet.addRow(TitledItemModel(getString(R.string.tracking_number), description = transaction?.internalTrackingNumber, clickable = true))
        bottomSheet.addRow(TitledItemModel(getString(R.string.payment_method), description = transaction?.paymentDetails?.getPaymentLabel(), clickable = true))
        // The amount row is visible and shows priceToman formatted as a spannable price. It stays
        // empty when the price is null.
        bottomSheet.addRow(TitledItemModel(getString(R.string.received_amount), visible = true, spannable = transaction?.priceToman?.toSpannablePrice()))
        bottomSheet.show()
        presenter?.showEmpty()
    }

    /**
     * Result sheet for a bill that is not a mobile bill, as chosen by showResultDialog. It has a
     * close button, no action buttons, and bill and payment ids taken from info.bill. A null
     * transaction shows nothing.
     */
    open fun showTransferDialog(transaction: Transaction?) {
        if (transaction != null) {
            val bottomSheet = TransactionBottomSheet(this)
            bottomSheet.setTransaction(transaction)
            bottomSheet.setListener(this)
            bottomSheet.setCloseEnabled(true)
            bottomSheet.setShowButtons(false)
            bottomSheet.addRow(TitledItemModel(getString(R.string.transaction_type), description = transaction.persianDescription))
            bottomSheet.addRow(TitledItemModel(getString(R.string.bill_id), description = transaction.info?.bill?.billId))
            bottomSheet.addRow(TitledItemModel(getString(R.string.payment_id), description = transaction.info?.bill?.paymentId))
            bottomSheet.addRow(TitledItemModel(getString(R.string.issued_time), description = transaction.issuedDate))
            bottomSheet.addRow(TitledItemModel(getString(R.string.tracking_number), description = transaction.internalTrackingNumber, clickable = true))
            bottomSheet.addRow(TitledItemModel(getString(R.string.payment_method), description = transaction.paymentDetails?.getPaymentLabel(), clickable = true))
            bottomSheet.addRow(TitledItemModel(getString(R.string.total_amount), visible = true, spannable = transaction.priceToman?.toSpannablePrice()))
            bottomSheet.show()
        }
    }

    /**
     * Result sheet for charity payments, with the charity title row. Unlike the bill sheets, it
     * keeps the default buttons and close setting.
     */
    open fun showChargeDialog(transaction: Transaction?) {
        val bottomSheet = TransactionBottomSheet(this)
        bottomSheet.setTransaction(transaction)
        bottomSheet.setListener(this)
        bottomSheet.addRow(TitledItemModel(getString(R.string.transaction_type), description = transaction?.persianDescription))
        bottomSheet.addRow(TitledItemModel(getString(R.string.charity_name), description = transaction?.info?.charity?.getTitle()))
        bottomSheet.addRow(TitledItemModel(getString(R.string.issued_time), description = transaction?.issuedDate))
        bottomSheet.addRow(TitledItemModel(getString(R.string.tracking_number), description = transaction?.internalTrackingNumber, clickable = true))
        bottomSheet.addRow(TitledItemModel(getString(R.string.payment_method), description = transaction?.paymentDetails?.getPaymentLabel(), clickable = true))
        bottomSheet.addRow(TitledItemModel(getString(R.string.paid_amount), visible = true, spannable = transaction?.priceToman?.toSpannablePrice()))
        bottomSheet.show()
    }

    /**
     * Result sheet for internet packages. The package row uses the package's detail description,
     * and the issued time is drawn with the bold font.
     */
    open fun showNetPackageDialog(transaction: Transaction?) {
        val bottomSheet = TransactionBottomSheet(this)
        bottomSheet.setTransaction(transaction)
        bottomSheet.setListener(this)
        bottomSheet.addRow(TitledItemModel(getString(R.string.transaction_type), description = transaction?.persianDescription))
        bottomSheet.addRow(TitledItemModel(getString(R.string.package_information), description = transaction?.info?.mobilePackage?.getDetailDescription()))
        bottomSheet.addRow(TitledItemModel(getString(R.string.issued_time), description = transaction?.issuedDate, trailingRes = R.font.bold_font))
        bottomSheet.addRow(TitledItemModel(getString(R.string.tracking_number), description = transaction?.internalTrackingNumber, clickable = true))
        bottomSheet.addRow(TitledItemModel(getString(R.string.payment_method), description = transaction?.paymentDetails?.getPaymentLabel(), clickable = true))
        bottomSheet.addRow(TitledItemModel(getString(R.string.package_price), visible = true, spannable = transaction?.priceToman?.toSpannablePrice()))
        bottomSheet.show()
    }

    /**
     * The navigation host tagged "nav_host_fragment": the one the fragment manager restored with
     * this activity, or else a new host for [graph] added to [containerId].
     */
    fun attachNavHost(graph: Int, containerId: Int): NavHostFragment =
            supportFragmentManager.findFragmentByTag("nav_host_fragment") as NavHostFragment?
                    ?: NavHostFragment.create(graph).also {
                        // commit() only schedules the add. The fragment is attached when the
                        // fragment manager next runs its pending transactions, not before this
                        // returns.
                        supportFragmentManager.beginTransaction()
                                .add(containerId, it, "nav_host_fragment")
                                .commit()
                    }

    /**
     * Below API 23, permissions are granted at install time, so the method returns true without
     * asking. From API 23 on, it returns the runtime grant state of that one permission.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun hasPermission(permission: String): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Sets the JVM default Locale right away. It builds a configuration holding only that locale,
     * as a LocaleList from API 24 and through the older locale field before that, and passes it to
     * createConfigurationContext.
     */
    fun setLanguage(language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(LocaleList(locale))
        } else {
            config.locale = locale
        }
        baseContext.createConfigurationContext(config)
    }

    /**
     * Result sheet for airline tickets, with a close button, no action buttons and the failed
     * state off. A ticket with a non-empty return leg gets a departure block, one passenger row
     * per person, then a return block. Otherwise it gets a single one-way block followed by
     * passengers.
     */
    fun showFlightTicketDialog(transaction: Transaction) {
        val bottomSheet = TransactionBottomSheet(this)
        bottomSheet.setTransaction(transaction)
        bottomSheet.setListener(this)
        bottomSheet.setCloseEnabled(true)
        bottomSheet.setFailed(false)
        bottomSheet.setShowButtons(false)
        bottomSheet.addRow(TitledItemModel(getString(R.string.transaction_type), description = transaction.persianDescription))
        bottomSheet.addRow(TitledItemModel(getString(R.string.tracking_number), description = transaction.internalTrackingNumber, clickable = true))
        bottomSheet.addRow(TitledItemModel(getString(R.string.issued_time), description = transaction.issuedDate))
        bottomSheet.addRow(TitledItemModel(getString(R.string.amount), visible = true, spannable = transaction.priceToman?.toSpannablePrice()))

        val airlineTicket = transaction.info?.airlineTicket
        // a return travel without flights is shown as a one-way ticket
        if (airlineTicket?.travels?.returnTravel != null && airlineTicket.travels?.returnTravel?.flights?.isEmpty() != true) {

            // first() throws NoSuchElementException when the departure flights list is empty but
            // not null.
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_number_departure),
                    description = airlineTicket.travels?.departure?.flights?.first()?.flightNumber ?: "-", trailingRes = R.font.bold_font))
            airlineTicket.travels?.departure?.flights?.first()?.departureDate?.let { departureDate ->
                val dateText = departureDate.replace("T", " ").replace("Z", "").replace(".000", "")
                val timeStamp = CommonUtils.parseDateToMillis(dateText, "yyyy-MM-dd HH:mm:ss")
                // formatTimestamp is given the millis as a string.
                val formattedDate = CommonUtils.formatTimestamp(timeStamp.toString())
                bottomSheet.addRow(TitledItemModel(getString(R.string.flight_departure_date), description = formattedDate, trailingRes = R.font.bold_font))
            }
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_from_destination),
                    description = airlineTicket.travels?.departure?.flights?.first()?.departure?.name, trailingRes = R.font.bold_font))
            // Uses the last flight's arrival, so an itinerary with several legs shows its final
            // destination.
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_to_destination),
                    description = airlineTicket.travels?.departure?.flights?.last()?.arrival?.name, trailingRes = R.font.bold_font))
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_carrier_departure), description = airlineTicket.travels?.departure?.flights?.first()?.airLine?.name,
                    iconUrl = airlineTicket.travels?.departure?.flights?.first()?.airLine?.logoUrl, trailingRes = R.font.bold_font))

            // Passenger rows sit between the departure block and the return block.
            airlineTicket.passengers?.forEach {
                bottomSheet.addRow(TitledItemModel(getString(R.string.full_name_title), description = it.fullName, trailingRes = R.font.bold_font))
            }

            // Return carrier name and logo come from the first return flight.
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_carrier_return),
                    description = airlineTicket.travels?.returnTravel?.flights?.first()?.airLine?.name,
                    iconUrl = airlineTicket.travels?.returnTravel?.flights?.first()?.airLine?.logoUrl, trailingRes = R.font.bold_font))
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_number_return),
                    description = airlineTicket.travels?.returnTravel?.flights?.first()?.flightNumber ?: "-", trailingRes = R.font.bold_font))
            airlineTicket.travels?.returnTravel?.flights?.first()?.departureDate?.let { departureDate ->
                val dateText = departureDate.replace("T", " ").replace("Z", "").replace(".000", "")
                val timeStamp = CommonUtils.parseDateToMillis(dateText, "yyyy-MM-dd HH:mm:ss")
                val formattedDate = CommonUtils.formatTimestamp(timeStamp.toString())
                bottomSheet.addRow(TitledItemModel(getString(R.string.flight_return_date), description = formattedDate, trailingRes = R.font.bold_font))
            }
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_return_from_destination),
                    description = airlineTicket.travels?.returnTravel?.flights?.first()?.departure?.name, trailingRes = R.font.bold_font))
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_return_to_destination),
                    description = airlineTicket.travels?.returnTravel?.flights?.last()?.arrival?.name, trailingRes = R.font.bold_font))

        } else {
            // get(0) throws IndexOutOfBoundsException when the departure flights list is empty.
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_number),
                    description = airlineTicket?.travels?.departure?.flights?.get(0)?.flightNumber ?: "-", trailingRes = R.font.bold_font))
            airlineTicket?.travels?.departure?.flights?.get(0)?.departureDate?.let { departureDate ->
                val dateText = departureDate.replace("T", " ").replace("Z", "").replace(".000", "")
                val timeStamp = CommonUtils.parseDateToMillis(dateText, "yyyy-MM-dd HH:mm:ss")
                val formattedDate = CommonUtils.formatTimestamp(timeStamp.toString())
                bottomSheet.addRow(TitledItemModel(getString(R.string.flight_date), description = formattedDate, trailingRes = R.font.bold_font))
            }
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_origin),
                    description = airlineTicket?.travels?.departure?.flights?.first()?.departure?.name, trailingRes = R.font.bold_font))
            // As in the two-way branch, the destination is the last flight's arrival.
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_destination),
                    description = airlineTicket?.travels?.departure?.flights?.last()?.arrival?.name, trailingRes = R.font.bold_font))
            bottomSheet.addRow(TitledItemModel(getString(R.string.flight_carrier), description = airlineTicket?.travels?.departure?.flights?.first()?.airLine?.name,
                    iconUrl = airlineTicket?.travels?.departure?.flights?.first()?.airLine?.logoUrl, trailingRes = R.font.bold_font))

            airlineTicket?.passengers?.forEach {
                bottomSheet.addRow(TitledItemModel(getString(R.string.full_name_title), description = it.fullName, trailingRes = R.font.bold_font))
            }
        }
        bottomSheet.show()
    }

    /**
     * Sends the text through the system chooser as text/plain. The subject and the chooser title
     * are fixed strings.
     */
    open fun shareText(text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0628\u0647 \u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc \u062f\u0631: ")
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(shareIntent, "\u0627\u0631\u0633\u0627\u0644 \u0628\u0631\u0627\u06cc: "))
    }

    /**
     * Result sheet for top-ups. A top-up that is not direct shows its PIN as a clickable row. A
     * direct top-up, or a missing topUp, shows the charge type and the SIM number instead.
     */
    open fun showMobileTopUpDialog(transaction: Transaction?) {
        val bottomSheet = TransactionBottomSheet(this)
        bottomSheet.setTransaction(transaction)
        bottomSheet.setListener(this)
        bottomSheet.addRow(TitledItemModel(getString(R.string.transaction_type), description = transaction?.persianDescription))
        val topUp = transaction?.info?.topUp
        if (topUp != null && !topUp.isDirect) {
            bottomSheet.addRow(TitledItemModel(getString(R.string.card_pin), description = topUp.pin, clickable = true))
        } else {
            // An unknown or null type gives an empty description. The charge name is read through
            // Base.appContext() rather than this activity.
            bottomSheet.addRow(TitledItemModel(getString(R.string.charge_type), description = ChargeType.fromValue(topUp?.type)?.let { Base.appContext().getString(it.chargeNameFa) } ?: ""))
            bottomSheet.addRow(TitledItemModel(getString(R.string.charge_phone_number), description = topUp?.simcardNumber))
        }
        bottomSheet.addRow(TitledItemModel(getString(R.string.issued_time), description = transaction?.issuedDate, trailingRes = R.font.bold_font))
        bottomSheet.addRow(TitledItemModel(getString(R.string.payment_method), description = transaction?.paymentDetails?.getPaymentLabel(), clickable = true))
        bottomSheet.addRow(TitledItemModel(getString(R.string.received_amount), visible = true, spannable = transaction?.priceToman?.toSpannablePrice()))
        bottomSheet.show()
    }

    /**
     * Request code 1 is the one openMplActivity starts PaymentInitiator with. When both data and
     * mplRequest are present, the result is turned into a message and then passed to presenter
     * with paymentDetails and the token, whatever the result code. Otherwise only a generic error
     * message is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log("BaseActivity onActivityResult $resultCode ${requestCode == 1}")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (data != null && mplRequest != null) {
                handleMplResult(resultCode, data)
                presenter?.showResponseWith(paymentDetails, mplRequest)
            } else {
                showResMessage(R.string.pec_error_1)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A window feature must be requested before any content is set, so this runs before
            // super.onCreate and before any setContentView in a subclass.
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        }
        try {
            // Injection runs before super.onCreate, the order dagger-android uses for activities.
            initInjection()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onCreate(savedInstanceState)
        // The keyboard starts hidden, and the window resizes, instead of panning, when the
        // keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onDestroy() {
        // Handler() binds to the main thread's looper, so the toast is cancelled on the main
        // thread 3000 ms after destroy, not at once.
        if (toast != null) Handler().postDelayed({ toast?.cancel() }, 3000)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Runs after super.onPause, so the keyboard is hidden on every pause, including when a
        // payment page or a chooser opens.
        hideKeyboard()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    /**
     * Each code re-enters its deferred action, which checks hasPermission again itself, only when
     * the permission was granted. Only the first permission name is compared.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 10001 comes from onReject.
        if (requestCode == 10001) {
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE &&
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onReject(pendingTransaction)
            }
        }
        // Code 10002 comes from onIdentifierSelected.
        if (requestCode == 10002) {
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE &&
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onIdentifierSelected(pendingIdentifier)
            }
        }
    }

    /**
     * Resumes a payment that left for a browser. For example, onConfirmClick sets fetchOnResume,
     * and the user comes back with transactionRequest and paymentDetails still set.
     * presenter.showError then receives the payment identifier, or an empty string, and the flag
     * is cleared so later resumes do not repeat the call.
     */
    override fun onResume() {
        Logger.log("BaseActivity onResume $fetchOnResume , ${transactionRequest != null} , ${paymentDetails != null}")
        super.onResume()

        if (fetchOnResume && transactionRequest != null && paymentDetails != null) {
            Logger.log("BaseActivity fetch transaction ${presenter != null}")
            presenter?.showError(paymentDetails?.data?.identifier ?: "")
            fetchOnResume = false
        }
    }

    /**
     * Credit payment path. Sets payWithCreditPending and passes the stored gateway response to
     * presenter. The invoice methods also call it directly, without a sheet, when the settings
     * allow credit payment and the credit is sufficient.
     */
    override fun onAcceptClick() {
        Logger.log("BaseActivity onPayWithCreditClick")
        payWithCreditPending = true
        presenter?.showResponse(paymentDetails)
    }

    /**
     * Starts AddCreditActivity on top of this one.
     */
    override fun onRejectClick() {
        startActivity(intentFor<AddCreditActivity>())
    }

    /**
     * In-app payment needs the payment identifier from the stored response. Without one, only an
     * error message is shown and inAppPaying stays unchanged.
     */
    override fun onEditClick() {
        Logger.log("BaseActivity onInAppPayingClick")
        if (paymentDetails?.data?.identifier != null) {
            inAppPaying = true
            presenter?.showItems(paymentDetails)
        } else
            showResMessage(R.string.payment_provider_not_responding_error)
    }

    override fun showErrorMessage(message: String) {
        showSnackbarMessage(message)
    }

    /**
     * Cancels any dialog still showing before replacing the reference. The old dialog does not
     * stay open with nothing pointing to it.
     */
    override fun showLoading() {
        Logger.log("BaseActivity showLoading")
        hideProgress()
        loadingDialog = CommonUtils.createLoadingDialog(this)
    }

    override fun showMessageResource(@StringRes message: Int) {
        showResMessage(message)
    }

    /**
     * Sends update broadcasts to three home-screen widget providers through the application
     * context.
     */
    override fun registerWidgets() {
        StackWidgetOriginCardProvider.sendUpdateBroadcast(application)
        StackWidgetDestCardProvider.sendUpdateBroadcast(application)
        WidgetQuickAccessProvider.sendUpdateBroadcast(application)
    }

    /**
     * A dialog that was already dismissed is left alone. The field still points to it until the
     * next showLoading.
     */
    override fun hideProgress() {
        Logger.log("BaseActivity hideLoading")
        loadingDialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
    }

    /**
     * When a previous snackbar is still visible, the new text is dropped, not queued. The default
     * content is replaced by layout_snackbar, so text, colours and fonts are all set here.
     */
    fun showSnackbar(text: String, @StringRes actionStringId: Int, actionCallback: ActionCallback?) {
        // The `!!` cannot throw here, because the null check comes first in the same condition.
        if (snackbar != null && snackbar?.isShown!!) {
            return
        }
        snackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG)
        snackbar?.let {
            val view = it.view as Snackbar.SnackbarLayout
            val params = view.layoutParams as FrameLayout.LayoutParams
            view.layoutParams = params
            view.removeAllViews()
            val v = View.inflate(this, R.layout.layout_snackbar, null)
            val buttonView: TextView = v.findViewById<TextView>(R.id.snackbarButton)
            val textView: TextView = v.findViewById<TextView>(R.id.snackbarText)
            textView.text = text
            // A string id of 0 or a null callback means a message with no action.
            // showSnackbarMessage passes exactly that. The button then keeps whatever text the
            // layout gives it.
            if (actionStringId != 0 && actionCallback != null) {
                buttonView.setText(actionStringId)
                buttonView.setOnClickListener {
                    // The snackbar is dismissed before the callback runs, so a callback that shows
                    // a new snackbar is not blocked by this one.
                    snackbar?.dismiss()
                    actionCallback.onAction()
                }
            }
            textView.setTextColor(ContextCompat.getColor(this, R.color.white))
            buttonView.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            buttonView.typeface = FontUtils.getRegularFont(this)
            textView.typeface = FontUtils.getRegularFont(this)
            // Index 0 places the custom view first inside a layout whose default children were
            // removed above.
            view.addView(v, 0)
            it.show()
        }
    }

    /**
     * A transaction whose payment details say it is unpaid only gets a message. Missing payment
     * details let it through. Without storage permission, the transaction is saved and permission
     * is requested with code 10001. A grant runs this method again with the saved transaction.
     */
    override fun onReject(transaction: Transaction?) {
        if (transaction != null) {
            val details = transaction.paymentDetails
            if (details != null && !details.payed) {
                showResMessage(R.string.transaction_not_paid)
                return
            }
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                presenter?.showSectionNotice(transaction)
            } else {
                pendingTransaction = transaction
                requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 10001)
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermission(permissions: Array<String>, requestCode: Int) {
        // Does nothing below API 23. There, hasPermission already returns true, so the callers
        // that check it first do not reach this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode)
        }
    }

    /**
     * Used by showResultDialog for mobile bills. The phone row depends on the current
     * transactionRequest field, not on the transaction passed in, so it appears only while the
     * last invoice was a phone bill.
     */
    open fun showCardTransferDialog(transaction: Transaction?) {
        if (transaction != null) {
            val bottomSheet = TransactionBottomSheet(this)
            bottomSheet.setTransaction(transaction)
            bottomSheet.setListener(this)
            bottomSheet.setShowButtons(false)
            bottomSheet.addRow(TitledItemModel(getString(R.string.transaction_type), description = transaction.persianDescription))
            bottomSheet.addRow(TitledItemModel(getString(R.string.bill_id), description = transaction.info?.bill?.billId))
            bottomSheet.addRow(TitledItemModel(getString(R.string.payment_id), description = transaction.info?.bill?.paymentId))
            if (transactionRequest is PhoneBillRequest) {
                bottomSheet.addRow(TitledItemModel(getString(R.string.charge_phone_number), description = (transactionRequest as? PhoneBillRequest)?.phone))
            }
            bottomSheet.addRow(TitledItemModel(getString(R.string.issued_time), description = transaction.issuedDate))
            bottomSheet.addRow(TitledItemModel(getString(R.string.tracking_number), description = transaction.internalTrackingNumber, clickable = true))
            bottomSheet.addRow(TitledItemModel(getString(R.string.payment_method), description = transaction.paymentDetails?.getPaymentLabel(), clickable = true))
            bottomSheet.addRow(TitledItemModel(getString(R.string.total_amount), visible = true, spannable = transaction.priceToman?.toSpannablePrice()))
            bottomSheet.show()
        }
    }

    /**
     * Used by showResultDialog for money transfers. It shows sender and receiver names and card
     * numbers, with each card's bank logo looked up from its number.
     */
    open fun showBillDetailDialog(transaction: Transaction?) {
        if (transaction != null) {
            val bottomSheet = TransactionBottomSheet(this)
            bottomSheet.setTransaction(transaction)
            bottomSheet.setListener(this)
            bottomSheet.setCloseEnabled(true)
            bottomSheet.setShowButtons(false)
            bottomSheet.addRow(TitledItemModel(getString(R.string.transaction_type), description = transaction.persianDescription))
            bottomSheet.addRow(TitledItemModel(getString(R.string.issued_time), description = transaction.issuedDate))
            bottomSheet.addRow(TitledItemModel(getString(R.string.source_card_owner), description = transaction.info?.moneyTransfer?.senderName, trailingRes = R.font.bold_font))
            bottomSheet.addRow(TitledItemModel(getString(R.string.source_card), description = transaction.info?.moneyTransfer?.source,
                    iconRes = DebitCard.getLogoResFromCardNumber(transaction.info?.moneyTransfer?.source)))
            bottomSheet.addRow(TitledItemModel(getString(R.string.destination_card_owner), description = transaction.info?.moneyTransfer?.receiverName, trailingRes = R.font.bold_font))
            bottomSheet.addRow(TitledItemModel(getString(R.string.destination_card), description = transaction.info?.moneyTransfer?.destination,
                    iconRes = DebitCard.getLogoResFromCardNumber(transaction.info?.moneyTransfer?.destination)))
            bottomSheet.addRow(TitledItemModel(getString(R.string.tracking_number), description = transaction.internalTrackingNumber, clickable = true))
            bottomSheet.addRow(TitledItemModel(getString(R.string.payment_method), description = transaction.paymentDetails?.getPaymentLabel(), clickable = true))
            bottomSheet.addRow(TitledItemModel(getString(R.string.amount), visible = true, spannable = transaction.priceToman?.toSpannablePrice()))
            bottomSheet.show()
        }
    }

    /**
     * Plain message with no action, through showSnackbar with string id 0 and no callback.
     */
    override fun showSnackbarMessage(message: String) {
        showSnackbar(message, 0, null)
    }

    open fun showKeyboard(editText: EditText) {
        Logger.log("BaseActivity , showKeyboard")
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            // toggleSoftInput switches the keyboard's state. A call while the keyboard is already
            // up may therefore hide it instead of showing it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } else {
            Logger.log("InputMethodManager is null")
        }
    }

    override fun onAddQuickAccessClick(transaction: Transaction?) {
        Logger.log("BaseActivity onAddQuickAccessClick ")
        // Passes the transaction, which may be null, to presenter's showNotice.
        presenter?.showNotice(transaction)
    }

    /**
     * Confirmation sheet with a red button and icon for removing a transaction. Its done listener
     * is a ShowMessageListener built with this activity and the identifier. bindViews is the last
     * call here.
     */
    override fun onError(identifier: String) {
        val bottomSheet = ConfirmBottomSheet(this)
        bottomSheet.setButtonTint(ResourceUtils.getColorInt(this, R.color.red))
        bottomSheet.setButtonText(R.string.remove_transaction)
        bottomSheet.setIconTint(ResourceUtils.getColorInt(this, R.color.red))
        bottomSheet.setDescription(getString(R.string.remove_transaction_description))
        bottomSheet.setDoneListener(ShowMessageListener(this, identifier))
        bottomSheet.bindViews()
    }

    /**
     * Same permission pattern as onReject. With storage permission, the identifier goes to
     * presenter. Otherwise it is saved and permission is requested with code 10002.
     */
    override fun onIdentifierSelected(identifier: String) {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            presenter?.showTitle(identifier)
        } else {
            pendingIdentifier = identifier
            requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 10002)
        }
    }

    open fun showStringWithAction(message: String, @StringRes stringRes: Int, callback: ActionCallback) {
        showSnackbar(message, stringRes, callback)
    }

    /**
     * Resolves the string resource and shows it as a plain snackbar.
     */
    override fun showResMessage(@StringRes res: Int) {
        val text = getString(res)
        showSnackbarMessage(text)
    }

    /**
     * Places the text on the system clipboard under the label "app". It returns true once
     * setPrimaryClip has been called, and callers check that value before confirming the copy.
     */
    override fun copyToClipboard(text: String): Boolean {
        val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("app", text)
        clipboard.setPrimaryClip(clip)
        return true
    }

    /**
     * In-app mode opens a Custom Tab in the primary colours, with slide animations. If no activity
     * can handle it, Anko browse takes over with newTask set to true. browse returns false when
     * nothing can open the link, and then a message is shown. External mode goes straight to
     * browse.
     */
    override fun openUrl(url: String, isInApp: Boolean) {
        if (isInApp) {
            try {
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(ResourceUtils.getColorInt(this, R.color.colorPrimary))
                builder.setSecondaryToolbarColor(ResourceUtils.getColorInt(this, R.color.colorPrimaryDark))
                builder.setStartAnimations(this, R.anim.slide_in_left, R.anim.slide_out_left)
                builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(this, Uri.parse(url))
            } catch (e: ActivityNotFoundException) {
                val succeed = browse(url, true)
                if (!succeed)
                    showResMessage(R.string.can_not_open_url)
            }
        } else {
            val succeed = browse(url, true)
            if (!succeed)
                showResMessage(R.string.can_not_open_url)
        }
    }

    override fun showLoggedMessage(message: String) {
        Logger.log("BaseActivity ,  showMessage($message)")
        showSnackbarMessage(message)
    }

    /**
     * The sheet's buttons are handled by an AuthNavigator, which is given the flag for returning
     * to this activity after login.
     */
    override fun showMustLoginDialog(comebackToThisActivityAfterLogin: Boolean) {
        Logger.log("BaseActivity , showMustLoginDialog comebackToThisActivityAfterLogin=$comebackToThisActivityAfterLogin")
        val userVerifyBottomSheet = SelectBottomSheetDialog(this)
        userVerifyBottomSheet.setOnButtonClickListener(AuthNavigator(this, comebackToThisActivityAfterLogin))
        userVerifyBottomSheet.show()
    }

    override fun showStringResource(@StringRes messageId: Int) {
        val text = getString(messageId)
        showSnackbarMessage(text)
    }

    /**
     * Copies the view's drawing cache into a bitmap, then turns the cache off. Bitmap.createBitmap
     * makes a copy, so the bitmap stays valid after that. The bitmap is written to a cache file
     * and shared. Any Throwable along the way shows an error message, and the stream is closed in
     * finally on both paths.
     */
    open fun captureAndShare(view: View, identifier: String?) {
        var out: FileOutputStream? = null
        try {
            // Each capture gets a fresh UUID file name in the app's cache folder, at JPEG quality
            // 50.
            val imagePath = cacheDir.toString() + "/" + CommonUtils.generateUuid() + ".jpg"
            view.isDrawingCacheEnabled = true
            val screenshot = Bitmap.createBitmap(view.drawingCache)
            view.isDrawingCacheEnabled = false
            val imageFile = File(imagePath)
            out = FileOutputStream(imageFile)
            screenshot.compress(Bitmap.CompressFormat.JPEG, 50, out)
            out.flush()
            shareImage(imageFile, identifier)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            showResMessage(R.string.image_shared_error)
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Result codes 1, 3 and 7 read "status" and show the "message" extra only when status is
     * non-zero. A missing message then throws NullPointerException. Codes 2, 4, 5, 6, 8 and 9 map
     * "errorType" through TokenResponse.mapErrorToStringRes, where 0 means no message. Any other
     * code shows nothing.
     */
    open fun handleMplResult(resultCode: Int, data: Intent) {
        Logger.log("BaseActivity handleMplIntentResponse resultCode=$resultCode")
        when (resultCode) {
            1, 3, 7 -> {
                if (data.getIntExtra("status", 0) != 0) {
                    val message = data.getStringExtra("message")!!
                    showSnackbarMessage(message)
                }
            }
            2, 4, 5, 6, 8, 9 -> {
                val resId = TokenResponse.mapErrorToStringRes(data.getIntExtra("errorType", 0))
                if (resId != 0) showResMessage(resId)
            }
        }
    }

    /**
     * With a transaction, works like handleShortcut and adds a bill branch. A mobile bill returns
     * without action. A null bill request throws through `!!`. Credit uses an empty fallback, and
     * an empty value is skipped. Without a transaction, the stored transactionRequest is replayed
     * instead.
     */
    override fun onRetry(transaction: Transaction?) {
        Logger.log("BaseActivity onRepeatTransactionClick")
        if (transaction != null) {
            Logger.log("BaseActivity onRepeatTransactionClick transaction not null")
            if (transaction.isTopUp) {
                val mobileTopUpTransactionRequest = transaction.info?.topUp?.toInfo()
                mobileTopUpTransactionRequest?.priceRial = transaction.priceRial
                presenter?.showFooter(mobileTopUpTransactionRequest)
            } else if (transaction.isMobileInternetPackage) {
                val packageTransactionRequest = transaction.info?.mobilePackage?.toMoneyTransfer()
                packageTransactionRequest?.priceRial = transaction.priceRial
                presenter?.showHeader(packageTransactionRequest)
            } else if (transaction.isBill) {
                if (transaction.info?.bill?.isMobile() == true) return
                val billTransactionRequest = transaction.info?.bill?.toRequest()
                presenter?.showItemDetail(billTransactionRequest!!, billInfo)
            } else if (transaction.isCharity) {
                val charityTransactionRequest = transaction.info?.charity?.toCharityRequest()
                charityTransactionRequest?.amount = transaction.priceToman!!
                presenter?.showStatus(charityTransactionRequest)
            } else if (transaction.isAddCredit) {
                val creditRequest = IncreaseCreditRequest()
                creditRequest.value = transaction.priceToman ?: ""
                if (creditRequest.value != "") {
                    presenter?.showSummary(creditRequest)
                }
            }
        } else {
            if (transactionRequest == null) return
            // Unlike onCancel, PhoneBillRequest and WithdrawalRequest fall through this when and
            // do nothing.
            when (transactionRequest) {
                is MobileTopUpRequest -> {
                    Logger.log("BaseActivity onRepeatTransactionClick is MobileTopUpRequest")
                    presenter?.showFooter(transactionRequest as MobileTopUpRequest)
                }
                is PackageTransactionRequest -> presenter?.showHeader(transactionRequest as PackageTransactionRequest)
                is BillTransactionRequest -> presenter?.showItemDetail(transactionRequest as BillTransactionRequest, billInfo)
                is CharityTransactionRequest -> presenter?.showStatus(transactionRequest as CharityTransactionRequest)
                is IncreaseCreditRequest -> presenter?.showSummary(transactionRequest as IncreaseCreditRequest)
            }
        }
    }

    /**
     * Returns null for a null intent or a null cursor. It reads the first row's "data1" and
     * "display_name" columns, the contacts provider's number and display-name columns. A failure
     * inside the try is printed. The result then still holds whatever was read before the failure,
     * possibly two empty strings.
     */
    fun getContactFromIntent(intent: Intent?): UserPhoneNumber? {
        if (intent == null) return null
        var phone = ""
        var name = ""
        try {
            val uri = intent.data
            val resolver = contentResolver
            val cursor = resolver.query(uri!!, null, null, null, null) ?: return null
            cursor.moveToFirst()
            val phoneIndex = cursor.getColumnIndex("data1")
            val nameIndex = cursor.getColumnIndex("display_name")
            phone = cursor.getString(phoneIndex)
            name = cursor.getString(nameIndex)
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // normalize the number to the local 0 prefix
        var number = phone.replace("-", "").replace(" ", "")
        // Order matters. The "0098" form is rewritten before the bare "98" check, and the
        // rewritten "0…" then no longer starts with "98". For example, "+98 xxx-xxx" loses its
        // spaces and dashes, fails the first two checks because of the "+", and becomes "0xxxxxx".
        if (number.startsWith("0098")) number = number.replaceFirst("0098", "0")
        if (number.startsWith("98")) number = number.replaceFirst("98", "0")
        if (number.startsWith("+98")) number = number.replaceFirst("+98", "0")
        return UserPhoneNumber(phoneNumber = number, nickname = name)
    }

    /**
     * The first matching kind flag picks the sheet. Bills split on isMobile. A transaction that
     * matches no flag shows nothing. A null transaction gets a compact sheet with no buttons and
     * no transaction.
     */
    override fun showResultDialog(transaction: Transaction?) {
        Logger.log("BaseActivity showResultDialog")
        if (transaction != null) {
            when {
                transaction.isTopUp -> showMobileTopUpDialog(transaction)
                transaction.isMobileInternetPackage -> showNetPackageDialog(transaction)
                transaction.isBill -> if (transaction.info?.bill?.isMobile() == true) showCardTransferDialog(transaction) else showTransferDialog(transaction)
                transaction.isCharity -> showChargeDialog(transaction)
                transaction.isMoneyTransfer -> showBillDetailDialog(transaction)
                transaction.isAddCredit -> showPurchaseDialog(transaction)
                transaction.isAirlineTicket -> showFlightTicketDialog(transaction)
            }
        } else {
            val build = TransactionBottomSheet(this)
            build.setTransaction(null)
            build.setListener(this)
            build.setCompact(true)
            build.setShowButtons(false)
            build.show()
        }
    }

    /**
     * Orange stopwatch sheet for withdrawals that are still queued. The issued time is the
     * device's current time at display, and the amount row uses request.trimmedAmount.
     */
    override fun showInQueueDialog(request: WithdrawalRequest, response: WithdrawalResponse?) {
        val bottomSheet = TransactionBottomSheet(this)
        bottomSheet.setShowButtons(false)
        bottomSheet.setCloseEnabled(true)
        bottomSheet.setTransaction(null)
        bottomSheet.setFailed(false)
        bottomSheet.setShowButtons(false)
        bottomSheet.setErrorText(getString(R.string.in_the_queue_to_do_description))
        bottomSheet.setTitle(getString(R.string.in_the_queue_to_do))
        bottomSheet.setIconRes(R.drawable.ic_stopwatch)
        bottomSheet.setAccentColor(R.color.orange)
        bottomSheet.setListener(this)
        bottomSheet.addRow(TitledItemModel(getString(R.string.request_title), description = request.getTitle()))
        bottomSheet.addRow(TitledItemModel(getString(R.string.issued_time), description = CommonUtils.formatTimestamp(currentTimeMillis())))
        bottomSheet.addRow(TitledItemModel(getString(R.string.received_amount), visible = true, spannable = request.trimmedAmount.toSpannablePrice()))
        bottomSheet.show()
    }

    /**
     * The order id is random in 10000..90000. nextInt(80001) yields 0..80000, and 10000 is added.
     * The token is kept in mplRequest so that onActivityResult, matching request code 1, can pass
     * it to presenter.
     */
    override fun openMplActivity(token: TokenResponse?) {
        Logger.log("BaseActivity openMplActivity")
        mplRequest = token
        //Generate Random Order ID (Integer)
        val maxRand = 80000
        val minRand = 10000
        val rnd = Random()
        val orderID: Int = rnd.nextInt(maxRand + 1) + minRand

        val intent = Intent(this, PaymentInitiator::class.java)
        intent.putExtra("Type", token?.data?.type)
        intent.putExtra("Token", token?.data?.token)
        intent.putExtra("OrderID", orderID)
        startActivityForResult(intent, 1)
    }

    override fun downloadTicket(transaction: Transaction, urlResponse: UrlResponse?) {
        Logger.log("BaseActivity, downloadTicket from url : ${urlResponse?.data?.url}")
        // Uri.parse throws NullPointerException when the response or its url is null.
        val uri = Uri.parse(urlResponse?.data?.url)
        // The file is saved as "ticket" in the public Downloads folder, titled with the
        // transaction's description.
        enqueueDownload(uri, transaction.getDescription(), "", "ticket")
    }

    /**
     * A null url shows a message and enqueues nothing. Otherwise the file goes to Downloads as
     * "mehr-dana", with a fixed title resource.
     */
    override fun downloadFromUrl(identifier: String, url: String?) {
        if (url == null) {
            showResMessage(R.string.file_not_initialized)
            return
        }
        val uri = Uri.parse(url)
        enqueueDownload(uri, getString(R.string.mehr_dana_signup_form_pdf), "", "mehr-dana")
    }

    fun enqueueDownload(uri: Uri, title: String?, description: String?, fileName: String?) {
        val downloadManager = this.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(uri).apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setTitle(title)
            setDescription(description)
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            setMimeType("*/*")
        }
        downloadManager.enqueue(request)
    }

    /**
     * Paid transactions with at least one row open a details sheet, whose actions come back here
     * through OnDetailsActionListener. Unpaid transactions, or an empty row list, fall back to
     * sharing and copying the identifier.
     */
    override fun onRowsSelected(transaction: Transaction?, titledItemModels: ArrayList<TitledItemModel>) {
        Logger.log("BaseActivity onCopyAndShareTransactionClick")
        if (transaction != null) {
            if (transaction.paymentDetails?.payed == true && titledItemModels.isNotEmpty()) {
                val detailsSheet = DetailsBottomSheet(this)
                detailsSheet.setRows(titledItemModels)
                detailsSheet.setItem(transaction)
                detailsSheet.setListener(this)
                detailsSheet.show()
            } else {
                transaction.identifier?.let {
                    shareText(it)
                    val success = copyToClipboard(it)
                    if (success)
                        showStringResource(R.string.copy_success_message)
                }
            }
        }
    }

    override fun onRowClick(view: View?, trackingNumber: String?) {
        if (view != null) {
            // When storage permission is missing, only the request with code 12346 is made.
            // onRequestPermissionsResult has no case for that code, so the capture happens on a
            // later tap after the grant.
            if (!this.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                this.requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 12346)
            } else {
                // The share text is the your_identifier_is string filled in with the tracking
                // number, which may be null.
                captureAndShare(view, getString(R.string.your_identifier_is, trackingNumber))
            }
        } else {
            Logger.log("BaseActivity , view is null for take screen shot")
        }
    }

    /**
     * The authority "<packageName>.fileprovider" must match a FileProvider declared for the app,
     * and the file must lie in a path that provider exposes. A null file throws through `!!`. The
     * read-permission flag lets the receiving app open the content URI.
     */
    fun shareImage(file: File?, identifier: String?) {
        val share = Intent(Intent.ACTION_SEND)
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file!!)
        share.type = "image/*"
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.putExtra(Intent.EXTRA_TEXT, identifier)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, "Share image using"))
    }

    /**
     * Stores the request, the response and the settings first. If the settings allow credit
     * payment and the response says payable via credit: sufficient credit calls onAcceptClick and
     * shows no sheet; insufficient credit shows a message and still shows the sheet. Without data,
     * the credit button is hidden and the sheet stays cancelable.
     */
    override fun showTopUpInvoice(request: MobileTopUpRequest, details: GatewayResponse?, paymentSetting: PaymentSettings) {
        Logger.log("BaseActivity showTopUpInvoice")
        this.transactionRequest = request
        this.paymentDetails = details
        this.paymentSetting = paymentSetting
        if (this.paymentSetting?.payWithCredit == true) {
            if (details != null) {
                details.data?.let {
                    if (it.payableViaCredit) {
                        if (it.sufficientCredit) {
                            onAcceptClick()
                            return
                        } else {
                            showStringResource(R.string.credit_not_sufficient_title)
                        }
                    }
                }
            }
        }
        val bottomSheet = ButtonSheetDialog(this)
        bottomSheet.setListener(this)
        bottomSheet.setTitle(request.getTitle())
        bottomSheet.setShowSecondButton(details?.data?.payableViaCredit ?: false)
        bottomSheet.setCancelable(details?.data?.sufficientCredit ?: true)
        // Direct top-ups list the phone, the amount and the receiver's name. Others list only the
        // amount.
        if (request.isDirect) {
            bottomSheet.addItem(TitledItemModel(getString(R.string.charge_phone_number), description = request.mobile?.phoneNumber))
            bottomSheet.addItem(TitledItemModel(getString(R.string.charge_amount), visible = true,
                    spannable = (transactionRequest as MobileTopUpRequest).priceToman?.toSpannablePrice()))
            bottomSheet.addItem(TitledItemModel(getString(R.string.receiver_name), description = request.transferredToName))
        } else {
            bottomSheet.addItem(TitledItemModel(getString(R.string.charge_amount), visible = true,
                    spannable = (transactionRequest as MobileTopUpRequest).priceToman?.toSpannablePrice()))
        }
        bottomSheet.show()
    }

    /**
     * Same sheet as the other invoices, but it never takes the pay-with-credit shortcut. The
     * amount shown is the request's value.
     */
    override fun showAddCreditInvoice(request: IncreaseCreditRequest, details: GatewayResponse?, paymentSetting: PaymentSettings) {
        Logger.log("BaseActivity showAddCreditInvoice")
        this.transactionRequest = request
        this.paymentDetails = details
        this.paymentSetting = paymentSetting
        val bottomSheet = ButtonSheetDialog(this)
        bottomSheet.setListener(this)
        bottomSheet.setTitle(request.getTitle())
        bottomSheet.setShowSecondButton(details?.data?.payableViaCredit ?: false)
        bottomSheet.setCancelable(details?.data?.sufficientCredit ?: true)
        bottomSheet.addItem(TitledItemModel(getString(R.string.received_amount), visible = true,
                spannable = (transactionRequest as IncreaseCreditRequest).value?.toSpannablePrice()))
        bottomSheet.show()
    }

    /**
     * Charity invoice. It follows the showTopUpInvoice pattern, with a fixed title, the charity's
     * title row and the request amount.
     */
    override fun showBillInvoice(request: CharityTransactionRequest, details: GatewayResponse?, paymentSetting: PaymentSettings) {
        this.paymentDetails = details
        this.transactionRequest = request
        this.paymentSetting = paymentSetting
        if (this.paymentSetting?.payWithCredit == true) {
            if (details != null) {
                details.data?.let {
                    if (it.payableViaCredit) {
                        if (it.sufficientCredit) {
                            onAcceptClick()
                            return
                        } else {
                            showStringResource(R.string.credit_not_sufficient_title)
                        }
                    }
                }
            }
        }
        val bottomSheet = ButtonSheetDialog(this)
        bottomSheet.setListener(this)
        bottomSheet.setTitle(getString(R.string.charity_payment_title))
        bottomSheet.setShowSecondButton(details?.data?.payableViaCredit ?: false)
        bottomSheet.setCancelable(details?.data?.sufficientCredit ?: true)
        bottomSheet.addItem(TitledItemModel(getString(R.string.charity_name), description = request.charity?.title))
        bottomSheet.addItem(TitledItemModel(getString(R.string.paid_amount), visible = true, spannable = request.amount.toSpannablePrice()))
        bottomSheet.show()
    }

    /**
     * Same credit shortcut as showTopUpInvoice, but shown on a FlightPurchaseDetailBottomSheet.
     * Departure gets one header row, then one row per adult, child and infant, in that order.
     * Round trips repeat this for the return flight. For example, 2 adults and 1 child give 4 rows
     * one-way, or 8 on a round trip.
     */
    override fun showFlightInvoice(request: PassengerDataRequest, flightInfo: FlightInfo, details: GatewayResponse?, paymentSetting: PaymentSettings) {
        this.paymentDetails = details
        this.transactionRequest = request
        this.flightInfo = flightInfo
        this.paymentSetting = paymentSetting
        if (this.paymentSetting?.payWithCredit == true) {
            if (details != null) {
                details.data?.let {
                    if (it.payableViaCredit) {
                        if (it.sufficientCredit) {
                            onAcceptClick()
                            return
                        } else {
                            showStringResource(R.string.credit_not_sufficient_title)
                        }
                    }
                }
            }
        }
        val bottomSheet = FlightPurchaseDetailBottomSheet(this)
        bottomSheet.setButtonListener(this)
        bottomSheet.setTitle(getString(R.string.details))
        // Both flags fall back like the other invoices: a missing response does not hide the
        // button and leaves it enabled.
        bottomSheet.setHideButton(details?.data?.payableViaCredit ?: false)
        bottomSheet.setButtonEnabled(details?.data?.sufficientCredit ?: true)
        bottomSheet.setFlightInfo(flightInfo)
        // row type 1 is a flight header, row type 2 a passenger
        bottomSheet.addItem(FlightPurchaseDetailBottomSheet.ItemRow(1, flightInfo.departureFlightModel))
        val adultPassengerItemRows = ArrayList<FlightPurchaseDetailBottomSheet.ItemRow>()
        for (i in flightInfo.adultPassengers) {
            // Adds a single passenger row per loop pass.
            adultPassengerItemRows.addAll(listOf(FlightPurchaseDetailBottomSheet.ItemRow(2, flightInfo.departureFlightModel, i)))
        }
        bottomSheet.addItems(adultPassengerItemRows)

        val childPassengerItemRows = ArrayList<FlightPurchaseDetailBottomSheet.ItemRow>()
        for (i in flightInfo.childPassengers) {
            childPassengerItemRows.addAll(listOf(FlightPurchaseDetailBottomSheet.ItemRow(2, flightInfo.departureFlightModel, i)))
        }
        bottomSheet.addItems(childPassengerItemRows)

        val infantPassengerItemRows = ArrayList<FlightPurchaseDetailBottomSheet.ItemRow>()
        for (i in flightInfo.infantPassengers) {
            infantPassengerItemRows.addAll(listOf(FlightPurchaseDetailBottomSheet.ItemRow(2, flightInfo.departureFlightModel, i)))
        }
        bottomSheet.addItems(infantPassengerItemRows)

        if (flightInfo.tripType == TripType.ROUND_TRIP) {
            bottomSheet.addItem(FlightPurchaseDetailBottomSheet.ItemRow(1, flightInfo.returnFlightModel))
            val adultPassengerItemReturnRows = ArrayList<FlightPurchaseDetailBottomSheet.ItemRow>()
            for (i in flightInfo.adultPassengers) {
                adultPassengerItemReturnRows.addAll(listOf(FlightPurchaseDetailBottomSheet.ItemRow(2, flightInfo.returnFlightModel, i)))
            }
            bottomSheet.addItems(adultPassengerItemReturnRows)
            val childPassengerItemReturnRows = ArrayList<FlightPurchaseDetailBottomSheet.ItemRow>()
            for (i in flightInfo.childPassengers) {
                childPassengerItemReturnRows.addAll(listOf(FlightPurchaseDetailBottomSheet.ItemRow(2, flightInfo.returnFlightModel, i)))
            }
            bottomSheet.addItems(childPassengerItemReturnRows)
            val infantPassengerItemReturnRows = ArrayList<FlightPurchaseDetailBottomSheet.ItemRow>()
            for (i in flightInfo.infantPassengers) {
                infantPassengerItemReturnRows.addAll(listOf(FlightPurchaseDetailBottomSheet.ItemRow(2, flightInfo.returnFlightModel, i)))
            }
            bottomSheet.addItems(infantPassengerItemReturnRows)
        }

        bottomSheet.show()
    }

    /**
     * Same credit shortcut as showTopUpInvoice. The sheet is built only when the response has
     * data, so a null response stores state and shows nothing. Here the cancelable flag comes
     * straight from sufficientCredit, with no default.
     */
    override fun showNetPackageInvoice(request: PackageTransactionRequest, details: GatewayResponse?, paymentSetting: PaymentSettings) {
        this.transactionRequest = request
        this.paymentDetails = details
        this.paymentSetting = paymentSetting
        if (this.paymentSetting?.payWithCredit == true) {
            if (details != null) {
                details.data?.let {
                    if (it.payableViaCredit) {
                        if (it.sufficientCredit) {
                            onAcceptClick()
                            return
                        } else {
                            showStringResource(R.string.credit_not_sufficient_title)
                        }
                    }
                }
            }
        }
        details?.data?.let {
            val bottomSheet = ButtonSheetDialog(this)
            bottomSheet.setListener(this)
            bottomSheet.setTitle(request.getTitle())
            bottomSheet.setShowSecondButton(it.payableViaCredit)
            bottomSheet.setCancelable(it.sufficientCredit)
            bottomSheet.addItem(TitledItemModel(getString(R.string.package_information), description = request.packageName))
            bottomSheet.addItem(TitledItemModel(getString(R.string.charge_phone_number), description = request.mobile?.phoneNumber))
            bottomSheet.addItem(TitledItemModel(getString(R.string.package_price), visible = true,
                    spannable = (transactionRequest as PackageTransactionRequest).priceToman?.toSpannablePrice()))
            bottomSheet.show()
        }
    }

    /**
     * Withdrawal summary on an InfoSummarySheet, whose button goes to a PageOpener built with the
     * request. It sets transactionRequest only, so paymentDetails and paymentSetting keep their
     * earlier values.
     */
    open fun showCardInvoice(request: WithdrawalRequest) {
        this.transactionRequest = request
        val bottomSheet = InfoSummarySheet(this)
        bottomSheet.setOnButtonClickListener(PageOpener(this, request))
        bottomSheet.setTitle(transactionRequest?.getTitle())
        bottomSheet.addRow(TitledItemModel(getString(R.string.account_holder_name), description = request.account?.fullName, trailingRes = R.font.bold_font))
        bottomSheet.addRow(TitledItemModel(getString(R.string.account_number_title), description = request.account?.iban, trailingRes = R.font.bold_font))
        bottomSheet.addRow(TitledItemModel(getString(R.string.bank_name_title), description = request.account?.bankName, trailingRes = R.font.bold_font))
        bottomSheet.addRow(TitledItemModel(getString(R.string.received_amount), visible = true,
                spannable = (request.amount.toInt() / 10).toString().toSpannablePrice()))
        bottomSheet.show()
    }

    /**
     * Bill invoice with no credit shortcut. The title and the amount come from info, through
     * billInfo, and both stay empty when info is null.
     */
    override fun showBillPayInvoice(request: BillTransactionRequest, info: BillInfo?, gateways: GatewayResponse?, paymentSetting: PaymentSettings) {
        paymentDetails = gateways
        this.transactionRequest = request
        billInfo = info
        this.paymentSetting = paymentSetting
        val bottomSheet = ButtonSheetDialog(this)
        bottomSheet.setListener(this)
        bottomSheet.setTitle(billInfo?.getTypeTitle())
        bottomSheet.setShowSecondButton(gateways?.data?.payableViaCredit ?: false)
        bottomSheet.setCancelable(gateways?.data?.sufficientCredit ?: true)
        bottomSheet.addItem(TitledItemModel(getString(R.string.payable_amounts), visible = true, spannable = billInfo?.price?.toSpannablePrice()))
        bottomSheet.show()
    }

    /**
     * Phone bill invoice with no credit shortcut. The amount comes from info and the phone number
     * from the request.
     */
    override fun showChargeInvoice(request: PhoneBillRequest, info: BillItem?, details: GatewayResponse?, paymentSetting: PaymentSettings) {
        this.paymentDetails = details
        this.transactionRequest = request
        this.chargeInfo = info
        this.paymentSetting = paymentSetting
        val bottomSheet = ButtonSheetDialog(this)
        bottomSheet.setListener(this)
        bottomSheet.setTitle(request.getTitle())
        bottomSheet.setShowSecondButton(details?.data?.payableViaCredit ?: false)
        bottomSheet.setCancelable(details?.data?.sufficientCredit ?: true)
        bottomSheet.addItem(TitledItemModel(getString(R.string.payable_amounts), visible = true, spannable = chargeInfo?.price?.toSpannablePrice()))
        bottomSheet.addItem(TitledItemModel(getString(R.string.charge_phone_number), description = request.phone))
        bottomSheet.show()
    }

    /**
     * Only logs here.
     */
    override fun showBillInfoDetail(request: BillTransactionRequest, info: BillInfo?) {
        Logger.log("BaseActivity showBillInfoDetail")
    }

    /**
     * Dismisses any visible snackbar and clears the three pending payment flags. If the activity
     * is finishing, no sheet is shown, which avoids attaching a dialog to a window that is going
     * away. A product code listed in ProductCodeList gives a secondary warning sheet without a
     * title. Any other code gives a compact error sheet.
     */
    override fun showError(error: String, productCode: Int) {
        if (snackbar != null && snackbar?.isShown!!) {
            snackbar?.dismiss()
        }
        payWithCreditPending = false
        retryPending = false
        inAppPaying = false

        // This Boolean local shadows the pendingTransaction field and has nothing to do with it.
        val pendingTransaction = ProductCodeList.getProductCodes().contains(productCode)

        if (!isFinishing) {
            val bottomSheet = TransactionBottomSheet(this)
            bottomSheet.setTransaction(null)
            bottomSheet.setListener(this)
            bottomSheet.setErrorText(error)
            bottomSheet.setHideTitle(pendingTransaction)
            bottomSheet.setSecondaryMode(pendingTransaction)
            bottomSheet.setWarningMode(pendingTransaction)
            bottomSheet.setCompact(!pendingTransaction)
            bottomSheet.setShowButtons(false)
            bottomSheet.show()
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    open fun onReady() {}

    /**
     * Called from the snackbar's action button after the snackbar is dismissed.
     */
    interface ActionCallback {
        fun onAction()
    }

    companion object
}
