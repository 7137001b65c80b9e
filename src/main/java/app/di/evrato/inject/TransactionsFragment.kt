/*
 * Shows a paged list of payment transactions with pull to refresh, type filters and a detail sheet
 * for each row. State that must outlive the view lives in an activity-scoped TransactionViewModel:
 * the cached rows, the filters, the page number and the loading, refreshing and hasMorePages
 * flags. A presenter drives the screen through the TransactionsView callbacks. onActivityCreated
 * either asks it for page 0 or replays the cached rows, showTransactions feeds the adapter, and
 * the adapter's onLoadMore asks for the next page unless a flag blocks it. setUp must run before
 * showTransactions, because the adapter is created there; tapping a row opens one of three bottom
 * sheets, chosen by transaction type.
 */
package app.di.evrato.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.widget.DividerDecoration
import app.ui.widget.Operator
import app.ui.widget.RecyclerTouchListener
import app.card.model.DebitCard
import app.payment.Transaction
import app.ui.base.fragment.BaseFragment
import app.ui.sheet.FilterDialog
import app.ui.sheet.TransactionBottomSheet
import app.ui.model.TitledItemModel
import app.ui.model.TransactionFilterBottomSheetModel
import app.transactions.presenter.TransactionPresenter
import app.util.CommonUtils
import app.util.log
import app.util.toSpannablePrice
import ir.mimelin.android.Base
import ir.mimelin.android.R
import ir.mimelin.android.widget.EmptyStateView
import java.util.ArrayList
import javax.inject.Inject

class TransactionsFragment : BaseFragment(), TransactionsView, TransactionAdapter.LoadMoreListener {

    companion object {
        /**
         * Creates the fragment with no arguments bundle, since everything it shows comes from the
         * presenter and the shared view model.
         */
        fun newInstance(): TransactionsFragment {
            return TransactionsFragment()
        }
    }

    /**
     * Must be injected before onCreate reads it, because reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var mPresenter: TransactionPresenter<TransactionsView>

    /**
     * Obtained from the activity's ViewModel store, so it survives this fragment's view being
     * destroyed and rebuilt, and onActivityCreated can replay its cached rows without a server
     * call.
     */
    internal lateinit var mViewModel: TransactionViewModel

    /**
     * Null until setUp builds it. Several callbacks read it with safe calls, but showTransactions
     * and animateList dereference it with !! and so need setUp to have run first.
     */
    var adapter: TransactionAdapter? = null

    override fun hideEmptyState() {
        view?.findViewById<EmptyStateView>(R.id.emptyState)?.visibility = View.GONE
    }

    override fun showEmptyState() {
        view?.findViewById<EmptyStateView>(R.id.emptyState)?.visibility = View.VISIBLE
    }

