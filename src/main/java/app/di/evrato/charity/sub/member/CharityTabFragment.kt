/*
 * Shows one charity and lets the user pick or type an amount and period for a recurring payment
 * paid from their credit, or view and change one that is already active. onCreate takes the
 * Charity from the arguments and gives the presenter to the host activity. onViewCreated hands the
 * fragment to the presenter, and setUp binds the listeners, builds the preset amount grid and
 * shows any existing payment. The presenter calls back through the PaymentView methods. These swap
 * between the payment form (state 1) and the active-payment layout (state 3), report the credit,
 * and sync the notification switches. The listener classes get the fragment itself and work on its
 * internal fields. They share credit, etAmount, mAmount, period and timesCanPay, which
 * updateTimesCanPay computes and updateDetailViews renders.
 */
package app.di.evrato.charity.sub.member

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.charity.model.Charity
import app.charity.model.EditRecurrentCharityRequest
import app.charity.model.RecurrentPayment
import app.radio.model.RadioThumbModel
import app.recurring.payments.presenter.RecurringPaymentsPresenter
import app.ui.base.fragment.BaseFragment
import app.ui.widget.RadioAdapter
import app.util.FontUtils
import app.util.Logger
import app.util.ResourceUtils
import ir.mimelin.android.R
import ir.mimelin.android.helper.CustomTypefaceSpan
import ir.mimelin.android.helper.RtlGridLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_charity_tab.*

class CharityTabFragment : BaseFragment(), PaymentView, RadioAdapter.OnItemSelectedListener {

