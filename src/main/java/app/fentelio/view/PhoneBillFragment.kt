/*
 * Phone bill inquiry screen: the user enters or picks a phone number and operator, the presenter
 * asks the server for bills, and the result is shown as a radio list with a pay button. onCreate
 * hands the injected mPresenter to the base activity, onViewCreated attaches this fragment as its
 * view, and setUp wires the listeners before asking for number suggestions. The presenter answers
 * through showBillList and showBillTransaction. Each listener class is built with this fragment,
 * and bills, items, selectedBill, selectedIndex and billRequest are public for them.
 */
package app.fentelio.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.UserPhoneNumber
import app.fentelio.presenter.PhoneBillPresenter
import app.payment.PhoneBillRequest
import app.payment.response.BillListResponse
import app.ui.base.fragment.BaseFragment
import app.ui.model.ListItemModel
import app.ui.widget.RecyclerTouchListener
import app.util.CommonUtils
import app.util.toSpannablePrice
import com.google.android.material.button.MaterialButton
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView
import ir.mimelin.android.widget.OperatorListRadioGroup

class PhoneBillFragment : BaseFragment(), PayBillView {

    /**
     * Typed with PayBillView, which this fragment implements, so showData(this) can attach the
     * fragment itself.
     */
    lateinit var mPresenter: PhoneBillPresenter<PayBillView>
    /**
     * Holds the last non-empty bill list; an empty or failed inquiry leaves it unchanged.
     */
    var bills: ArrayList<BillListResponse.BillItem> = ArrayList()
    /**
     * Points into bills; after each non-empty result it is bills[0], matching selectedIndex 0.
     */
    var selectedBill: BillListResponse.BillItem? = null
    /**
     * showBillTransaction points selectedBill and selectedIndex at the first bill; both are null before any
     * bills arrive.
     */
    var selectedIndex: Int? = null
    /**
     * Built one row per bill in the same order, so row n is bills[n]; the adapter is given this
     * same list object.
     */
    var items: ArrayList<ListItemModel> = ArrayList()
    /**
     * Replaced with a new BillInfoAdapter on each non-empty result; null until the first one.
     */
    var adapter: BillInfoAdapter? = null
    /**
     * When bills arrive, billInfo on this request is set to the selected bill.
     */
    var billRequest: PhoneBillRequest? = null