    /**
     * Each model ties one label to the transactionType keys it covers, so one choice can stand for
     * several types, such as topup plus mobileinternet. The view model's current filter map is
     * handed in before the models, and the result goes to a FilterListener bound to this fragment.
     */
    fun showFilterDialog() {
        val filterDialog = FilterDialog(getBaseActivity()!!)
        filterDialog.setListener(FilterListener(this))
        filterDialog.setFilterMap(mViewModel.filters)
        filterDialog.addModel(TransactionFilterBottomSheetModel(R.string.transactions_charge, arrayOf("topup", "mobileinternet")))
        filterDialog.addModel(TransactionFilterBottomSheetModel(R.string.transactions_bill, arrayOf("bill")))
        filterDialog.addModel(TransactionFilterBottomSheetModel(R.string.transactions_charity, arrayOf("charity")))
        filterDialog.addModel(TransactionFilterBottomSheetModel(R.string.transactions_transfer, arrayOf("addcredit", "withdrawal")))
        filterDialog.addModel(TransactionFilterBottomSheetModel(R.string.transactions_money_transfer, arrayOf("moneyTransfer")))
        filterDialog.addModel(TransactionFilterBottomSheetModel(R.string.transactions_AIRLINETICKET, arrayOf("airlineTicket")))
        filterDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the same instance is returned to every fragment created in
        // that activity.
        mViewModel = ViewModelProviders.of(activity!!).get(TransactionViewModel::class.java)
        // Hands the injected presenter to the hosting activity; nothing is set when there is no
        // base activity.
        getBaseActivity()?.presenter = mPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_transaction_list_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        log("TransactionsFragment onViewCreated")
        // Called before super.onViewCreated, so the presenter already holds this view when the
        // base class finishes its view setup.
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onLoadMore() {
        // loading is set by showTransactions once a short page arrives and by setHasMore, and
        // refreshing is set while a reload runs. Either one stops this request, and the page
        // number is advanced only for a request that is made.
        if (mViewModel.loading) {
            return
        }
        if (mViewModel.refreshing) {
            return
        }
        // The page is stored through setPage before the request, so pageNumber already holds the
        // requested page while it loads; starting from page 0, the first call asks for page 1.
        setPage(mViewModel.pageNumber + 1)
        mPresenter.loadTransactions(mViewModel.filters, mViewModel.pageNumber)
    }

    /**
     * The argument is stored as is in loading, the flag onLoadMore checks, so passing true blocks
     * further page requests.
     */
    override fun setHasMore(hasMore: Boolean) {
        mViewModel.loading = hasMore
    }

    override fun setRefreshing(refreshing: Boolean) {
        mViewModel.refreshing = refreshing
    }

    override fun hideLoading() {
        log("TransactionsFragment hide loading")
        // The spinner is cleared either way, as a pull down starts it over shown rows too. With
        // rows shown, the refreshing flag is cleared as well.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        // When adapter is null, adapter?.itemCount is null, which is not 0, so the flag is cleared
        // in that case too.
        if (adapter?.itemCount != 0) {
            mViewModel.refreshing = false
        }
    }

    /**
     * Reports the refreshing flag, the same one showLoading sets when rows are already shown.
     */
    override fun isLoading(): Boolean {
        return mViewModel.refreshing
    }

    override fun showLoading() {
        log("TransactionsFragment show loading")
        // An empty list shows the swipe spinner, while a non-empty list only sets refreshing,
        // which makes onLoadMore skip requests. A null adapter takes the else branch, since null
        // == 0 is false.
        if (adapter?.itemCount == 0) {
            // Posted to the view's message queue and looked up again when it runs, so nothing
            // happens if the view has gone by then.
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.post {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
            }
        } else {
            mViewModel.refreshing = true
        }
    }

    internal fun openTransaction(position: Int) {
        // Nothing opens if the position has no item. Money transfers are checked before airline
        // tickets, and every other type falls through to the generic sheet below.
        adapter?.getItem(position)?.let { transaction ->
            if (transaction.isMoneyTransfer) {
                showTransactionDialog(transaction)
                return
            }
            if (transaction.isAirlineTicket) {
                showDetailsDialog(transaction)
                return
            }
            TransactionBottomSheet(getBaseActivity() ?: Base.getInstance()).apply {
                // isSimpleTransaction returns true for every type outside its list, including a
                // null type, so those sheets open with the failed flag set.
                setFailed(isSimpleTransaction(transaction))
                setTransaction(transaction)
                setCloseEnabled(true)
                setShowButtons(true)
                // For withdrawals the message depends only on payed. Any value other than true,
                // including null, shows the queued text.
                if (transaction.isWithdrawalTransaction) {
                    if (transaction.paymentDetails?.payed == true) {
                        setErrorText(getString(R.string.done_withdrawal_description))
                    } else {
                        setErrorText(getString(R.string.in_the_queue_to_do_description))
                    }
                }
                setListener(getBaseActivity()!!)
                addRow(TitledItemModel(getString(R.string.title_transaction_subject),
                    description = transaction.persianDescription
                ))
                // The type-specific rows sit between the subject and the date. createListItems
                // returns an empty list for types it does not know, so those sheets go straight
                // from the subject to the date.
                addRows(createListItems(transaction))
                addRow(TitledItemModel(getString(R.string.title_transaction_date),
                    description = transaction.issuedDate
                ))
                addRow(TitledItemModel(getString(R.string.title_transaction_tracking_number),
                    description = transaction.internalTrackingNumber, selected = true
                ))
                // The bank tracking row is added only when the id is neither null nor empty, and
                // its text comes from getPaymentLabel rather than the raw id.
                if (transaction.paymentDetails?.bankTrackingId != null && transaction.paymentDetails?.bankTrackingId != "") {
                    addRow(TitledItemModel(getString(R.string.title_bank_tracking),
                        description = transaction.paymentDetails?.getPaymentLabel(), selected = true
                    ))
                }
                // A null priceToman gives a null spannable for the amount row.
                addRow(TitledItemModel(getString(R.string.title_transaction_amount),
                    visible = true,
                    spannable = transaction.priceToman?.toSpannablePrice()
                ))
                show()
            }
        }
    }

    /**
     * Matches exact, case-sensitive type strings. A null transaction or a null type lands in else
     * and returns true.
     */
    private fun isSimpleTransaction(transaction: Transaction?): Boolean {
        return when (transaction?.transactionType) {
            "withdrawal", "moneyTransfer", "airlineTicket", "bill" -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Builds the airline ticket sheet in one of two layouts. A round trip lists a departure leg
     * and a return leg, each with flight number, time, source, destination and airline, then shows
     * the sheet and returns; otherwise the one-way layout lists the departure leg only. In both
     * layouts source is the first flight's departure and destination the last flight's arrival, so
     * a leg with connections reads as one trip.
     */
    private fun showDetailsDialog(transaction: Transaction) {
        TransactionBottomSheet(getBaseActivity() ?: Base.getInstance()).apply {
            setTransaction(transaction)
            setListener(getBaseActivity()!!)
            setShowButtons(true)
            setCloseEnabled(true)
            setFailed(false)
            addRow(TitledItemModel(getString(R.string.title_transaction_description),
                description = transaction.persianDescription
            ))
            addRow(TitledItemModel(getString(R.string.title_transaction_tracking_number),
                description = transaction.internalTrackingNumber,
                selected = true
            ))
            addRow(TitledItemModel(getString(R.string.title_transaction_date),
                description = transaction.issuedDate
            ))
            addRow(TitledItemModel(getString(R.string.title_price),
                visible = true,
                spannable = transaction.priceToman?.toSpannablePrice()
            ))
            // Both legs are listed unless the return leg is missing or has an empty flight list
            if (transaction.info?.airlineTicket?.travels?.returnTravel != null) {
                // isEmpty() != true is also true when flights is null, so a return leg with no
                // flight list still takes the round-trip layout, and its rows then get null values
                // or -.
                if (transaction.info?.airlineTicket?.travels?.returnTravel?.flights?.isEmpty() != true) {
                    // first() and last() throw NoSuchElementException on an empty list, so a
                    // departure flight list that is present must not be empty.
                    addRow(TitledItemModel(getString(R.string.title_transaction_departure_flight_number),
                        description = transaction.info?.airlineTicket?.travels?.departure?.flights?.first()?.flightNumber
                            ?: "-", trailingRes = R.font.number_font))
                    // The timestamp is reshaped for the parser: T becomes a space and Z and .000
                    // are removed, so a value of the form yyyy-MM-ddTHH:mm:ss.000Z reaches
                    // parseDateToMillis as yyyy-MM-dd HH:mm:ss. The millis are turned into a
                    // string for formatTimestamp, and the row is skipped when departureDate is
                    // null.
                    transaction.info?.airlineTicket?.travels?.departure?.flights?.first()?.departureDate?.let { time ->
                        addRow(TitledItemModel(getString(R.string.title_transaction_departure_flight_time),
                            description = CommonUtils.formatTimestamp(CommonUtils.parseDateToMillis(
                                time.replace("T", " ").replace("Z", "").replace(".000", ""), "yyyy-MM-dd HH:mm:ss").toString()),
                            trailingRes = R.font.number_font
                        ))
                    }
                    addRow(TitledItemModel(getString(R.string.title_transaction_departure_source), description = transaction.info?.airlineTicket?.travels?.departure?.flights?.first()?.departure?.name, trailingRes = R.font.number_font))
                    addRow(TitledItemModel(getString(R.string.title_transaction_departure_destination), description = transaction.info?.airlineTicket?.travels?.departure?.flights?.last()?.arrival?.name, trailingRes = R.font.number_font))

                    addRow(TitledItemModel(getString(R.string.title_transaction_departure_airline), description = transaction.info?.airlineTicket?.travels?.departure?.flights?.first()?.airLine?.name, iconUrl = transaction.info?.airlineTicket?.travels?.departure?.flights?.first()?.airLine?.logoUrl, trailingRes = R.font.number_font))
                    // Adds one birth date row per passenger; a null passenger list adds none.
                    transaction.info?.airlineTicket?.passengers?.forEach {
                        addRow(TitledItemModel(getString(R.string.title_transaction_birthDate), description = it.dateOfBirth, trailingRes = R.font.number_font))
                    }
                    addRow(TitledItemModel(getString(R.string.title_transaction_return_airline), description = transaction.info?.airlineTicket?.travels?.returnTravel?.flights?.first()?.airLine?.name, iconUrl = transaction.info?.airlineTicket?.travels?.returnTravel?.flights?.first()?.airLine?.logoUrl, trailingRes = R.font.number_font))
                    addRow(TitledItemModel(getString(R.string.title_transaction_return_flight_number), description = transaction.info?.airlineTicket?.travels?.returnTravel?.flights?.first()?.flightNumber ?: "-", trailingRes = R.font.number_font))
                    // Same reshaping as for the departure time, applied to the first return
                    // flight.
                    transaction.info?.airlineTicket?.travels?.returnTravel?.flights?.first()?.departureDate?.let { time ->
                        addRow(TitledItemModel(getString(R.string.title_transaction_return_flight_time),
                            description = CommonUtils.formatTimestamp(CommonUtils.parseDateToMillis(
                                time.replace("T", " ").replace("Z", "").replace(".000", ""), "yyyy-MM-dd HH:mm:ss").toString()),
                            trailingRes = R.font.number_font
                        ))
                    }
                    addRow(TitledItemModel(getString(R.string.title_transaction_return_source), description = transaction.info?.airlineTicket?.travels?.returnTravel?.flights?.first()?.departure?.name, trailingRes = R.font.number_font))
                    addRow(TitledItemModel(getString(R.string.title_transaction_return_destination), description = transaction.info?.airlineTicket?.travels?.returnTravel?.flights?.last()?.arrival?.name, trailingRes = R.font.number_font))
                    // Showing and returning here keeps the one-way rows below out of the
                    // round-trip sheet.
                    show()
                    return
                }
            }
            // get(0) throws IndexOutOfBoundsException on an empty list, like first() above, while
            // a null list gives -.
            addRow(TitledItemModel(getString(R.string.title_transaction_flight_number), description = transaction.info?.airlineTicket?.travels?.departure?.flights?.get(0)?.flightNumber
                ?: "-", trailingRes = R.font.number_font))
            transaction.info?.airlineTicket?.travels?.departure?.flights?.get(0)?.departureDate?.let { time ->
                addRow(TitledItemModel(getString(R.string.title_transaction_flight_time),
                    description = CommonUtils.formatTimestamp(CommonUtils.parseDateToMillis(
                        time.replace("T", " ").replace("Z", "").replace(".000", ""), "yyyy-MM-dd HH:mm:ss").toString()),
                    trailingRes = R.font.number_font))
            }
            addRow(TitledItemModel(getString(R.string.title_transaction_source), description = transaction.info?.airlineTicket?.travels?.departure?.flights?.first()?.departure?.name, trailingRes = R.font.number_font))
            addRow(TitledItemModel(getString(R.string.title_transaction_destination), description = transaction.info?.airlineTicket?.travels?.departure?.flights?.last()?.arrival?.name, trailingRes = R.font.number_font))
            addRow(TitledItemModel(getString(R.string.title_transaction_airline_name), description = transaction.info?.airlineTicket?.travels?.departure?.flights?.first()?.airLine?.name, iconUrl = transaction.info?.airlineTicket?.travels?.departure?.flights?.first()?.airLine?.logoUrl, trailingRes = R.font.number_font))
            // Passenger birth dates follow the flight rows here, whereas the round-trip layout
            // puts them between the two legs.
            transaction.info?.airlineTicket?.passengers?.forEach {
                addRow(TitledItemModel(getString(R.string.title_transaction_birthDate), description = it.dateOfBirth, trailingRes = R.font.number_font))
            }
            show()
        }
    }

    /**
     * Nothing is shown for a null transaction. Sender and receiver each get a name row and a card
     * row, and each card row takes its bank logo from the card number through BankRegistry. Unlike
     * the generic sheet, the bank tracking row is added without checking the id.
     */
    private fun showTransactionDialog(transaction: Transaction?) {
        if (transaction != null) {
            TransactionBottomSheet(getBaseActivity() ?: Base.getInstance()).apply {
                setTransaction(transaction)
                setListener(getBaseActivity()!!)
                setCloseEnabled(true)
                setShowButtons(true)
                setFailed(false)
                addRow(TitledItemModel(getString(R.string.title_transaction_description),
                    description = transaction.persianDescription
                ))
                addRow(TitledItemModel(getString(R.string.title_transaction_date),
                    description = transaction.issuedDate
                ))
                addRow(TitledItemModel(getString(R.string.title_transaction_move_money_for), description = transaction.info?.moneyTransfer?.senderName,
                    trailingRes = R.font.number_font))
                addRow(TitledItemModel(getString(R.string.title_transaction_move_money_for_from_card), description = transaction.info?.moneyTransfer?.source,
                        iconRes = DebitCard.BankRegistry.getLogoResFromCardNumber(transaction.info?.moneyTransfer?.source)))
                addRow(TitledItemModel(getString(R.string.title_transaction_move_money_to), description = transaction.info?.moneyTransfer?.receiverName,
                    trailingRes = R.font.number_font))
                addRow(TitledItemModel(getString(R.string.title_transaction_move_money_to_card), description = transaction.info?.moneyTransfer?.destination,
                        iconRes = DebitCard.BankRegistry.getLogoResFromCardNumber(transaction.info?.moneyTransfer?.destination)))
                addRow(TitledItemModel(getString(R.string.title_transaction_tracking_number),
                    description = transaction.internalTrackingNumber, selected = true
                ))
                addRow(TitledItemModel(getString(R.string.title_bank_tracking),
                    description = transaction.paymentDetails?.getPaymentLabel(), selected = true
                ))
                addRow(TitledItemModel(getString(R.string.title_price),
                    visible = true,
                    spannable = transaction.priceToman?.toSpannablePrice()
                ))
                show()
            }
        }
    }

    /**
     * Returns the rows that depend on transactionType, in display order; an unknown or null type
     * gives an empty list.
     */
    private fun createListItems(transaction: Transaction?): ArrayList<TitledItemModel> {
        val items = ArrayList<TitledItemModel>()
        when (transaction?.transactionType) {
            "topUp" -> {
                // A direct top-up shows the operator and the phone number. Otherwise only a paid
                // top-up shows its PIN, as a clickable row, and an unpaid one adds no rows.
                if (transaction?.info?.topUp?.isDirect == true) {
                    // The operator name is empty when Operator.ChargeType does not know the type
                    // or when the context is gone.
                    items.add(TitledItemModel(getString(R.string.title_transaction_charge_operator),
                        description = Operator.ChargeType.fromValue(
                            transaction.info?.topUp?.type
                        )?.let { context?.getString(it.chargeNameFa) ?: "" } ?: ""
                    ))
                    items.add(TitledItemModel(getString(R.string.title_transaction_mobile_internet_number),
                        description = transaction.info?.topUp?.simcardNumber
                    ))
                } else {
                    if (transaction?.paymentDetails?.payed == true) {
                        items.add(TitledItemModel(getString(R.string.title_transaction_charge_card_pin),
                            description = transaction.info?.topUp?.pin,
                            clickable = true
                        ))
                    }
                }
            }
            "bill" -> {
                items.add(TitledItemModel(getString(R.string.title_transaction_bill_id),
                    description = transaction?.info?.bill?.billId, selected = true
                ))
                items.add(TitledItemModel(getString(R.string.title_transaction_bill_payment_id),
                    description = transaction?.info?.bill?.paymentId,
                    selected = true
                ))
            }
            "mobileInternetPackage" -> {
                items.add(TitledItemModel(getString(R.string.title_transaction_mobile_internet_package_name),
                    description = transaction?.info?.mobilePackage?.name
                ))
                items.add(TitledItemModel(getString(R.string.title_transaction_mobile_internet_number),
                    description = transaction?.info?.mobilePackage?.phone
                ))
            }
            "airlineTicket" -> {
                items.add(TitledItemModel(getString(R.string.title_transaction_airline_ticket),
                    description = transaction?.info?.airlineTicket?.getTitle(), selected = true
                ))
                items.add(TitledItemModel(getString(R.string.title_transaction_airline_ticketCount),
                    description = transaction?.info?.airlineTicket?.getPassengerCount(), selected = true
                ))
            }
        }
        return items
    }

    override fun setUp(view: View) {
        // The context falls back from the base activity to the plain activity and then to
        // Base.getInstance().
        val itemDecor = DividerDecoration(getBaseActivity() ?: activity ?: Base.getInstance(), 70f)
        requireView().findViewById<RecyclerView>(R.id.rv)
            .addItemDecoration(itemDecor)
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayout)
            ?.setColorSchemeResources(R.color.progress1, R.color.progress2, R.color.progress3)
        // Pull to refresh goes through a RefreshListener bound to this fragment.
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayout)
            ?.setOnRefreshListener(RefreshListener(this))
        // Taps are caught by a touch listener on the list and passed to an ItemClickListener bound
        // to this fragment.
        requireView().findViewById<RecyclerView>(R.id.rv)
            .addOnItemTouchListener(RecyclerTouchListener(activity, requireView().findViewById<RecyclerView>(R.id.rv), ItemClickListener(this)))
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter starts empty, rows arrive only through showTransactions, and its load-more
        // callback comes back to onLoadMore.
        adapter = TransactionAdapter(ArrayList(), getBaseActivity()!!)
        adapter?.setLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
        setupPlaceholder()
        requireView().findViewById<EmptyStateView>(R.id.emptyState).setLogo(R.drawable.ic_list_empty)
        requireView().findViewById<EmptyStateView>(R.id.emptyState).setDescription(getString(R.string.empty_state_transaction))
    }

    private fun setupPlaceholder() {
    }

    override fun setPage(pageNumber: Int) {
        mViewModel.pageNumber = pageNumber
    }

    override fun showTransactions(data: ArrayList<Transaction>, append: Boolean) {
        // A page with fewer than 10 items is the last one
        if (data.size == 0 || data.size % 10 != 0) {
            // Sizes such as 10 or 20 leave loading unchanged, while 0, 7 or 15 set it and stop
            // onLoadMore. A last page of exactly 10 items is therefore detected only by the empty
            // page that follows it.
            mViewModel.loading = true
        }
        // Only new pages are cached. The replay from onActivityCreated passes false, so the cached
        // rows are not added to the cache a second time.
        if (append) {
            mViewModel.transactions.addAll(data)
        }
        // The adapter receives the rows either way, so a replay fills a freshly built adapter.
        adapter?.addItems(data)
        if (adapter!!.itemCount > 0) {
            hideEmptyState()
            // hasMorePages is set only in onActivityCreated before the first request and is
            // cleared after one animation, so the slide-in runs once, for page 0 of a fresh load.
            if (mViewModel.pageNumber == 0 && mViewModel.hasMorePages) {
                animateList(requireView().findViewById(R.id.rv))
                mViewModel.hasMorePages = false
            }
            // A loading row is appended after the data only while more pages may follow.
            if (!mViewModel.loading) {
                adapter?.addLoading()
            }
        } else {
            showEmptyState()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        log("TransactionsFragment onActivityCreated")
        // An empty cache means a first visit, so page 0 is requested and hasMorePages is raised
        // for the entry animation. Otherwise the cached rows are shown again with append set to
        // false, and no request is made.
        mViewModel.transactions.let {
            if (it.size == 0) {
                log("TransactionsFragment , ViewModel data is empty. fetch from server")
                mViewModel.hasMorePages = true
                mPresenter.loadTransactions(mViewModel.filters, 0)
            } else {
                log("TransactionsFragment , ViewModel data is not empty. filter is ${mViewModel.filters}")
                showTransactions(it, false)
            }
        }
    }

    /**
     * The layout animation is attached, the adapter rebinds all rows, and scheduleLayoutAnimation
     * runs the animation on the next layout pass.
     */
    private fun animateList(recyclerView: RecyclerView) {
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(recyclerView.context,
            R.anim.layout_animation_slide_from_bottom
        )
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    override fun onDestroyView() {
        log("TransactionsFragment onDestroyView")
        // Runs before super.onDestroyView, while the fragment's view still exists.
        mPresenter.hideLoading()
        super.onDestroyView()
    }

}
