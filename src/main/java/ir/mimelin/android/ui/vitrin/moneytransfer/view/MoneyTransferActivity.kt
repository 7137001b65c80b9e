/*
 * Shows a money transfer screen whose toolbar, error sheet and payment hand-off are driven by a
 * presenter. onCreate inflates the layout, hands this activity to the presenter and sets up the
 * toolbar, which also fills inherited request and presenter fields. onCancel replays
 * showPaymentDetails from the values it stored.
 */
package ir.mimelin.android.ui.vitrin.moneytransfer.view

import android.content.Intent
import android.os.Bundle
import app.payment.EmptyTitleRequest
import app.payment.GatewayResponse
import app.token.TokenResponse
import app.ui.sheet.ConfirmBottomSheet
import app.ui.sheet.TransactionBottomSheet
import app.moneytransfer.verify.MoneyTransferMvpView as MoneyTransferMvpPresenter
import app.moneytransfer.view.MoneyTransferMvpView
import app.moneytransfer.view.MoneyTransferPaymentListener
import app.moneytransfer.view.MoneyTransferToolbarListener
import app.util.Logger
import app.util.getPrimaryColor
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.normebex.mpl.pecpayment.view.CardToCardInitiator
import kotlinx.android.synthetic.main.activity_money_transfer.*

class MoneyTransferActivity : BaseActivity(), MoneyTransferMvpView {

    // MoneyTransferMvpPresenter is an import alias for
    // app.moneytransfer.verify.MoneyTransferMvpView. It must be assigned before onCreate.
    lateinit var mPresenter: MoneyTransferMvpPresenter<MoneyTransferMvpView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setupToolbar, because mToolbar is a synthetic reference looked up
        // in this layout.
        setContentView(R.layout.activity_money_transfer)
        mPresenter.showData(this)
        setupToolbar()
    }

    fun setupToolbar() {
        mToolbar.setIcon(R.drawable.ic_back)
        mToolbar.setTitle(getString(R.string.money_transferring))
        mToolbar.setBackgroundColor(getPrimaryColor())
        mToolbar.setOnActionIconClickListener(MoneyTransferToolbarListener(this))
        transactionRequest = EmptyTitleRequest()
        mPresenter.showRetry()
        presenter = mPresenter
    }

    override fun onDestroy() {
        // Clears the presenter's loading state before the base teardown.
        mPresenter.hideLoading()
        super.onDestroy()
    }

    override fun showError(error: String, code: Int) {
        Logger.log("MoneyTransferActivity , onRequestError")
        TransactionBottomSheet(this).apply {
            setTransaction(null)
            setListener(this@MoneyTransferActivity)
            setErrorText(error)
            setCompact(true)
            setShowButtons(false)
        }.show()

    }

    override fun showPaymentDetails(token: TokenResponse?, paymentUrlResponse: GatewayResponse) {
        Logger.log("MoneyTransferActivity , openMplActivity ")

        super.paymentDetails = paymentUrlResponse
        super.mplRequest = token

        val intent = Intent(this, CardToCardInitiator::class.java)
        // Sends an empty string when the token, its data or the inner token is null; request code
        // 1 marks this launch.
        intent.putExtra("Token", token?.data?.token ?: "")
        startActivityForResult(intent, 1)
    }

    override fun dismissProgress() {
        // Each mpl_errors entry gets a trailing newline; for entries a and b, the text is the
        // title, then a, newline, b, newline.
        val description = getString(R.string.desc_payment_transaction_error_title) + resources.getStringArray(R.array.mpl_errors).joinToString(separator = "") { it + "\n" }
        ConfirmBottomSheet(this).apply {
            setDescription(description)
            setButtonText(R.string.ph_got_it)
            setDoneListener(MoneyTransferPaymentListener(this@MoneyTransferActivity))
        }.bindViews()
    }

    override fun onCancel() {
        // paymentDetails!! throws NullPointerException unless showPaymentDetails has stored a
        // response.
        showPaymentDetails(mplRequest, paymentDetails!!)
    }

    companion object {

    }
}