    companion object {
        /**
         * No arguments are set, so the screen starts with an empty form.
         */
        fun newInstance(): PhoneBillFragment {
            return PhoneBillFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mPresenter is lateinit, so it must be set before onCreate or this read throws;
        // registration is skipped when getBaseActivity returns null.
        getBaseActivity()?.presenter = mPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_phone_bill, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter gets its view before super.onViewCreated runs, so calls made during the
        // base class's handling already have a view to reach.
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUp(view: View) {
        setupListeners()
        // Suggestions are requested only after the listeners are attached.
        mPresenter.showRetry()
    }

    override fun onDestroyView() {
        // Loading UI is hidden while the view still exists, before the base class tears it down.
        mPresenter.hideLoading()
        super.onDestroyView()
    }

    /*
     * ---------------------------------------------------------------------------------------------
     * *********************************** Implements methods ***************************************
     * ---------------------------------------------------------------------------------------------
     */

    override fun showBillList(
        saved: java.util.ArrayList<UserPhoneNumber>,
        recently: java.util.ArrayList<UserPhoneNumber>,
        userPhone: String?
    ) {
        // A non-empty own number is inserted at index 0 of saved, so it lists first; the caller's
        // list itself is modified.
        userPhone.takeIf { it != "" }?.run {
            saved.add(0, UserPhoneNumber(this, nickname = getString(R.string.me)))
        }
        // Requires a live view: view!! throws if the presenter answers after onDestroyView.
        view!!.findViewById<CustomEditText>(R.id.etNumber).setSuggestionListPhone(saved, recently)
        // Set only here, so the add-number action is wired only after suggestions arrive; with
        // server mode off showRetry skips this call and the listener is never set.
        view!!.findViewById<CustomEditText>(R.id.etNumber).setMAddNumberListener(AddNumberClickListener(this))
    }

    override fun showBillTransaction(phoneBillRequest: PhoneBillRequest, bills: java.util.ArrayList<BillListResponse.BillItem>?) {
        // A null or empty list keeps the previous bills and selection and shows an error instead.
        if (!bills.isNullOrEmpty()) {
            // The result list object is kept as it is, not copied.
            this.bills = bills
            this.billRequest = phoneBillRequest
            // Card and button are shown on the first result and stay visible; nothing here hides
            // them again.
            view!!.findViewById<CardView>(R.id.cvDetail).visibility = View.VISIBLE
            view!!.findViewById<MaterialButton>(R.id.btnPay).visibility = View.VISIBLE
            // Cleared rather than replaced, because any existing adapter holds this same list.
            items.clear()
            for (bill: BillListResponse.BillItem in this.bills) {
                // Every row starts unchecked; a null price leaves the left side empty, and the
                // title is the bill's Persian description on one line.
                items.add(
                        ListItemModel(
                                title = bill.persianDescription,
                                titleColor = R.color.colorToolbar,
                                isCheckedRightRadio = false,
                                leftSpannable = if (bill.price != null) bill.price?.toSpannablePrice() else null,
                                rightItemType = 6,
                                leftItemType = 4,
                                isSingleLineTitle = true
                        )
                )
            }

            // Always true here since bills is non-empty: the first bill is preselected, its radio
            // checked, attached to billRequest and named on the pay button.
            items.takeIf { it.isNotEmpty() }?.run {
                this[0].isCheckedRightRadio = true
                selectedBill = bills[0]
                selectedIndex = 0
                // billRequest was assigned above, so this always runs, and the request object
                // passed in now carries bills[0] as its bill.
                this@PhoneBillFragment.billRequest?.let {
                    it.mBillInfo = bills[0]
                }
                view!!.findViewById<MaterialButton>(R.id.btnPay).text = (getString(R.string.pay_bill, bills[0].persianDescription))

            }

            // A new layout manager and adapter are set on every successful result.
            view!!.findViewById<RecyclerView>(R.id.rvBillInfo).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // activity!! throws if the fragment is detached when the result arrives.
            adapter = BillInfoAdapter(items, activity!!)
            view!!.findViewById<RecyclerView>(R.id.rvBillInfo).adapter = adapter

            // Row taps go through RecyclerTouchListener to BillItemClickListener, which is built
            // with this fragment.
            view!!.findViewById<RecyclerView>(R.id.rvBillInfo)
                    ?.addOnItemTouchListener(
                            RecyclerTouchListener(
                                    activity,
                                    view!!.findViewById<RecyclerView>(R.id.rvBillInfo),
                                    BillItemClickListener(this)
                            )
                    )
            // setOnClickListener replaces any earlier listener, so btnPay has exactly one
            // PayButtonClickListener.
            view!!.findViewById<MaterialButton>(R.id.btnPay).setOnClickListener(PayButtonClickListener(this))
        } else {
            showResMessage(R.string.no_bill_found)
        }
    }

    /*
     * ---------------------------------------------------------------------------------------------
     * *************************************** Inner methods ****************************************
     * ---------------------------------------------------------------------------------------------
     */

    private fun setupListeners() {
        // The number field gets PhoneInputListener as its main listener and PhoneClearListener for
        // text changes.
        view!!.findViewById<CustomEditText>(R.id.etNumber).setMListener(
                PhoneInputListener(
                        this
                )
        )
        view!!.findViewById<CustomEditText>(R.id.etNumber).setMTextChangeListener(
                PhoneClearListener(
                        this
                )
        )
        // The transport switch and the operator group each report to their own listener.
        view!!.findViewById<ListItemView>(R.id.transportSwitch).setOnClickListener(
                TransportSwitchClickListener(
                        this
                )
        )
        view!!.findViewById<OperatorListRadioGroup>(R.id.rgTransport).mCheckedChangeListener =
                OperatorCheckedListener(
                        this
                )
        // The inquiry button gets PayClickListener; btnPay only gets its listener once bills
        // arrive.
        view!!.findViewById<MaterialButton>(R.id.btnInquiry).setOnClickListener(
                PayClickListener(
                        this
                )
        )

        // Focus goes to the number field once all its listeners are in place.
        view!!.findViewById<CustomEditText>(R.id.etNumber).requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 105 is the request code PhoneInputListener.openContacts uses for the contact picker.
        when (requestCode) {
            105 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK that carries no data is ignored with no message.
                    data?.let { c ->
                        val phone = getBaseActivity()?.getContactFromIntent(c)
                        // A picked contact is used only if it can be read and passes phone
                        // validation; any other result shows an error.
                        if (phone != null && CommonUtils.isValidPhone(phone.phoneNumber)) {
                            // The whole contact is passed, not only its number.
                            view!!.findViewById<CustomEditText>(R.id.etNumber).setPhoneText(phone)
                        } else {
                            showErrorMessage(getString(R.string.incorrect_selected_number))
                        }
                    }
                }
            }
            // This request code only reloads suggestions, and only on RESULT_OK.
            15274 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.showRetry()
                }
            }
        }
    }

}
