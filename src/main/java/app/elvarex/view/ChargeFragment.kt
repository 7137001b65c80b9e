/*
 * Direct mobile top-up form with a phone field offering contact picking and suggestions, an
 * operator switch, a grid of preset prices, a list of charge types and a buy button. onCreate
 * shares the presenter with the host activity and keeps a prefill request from the arguments.
 * onViewCreated attaches the fragment to the presenter. setUp wires the listener classes, fills
 * both lists, applies the prefill and asks for numbers. The presenter answers through
 * onNumbersLoaded, and the listener classes, each given this fragment, read and change its views
 * and fields.
 */
package app.elvarex.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.mimelin.android.R
import ir.mimelin.android.helper.RtlGridLayoutManager
import app.account.UserPhoneNumber
import app.elvarex.presenter.ChargeMvpPresenter
import app.payment.MobileTopUpRequest
import app.radio.model.RadioThumbModel
import app.ui.base.fragment.BaseFragment
import app.ui.widget.Operator
import app.ui.widget.RadioAdapter
import app.util.CommonUtils
import app.util.Logger
import kotlinx.android.synthetic.main.fragment_direct_charge.*

class ChargeFragment : BaseFragment(), NumberListCallback, RadioAdapter.OnItemSelectedListener {

    // Must be assigned before onCreate, which reads it at once; earlier access throws
    // UninitializedPropertyAccessException.
    lateinit var mPresenter: ChargeMvpPresenter<NumberListCallback>

    // Price grid manager, kept as a field so its span lookup can be set; null until setUp.
    var layoutManager: RecyclerView.LayoutManager? = null
    // Adapter of the price cells; it is null until setUp, and the safe calls on it skip silently
    // before then.
    var priceAdapter: RadioAdapter? = null
    // Adapter of the charge type cells; applyChargeTypes rebuilds its items in place.
    var chargeTypeAdapter: RadioAdapter? = null

    // Position of the last tapped price cell, null until the first tap; onItemSelected compares
    // against it.
    private var selectedPosition: Int? = null
    // Set only in onCreate from the arguments; when non-null, setUp prefills the form from it.
    var chargeRequest: MobileTopUpRequest? = null