    companion object {
        /**
         * The Charity is stored under the caller's key, but onCreate reads only "EXTRAS_CHARITY",
         * so callers must pass that key.
         */
        fun newInstance(model: Charity, KEY: String): CharityTabFragment =
                CharityTabFragment().also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putSerializable(KEY, model)
                    }
                }
    }

    private var layoutManager: RecyclerView.LayoutManager? = null
    internal var adapter: RadioAdapter? = null
    // Stays null until the first grid pick, and lets onItemSelected ignore taps on the item
    // already selected.
    internal var selectedIndex: Int? = null

    internal var mCharity: Charity? = null

    // Stays 0 until showPayAmount reports the real credit, so any positive amount gives "0" times
    // before then.
    private var credit = 0

    @Inject
    lateinit var mPresenter: RecurringPaymentsPresenter<PaymentView>

    // Shown as "-" until first computed; the value "0" turns both credit labels red in
    // updateDetailViews.
    internal var timesCanPay = "-"
    @StringRes
    internal var period: Int = R.string.day
    internal var periodDays: Int = 1
    internal var mAmount = ""

    // Is 1 after updatePaymentMethod shows the payment form and 3 after showPaymentMethod shows an
    // active payment; showNotifySettings acts only in state 3.
    internal var state = 1

    // How many times the current credit covers the entered amount
    internal fun updateTimesCanPay() {
        // An empty field leaves the previous timesCanPay in place.
        if (etAmount.isEmpty()) return

        // Text that is not a number, or is too large for an Int, counts as 0.
        val amount = try {
            etAmount.text.toInt()
        } catch (e: NumberFormatException) {
            0
        }

        // Returning on 0 avoids dividing by zero and keeps the previous value.
        if (amount == 0) return

        // Integer division, e.g. credit 25000 and amount 10000 give "2"; amount 30000 gives "0".
        timesCanPay = if (amount > credit) "0" else (credit / amount).toString()
    }

    private fun bindClickListeners() {
        btnPay.setOnClickListener(SubmitPaymentClickListener(this))
        btnActive.setOnClickListener(AmountConfirmClickListener(this))
        btnDisable.setOnClickListener(DisableClickListener(this))
        livNotifyAfterEachPayment.setOnClickListener(NotifySaveClickListener(this))
        livNotifyAfterOverCredit.setOnClickListener(NotifyToggleClickListener(this))
        rgPeriod.setOnCheckedChangeListener(PaymentPeriodCheckListener(this))
        livActiveContinuousPayment.setOnClickListener(ContinuousPaymentToggleListener(this))
        // This is a custom listener field rather than a TextWatcher; onItemSelected clears it
        // while it writes the text.
        etAmount.mTextChangeListener = AmountTextListener(this)
        btnAddCreditWhenActive.setOnClickListener(AddCreditClickListener2(this))
        btnAddCreditForActive.setOnClickListener(AddCreditClickListener(this))
    }

    private fun setupRecyclerView() {
        val items = arrayListOf<RadioThumbModel>()

        val thousandToman = getString(R.string.thousand_toman)
        val money = getString(R.string.toman)

        // Four presets: 500 toman and 1, 2 and 5 thousand toman, each with a unit label and two
        // numeric strings.
        items += RadioThumbModel(money, "500", "5000", radioType = 2)
        items += RadioThumbModel(thousandToman, "1", "10000", radioType = 2)
        items += RadioThumbModel(thousandToman, "2", "20000", radioType = 2)
        items += RadioThumbModel(thousandToman, "5", "50000", radioType = 2)

        rv?.setHasFixedSize(true)
        // A 6-column grid; PaymentSpanSizeLookup decides how many columns each preset takes.
        layoutManager = RtlGridLayoutManager(context, 6)
        (layoutManager as? RtlGridLayoutManager)?.spanSizeLookup = PaymentSpanSizeLookup(this)
        rv?.layoutManager = layoutManager!!
        // Requires the fragment to be attached, or the non-null assertion throws.
        adapter = RadioAdapter(items, getBaseActivity()!!)
        adapter?.setListener(this)
        rv.adapter = adapter
    }

    internal fun updateDetailViews() {
        // A period of 0 means no string resource, so nothing is rendered rather than looking up id
        // 0.
        if (period == 0) return
        val periodStrig = getString(period)

        // Writes "-" back into mAmount itself, so an empty amount stays "-" afterwards.
        if (mAmount == "") mAmount = "-"

        // Only "0" selects red; any other value, including "-", uses the primary color.
        if (timesCanPay != "0") {
            tvCurrentCreditForActive.highlightedTextColor = ResourceUtils.getColorInt(getBaseActivity()!!, R.color.colorPrimary)
            tvCurrentCreditWhenActive.highlightedTextColor = ResourceUtils.getColorInt(getBaseActivity()!!, R.color.colorPrimary)

        } else {
            tvCurrentCreditForActive.highlightedTextColor = ResourceUtils.getColorInt(getBaseActivity()!!, R.color.red_500)
            tvCurrentCreditWhenActive.highlightedTextColor = ResourceUtils.getColorInt(getBaseActivity()!!, R.color.red_500)
        }

        // Both credit labels get the same text, so each layout shows the current value.
        tvCurrentCreditForActive.setMainText(getString(R.string.your_credit_is_enough_for_x_times, timesCanPay, periodStrig))
        tvCurrentCreditWhenActive.setMainText(getString(R.string.your_credit_is_enough_for_x_times, timesCanPay, periodStrig))
        tvDecreaseYourAccountCreditEveryTime.setMainText(getString(R.string.decrease_your_account_credit_every, mAmount, periodStrig))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // No request code, including 13054 from AddCreditClickListener, is handled beyond the base
        // class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, and the non-null cast throws if the argument is
        // missing.
        this.mCharity = arguments?.getSerializable("EXTRAS_CHARITY") as Charity
        super.onCreate(savedInstanceState)
        // Needs mPresenter to be injected by the time super.onCreate returns, or the lateinit
        // access throws.
        getBaseActivity()?.presenter = mPresenter
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_charity_tab, container, false)
    }

    override fun onDestroyView() {
        // Clears any loading indicator before the views go away.
        mPresenter.hideLoading()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from AddCreditActivity.
        mPresenter.showActivePayment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onItemSelected(position: Int) {
        // A tap on the item that is already selected does nothing.
        if (selectedIndex == null || selectedIndex != position) {
            selectedIndex = position
            adapter?.selectPosition(position)

            val item = adapter?.getItems()?.get(position)

            item?.priceInToman?.let {

                // The listener is held aside so that the text written below does not reach
                // AmountTextListener. mAmount and the details are updated here directly, and the
                // listener is put back afterwards.
                val listener = etAmount.mTextChangeListener

                etAmount.mTextChangeListener = null
                etAmount.text = it

                mAmount = it

                updateTimesCanPay()
                updateDetailViews()

                etAmount.mTextChangeListener = listener
            }
        }
    }

    // Stores the credit the presenter reports, then recomputes and redraws the coverage text.
    override fun showPayAmount(credit: Int) {
        Logger.log("CharityTabFragment , credit is = $credit")
        this.credit = credit
        updateTimesCanPay()
        updateDetailViews()
    }

    // The model is not read; this only hides the active views and shows the payment form.
    override fun updatePaymentMethod(model: RecurrentPayment) {
        TransitionManager.beginDelayedTransition(root, Slide())
        cvDisabling.visibility = View.GONE
        cvActivation.visibility = View.GONE
        llCheckedContinuousPayment.visibility = View.GONE
        viewDetailWhenActive.visibility = View.GONE
        viewForPayment.visibility = View.VISIBLE
        state = 1
    }

    // Builds a three-line text: a regular medium-size intro, a bold extra-large summary and a
    // regular medium-size closing line.
    private fun showActiveCharityText(model: RecurrentPayment) {
        val decorateTitle = mCharity?.title
        val start = getString(R.string.recurring_payment_for_charity_x, decorateTitle)

        // Period 1 means daily and 7 means weekly; any other value, e.g. 30 or 0, is shown as
        // monthly.
        val periodStr =
                when {
                    model.period == 1 -> getString(R.string.daily)
                    model.period == 7 -> getString(R.string.weekly)
                    else -> getString(R.string.monthly)
                }


        val middle = getString(R.string.active_recurring_payment_period, periodStr, model.priceToman)

        val end = getString(R.string.manage_recurring_payment)
        val text = start + "\n" + middle + "\n" + end

        val textSize = resources.getDimensionPixelSize(R.dimen.text_xl).toFloat()
        val textSize2 = resources.getDimensionPixelSize(R.dimen.text_md).toFloat()

        val spannable = SpannableStringBuilder(text)
        // The offsets skip each "\n". With a 10-char start and a 20-char middle, start covers
        // 0..10, middle covers 11..31 and end begins at 32.
        spannable.setSpan(CustomTypefaceSpan("", FontUtils.getRegularFont(getBaseActivity()!!), textSize2), 0, start.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannable.setSpan(CustomTypefaceSpan("", FontUtils.getBoldFont(getBaseActivity()!!), textSize),
                start.length + 1,
                start.length + middle.length + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        spannable.setSpan(CustomTypefaceSpan("", FontUtils.getRegularFont(getBaseActivity()!!), textSize2),
                start.length + middle.length + 2,
                text.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        tvYourCharityIsActive.text = spannable
    }

    override fun setUp(view: View) {
        // Asks the presenter for retry handling before the views are filled in.
        mPresenter.showRetry()

        // Without a charity the description is hidden and the title is left as laid out.
        mCharity?.let {
            tvTitle?.text = it.title
            tvDescription?.setMainText(it.description)
        } ?: run {
            tvDescription.visibility = View.GONE
        }

        bindClickListeners()
        setupRecyclerView()
        // An existing recurring payment on the charity goes straight to the active layout.
        mCharity?.recurrentPayment?.let {
            showPaymentMethod(it)
        }

    }

    override fun showPaymentMethod(model: RecurrentPayment) {
        // Adopts the presenter's model only when the charity has no recurring payment yet.
        if (mCharity?.recurrentPayment == null) {
            mCharity?.recurrentPayment = model
        }
        if (mCharity?.recurrentPayment?.id == model.id) {
            mCharity?.recurrentPayment?.id = model.id
        }
        TransitionManager.beginDelayedTransition(root, Slide())

        cvDisabling.visibility = View.VISIBLE
        cvActivation.visibility = View.GONE
        viewForPayment.visibility = View.GONE
        // The continuous-payment switch is reset to off each time this layout is shown.
        livActiveContinuousPayment.setSwitchCheck(false)
        btnPay.visibility = View.VISIBLE
        llCheckedContinuousPayment.visibility = View.GONE
        viewDetailWhenActive.visibility = View.VISIBLE
        showActiveCharityText(model)
        livNotifyAfterEachPayment.setSwitchCheck(model.notifyOnPayment)
        livNotifyAfterOverCredit.setSwitchCheck(model.notifyOnLowCredit)

        // mAmount is not set here, so updateDetailViews shows its current value, or "-" if it is
        // empty.
        etAmount.text = model.priceToman.toString()
        updateTimesCanPay()
        updateDetailViews()

        state = 3
    }

    override fun showNotifySettings(model: EditRecurrentCharityRequest) {
        // Updates are dropped unless a recurring payment exists and the active layout (state 3) is
        // showing.
        if (mCharity?.recurrentPayment == null || state != 3) return

        // The stored model and the switches are updated together so that they stay in agreement.
        mCharity?.recurrentPayment?.notifyOnLowCredit = model.isNotifyOnLowCredit
        mCharity?.recurrentPayment?.notifyOnPayment = model.isNotifyOnPayment

        livNotifyAfterOverCredit.setSwitchCheck(model.isNotifyOnLowCredit)
        livNotifyAfterEachPayment.setSwitchCheck(model.isNotifyOnPayment)

    }

}
