/*
 * Screen for withdrawing wallet credit to an Iban. onCreate passes this view to the presenter,
 * then setupViews configures the toolbar, calls showRetry on the presenter and attaches listener
 * objects that are built with this activity. The presenter's results come back through showBalance
 * and showShebaList. showBalance stores the credit and styles the text against a 10000 threshold.
 * showShebaList opens a dialog listing each Iban plus a final add-new row. The chosen account is
 * kept in creditInfo through the public setCreditInfo and getCreditInfo accessors.
 */
package ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.card.model.DebitCard
import app.account.Iban
import app.ui.model.ListItemModel
import app.withdrawal.presenter.contract.WithdrawalMvpPresenter
import app.di.wallet.credit.withdrawal.view.component.IdcpLinkListener
import app.di.wallet.credit.withdrawal.view.component.ShebaSelectListener
import app.di.wallet.credit.withdrawal.view.component.WithdrawalAmountClickListener
import app.di.wallet.credit.withdrawal.view.component.WithdrawalMvpView
import app.di.wallet.credit.withdrawal.view.component.WithdrawalRetryListener
import app.di.wallet.credit.withdrawal.view.component.WithdrawalShebaAdapter
import app.di.wallet.credit.withdrawal.view.component.WithdrawalSubmitListener
import app.di.wallet.credit.withdrawal.view.component.WithdrawalToolbarListener
import app.util.DialogUtils
import app.util.CommonUtils
import app.util.ResourceUtils
import app.util.getPrimaryColor
import app.util.toSpannablePrice
import app.ui.widget.RecyclerTouchListener
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_withdrawal.*

class WithdrawalActivity : BaseActivity(), WithdrawalMvpView, HasSupportFragmentInjector {
    @Inject
    lateinit var mPresenter: WithdrawalMvpPresenter<WithdrawalMvpView>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    // Hands the injected dispatcher to fragments hosted by this activity so they can be injected
    // through HasSupportFragmentInjector.
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    // The selected Iban; it stays null until setCreditInfo is called.
    private var creditInfo: Iban? = null

    // The last amount passed to showBalance; it is 0 before the first call.
    var credit: Int = 0

    // onCreate Section
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal)

        // The view is handed to the presenter before setupViews, which already calls the presenter
        // through showRetry.
        mPresenter.showData(this)

        setupViews()
    }

    override fun onDestroy() {
        mPresenter.hideLoading()
        super.onDestroy()
    }

    // Utility Method Section
    private fun setupViews() {
        mToolbar.setIcon(R.drawable.ic_question)
        mToolbar.setTitle(getString(R.string.withdrawal))
        mToolbar.setBackgroundColor(getPrimaryColor())
        mToolbar.setOnActionIconClickListener(WithdrawalToolbarListener(this))

        mPresenter.showRetry()

        tvSheba.setOnClickListener(WithdrawalSubmitListener(this))
        ivDropDown.setOnClickListener(WithdrawalRetryListener(this))
        btnSubmit.setOnClickListener(WithdrawalAmountClickListener(this))
    }

    // Data Display Method Section
    override fun showBalance(amount: Int) {
        credit = amount
        // The Int is turned into text and then into a price-formatted Spannable by the
        // toSpannablePrice extension.
        tvCredit.text = amount.toString().toSpannablePrice()
        // Below 10000 the remaining amount up to the threshold is shown
        if (amount < 10000) {
            tvCredit.setTextColor(ResourceUtils.getColorInt(this, R.color.coral_red))
            tvExplains.setTextColor(ResourceUtils.getColorInt(this, R.color.coral_red))
            // Example: an amount of 7500 passes formatNumber(2500) into the threshold message.
            tvExplains.text =
                getString(R.string.tv_withdrawal_explains_threshold, CommonUtils.formatNumber((10000 - amount).toLong()))

            // The more-info button is hidden below the threshold. At 10000 or more it is shown and
            // its link listener is set again on every call.
            btnMoreInfo.visibility = View.GONE

        } else {
            tvCredit.setTextColor(ResourceUtils.getColorInt(this, R.color.charcoal_grey))
            tvExplains.setTextColor(ResourceUtils.getColorInt(this, R.color.charcoal_grey))
            tvExplains.text = getString(R.string.tv_withdrawal_explains)

            btnMoreInfo.visibility = View.VISIBLE
            btnMoreInfo.setOnClickListener(IdcpLinkListener(this))
        }
    }

    override fun showShebaList(list: ArrayList<Iban>) {
        // The dialog layout is inflated without a parent, and the rv below is looked up inside it,
        // not in the activity layout.
        val customView = View.inflate(this, R.layout.dialog_sheba_chooser, null)
        val rv = customView.findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The adapter starts empty and is filled in one addItems call after every row is built.
        val adapter = WithdrawalShebaAdapter(arrayListOf(), this)

        rv.adapter = adapter

        val items: ArrayList<ListItemModel> = arrayListOf()

        // Each Iban gets one row of viewType 1, in list order. Its logo comes from
        // DebitCard.getLogoResByBankName using the bank field.
        list.forEach {
            items.add(
                ListItemModel(
                    rightIconRes = DebitCard.getLogoResByBankName(it.bank),
                    title = it.bankName + " - " + it.fullName,
                    subTitle = it.iban,
                    subTitleFontRes = R.font.light,
                    textItemType = 2,
                    isSingleLineSubTitle = true,
                    itemType = 2,
                    itemRecyclerViewType = 1
                )
            )
        }
        // The add-new row is always appended last, so with n Ibans the list holds n + 1 rows with
        // this row at position n. Its itemType 1 and view type 2 set it apart from the account
        // rows.
        items.add(
            ListItemModel(
                rightIconRes = R.drawable.ic_add_btn,
                iconColorRes = R.color.coral_red3,
                titleColor = ResourceUtils.getColorInt(this, R.color.coral_red3),
                titleFont = R.font.medium,
                title = getString(R.string.title_add_new),
                textItemType = 2,
                isSingleLineSubTitle = true,
                itemType = 1,
                itemRecyclerViewType = 2
            )
        )

        adapter.addItems(items)

        // The dialog is created before the touch listener because ShebaSelectListener is
        // constructed with a reference to it.
        val dialog = DialogUtils.createCustomDialog(this, customView)

        // The select listener also gets the adapter and the original Iban list, whose order
        // matches the account rows built above.
        rv.addOnItemTouchListener(
            RecyclerTouchListener(
                this,
                rv,
                ShebaSelectListener(this, adapter, dialog, list)
            )
        )
    }

    // Stores the chosen Iban, and each later call replaces the previous one.
    fun setCreditInfo(credit: Iban) {
        this.creditInfo = credit
    }

    // Returns null until an Iban has been set through setCreditInfo.
    fun getCreditInfo(): Iban? = creditInfo


    companion object
}