    // Order matters: setupPriceGrid creates priceAdapter, which loadPriceOptions fills through a
    // safe call and would otherwise skip. fillRequestFields then replaces those six presets with
    // the request's single amount.
    override fun setUp(view: View) {
        setupListeners();
        setupPriceGrid()
        loadPriceOptions()
        setupChargeTypeList()
        if (chargeRequest != null) fillRequestFields()
        // Asked last, once etPhone and its listeners exist, since the reply lands in
        // onNumbersLoaded, which writes into etPhone.
        mPresenter.showRetry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hands this fragment to the presenter before the base call, since showRetry delivers
        // results through the presenter's view.
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_direct_charge, container, false)
    }

    override fun onDestroyView() {
        Logger.log("ChargeFragment , onDestroyView")
        // Tells the presenter to hide loading before the base class tears down the views.
        mPresenter.hideLoading()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares this page's presenter with the host activity; a null baseActivity skips this.
        baseActivity?.presenter = mPresenter
        // Only a MobileTopUpRequest with isDirect set is kept; anything else leaves chargeRequest
        // null and the form empty.
        if (arguments?.containsKey("param_request") == true) {
            val request = arguments?.getSerializable("param_request")
            if (request != null && request is MobileTopUpRequest && request.isDirect) {
                this.chargeRequest = request
            }
        }

    }


    // Rebuilds the list with NORMAL preselected. A null operator falls back to NORMAL alone, so
    // the list is never empty afterwards.
    fun applyChargeTypes(operator: Operator?) {
        // Clearing first means repeated calls replace the list rather than stacking entries.
        chargeTypeAdapter?.clearItems()

        if (operator != null) {
            // One cell is added per charge type, in the operator's order. Only NORMAL starts
            // checked, so an operator without NORMAL shows no cell checked.
            operator.chargeTypes.forEach {
                chargeTypeAdapter?.getItems()?.add(
                    RadioThumbModel(
                        displayText = getString(it.chargeNameFa),
                        serverValue = it.value,
                        checked = it == Operator.ChargeType.NORMAL,
                        radioType = 1
                    )
                )
            }
        } else {
            chargeTypeAdapter?.getItems()?.add(
                RadioThumbModel(
                    displayText = getString(Operator.ChargeType.NORMAL.chargeNameFa),
                    serverValue = Operator.ChargeType.NORMAL.value,
                    checked = true,
                    radioType = 1
                )
            )
        }
        // The items were added straight into the adapter's list, so this refresh is what shows
        // them.
        chargeTypeAdapter?.notifyDataSetChanged()

    }

    private fun setupListeners() {
        // Each listener class is handed this fragment and reaches its views and presenter through
        // it.
        etPhone.mListener = ContactPickerListener(this)
        etPhone.mTextChangeListener = TransportResetListener(this)
        transportSwitch.setOnClickListener(TransportSwitchClickListener(this))
        rgTransport.mCheckedChangeListener = OperatorSelectedListener(this)
        btnBuy.setOnClickListener(PayClickListener(this))
        etPrice.mTextChangeListener = PriceSuggestionListener(this)
        etPhone.requestFocus()
    }

    private fun setupPriceGrid() {
        // Six spans: a per-item span of 2 fits three cells in a row, and 3 fits two.
        layoutManager = RtlGridLayoutManager(context, 6)
        (layoutManager as RtlGridLayoutManager).spanSizeLookup =
            ChargeFragmentSpanSizeLookup(this)
        // Non-null here, since it was assigned just above.
        rv?.layoutManager = layoutManager!!
        // Throws if baseActivity is null, so this must run while the fragment is attached.
        priceAdapter = RadioAdapter(arrayListOf(), baseActivity!!)
        // Price taps come back to this fragment's onItemSelected.
        priceAdapter?.setListener(this)
        rv.apply { adapter = priceAdapter }
    }

    private fun setupChargeTypeList() {
        // NORMAL is shown selected before any operator has been picked.
        val defaultChargeTypesList = arrayListOf(
            RadioThumbModel(
                displayText = getString(Operator.ChargeType.NORMAL.chargeNameFa),
                serverValue = Operator.ChargeType.NORMAL.value,
                checked = true,
                radioType = 1
            )
        )
        rvChargeType?.setHasFixedSize(true)
        // Six spans again, with ChargeTypeSpanSizeLookup deciding each cell's width.
        rvChargeType?.layoutManager = RtlGridLayoutManager(context, 6)
        (rvChargeType?.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            ChargeTypeSpanSizeLookup(
                this
            )
        // Starts from the NORMAL-only list; baseActivity!! throws when the fragment is detached.
        chargeTypeAdapter = RadioAdapter(defaultChargeTypesList, baseActivity!!)
        // Charge type taps go to ChargeTypeSelectionListener, so they never reach onItemSelected
        // or change selectedPosition.
        chargeTypeAdapter?.setListener(ChargeTypeSelectionListener(this))
        rvChargeType.apply { adapter = chargeTypeAdapter }
    }

    private fun fillRequestFields() {
        // The local copy keeps a stable non-null value for the rest of the method.
        val request = chargeRequest ?: return


        // 1. price grid
        val text = getString(R.string.thousand_toman)
        // The label comes from priceToman while serverValue takes priceRial unchanged; the two are
        // not checked against each other.
        priceAdapter?.clearItems()
        // Shows one cell for the request amount, in thousands of toman: a priceToman of "25000"
        // becomes "25". toInt throws on non-numeric text.
        priceAdapter?.replaceItems(
            arrayListOf(
                RadioThumbModel(
                    displayText = text,
                    displayPrice = (request.priceToman.toInt() / 1000).toString(),
                    serverValue = request.priceRial,
                    radioType = 2
                )
            )
        )

        // 2.1 fill edittext priceToman
        etPrice.setText(request.priceToman)
        // This runs after setText, so the field ends this method without an error mark. Unlike in
        // onItemSelected, the text listener stays attached while the text is set.
        etPrice.clearError()

        // 2.2 fill edittext mobileNumber
        etPhone.setText(request.mobile?.phoneNumber ?: "")

        // 2.3 set the transport section
        if (request.mobile?.phoneNumber == "") {
            // An empty phone turns the switch off and leaves the operator untouched.
            transportSwitch.setSwitchCheck(false)
        } else {
            // A null mobile also reaches this branch, because null is not equal to "". An empty
            // type leaves the switch unchanged.
            if (request.type != "") {
                // Operator.fromValue turns the request's type string into the operator to check.
                transportSwitch.setSwitchCheck(true)
                rgTransport.setCheckedOperator(
                    Operator.fromValue(
                        request.type
                    )
                )
            }
        }
    }

    // mainText is in thousand toman and serverValue in rial: "1" pairs with "10000", so 1 toman is
    // 10 rial.
    private fun loadPriceOptions() {
        val text = getString(R.string.thousand_toman)
        // Example: the 50 cell shows 50 with the thousand toman label and sends 500000 as its
        // server value.
        val labels = arrayListOf(
            RadioThumbModel(displayText = text, displayPrice = "1", serverValue = "10000", radioType = 2),
            RadioThumbModel(displayText = text, displayPrice = "2", serverValue = "20000", radioType = 2),
            RadioThumbModel(displayText = text, displayPrice = "5", serverValue = "50000", radioType = 2),
            RadioThumbModel(displayText = text, displayPrice = "10", serverValue = "100000", radioType = 2),
            RadioThumbModel(displayText = text, displayPrice = "20", serverValue = "200000", radioType = 2),
            RadioThumbModel(displayText = text, displayPrice = "50", serverValue = "500000", radioType = 2)
        )
        priceAdapter?.replaceItems(labels)
    }

    override fun onItemSelected(position: Int) {
        // Tapping the already selected cell does nothing.
        if (selectedPosition == null || selectedPosition != position) {
            // Stored before highlighting, so a second tap on the same cell returns at the check
            // above.
            selectedPosition = position
            priceAdapter?.selectPosition(position)

            priceAdapter?.getItems()?.get(position)?.let {
                // A null priceInToman leaves the text as it is, though the cell is still
                // highlighted.
                val price = it.priceInToman

                if (price != null) {
                    // The text listener is detached while the price is set programmatically, so
                    // PriceSuggestionListener does not react to it, and is restored afterwards.
                    val listener = etPrice.mTextChangeListener
                    etPrice.mTextChangeListener = null
                    etPrice.setText(price)
                    etPrice.mTextChangeListener = listener
                }
            }

        }
    }

    override fun onNumbersLoaded(
        saved: ArrayList<UserPhoneNumber>?,
        recently: ArrayList<UserPhoneNumber>?,
        userPhone: String
    ) {

        // The user's own number is put first, labelled "me", only when it is non-empty. This
        // changes the list passed in.
        if (userPhone != "")
            saved?.add(
                0, UserPhoneNumber(
                    phoneNumber = userPhone,
                    nickname = getString(R.string.me)
                )
            )
        // Either list may be null and is passed on as received.
        etPhone.setSuggestionListPhone(saved, recently)
        // The add-number listener is attached only after the first reply, so before that this
        // fragment has set none.
        etPhone.mAddNumberListener = AddNumberClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Contact pick: an unreadable or non-mobile number shows an error, while a cancelled pick
        // or null data is ignored.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A null baseActivity gives a null number, so it also shows the error.
                    val userPhoneNumber = getBaseActivity()?.getContactFromIntent(data)
                    //checking if phone number is in correct format
                    if (userPhoneNumber != null && CommonUtils.isMobileNumber(userPhoneNumber.phoneNumber))
                        // Only a number that CommonUtils accepts as mobile reaches the field.
                        etPhone.setPhoneText(userPhoneNumber)
                    else {
                        showErrorMessage(getString(R.string.incorrect_selected_number))
                    }
                }
            }
        } else if (requestCode == 15274 && resultCode == Activity.RESULT_OK) {
            // A successful 15274 result reloads the number lists.
            mPresenter.showRetry()
        }
    }

    companion object {
        /**
         * The bundle may carry "param_request" to prefill the form.
         */
        fun newInstance(bundle: Bundle?): ChargeFragment {
            // A null bundle leaves arguments null, so onCreate keeps no request and the form
            // starts empty.
            val fragment = ChargeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


}
