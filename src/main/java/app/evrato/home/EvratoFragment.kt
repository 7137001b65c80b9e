/*
 * Builds the home screen as a vertical list of sections (shortcuts, mobile charge, cards, bills,
 * two insurance groups and, once loaded, charity) and sends taps on their rows to other
 * activities. onCreate takes an EvratoViewModel scoped to the host activity. setUp builds the
 * fixed sections and the adapter. onActivityCreated then reuses cached shortcuts and charity types
 * from that view model or asks the presenter to load them. The presenter answers through
 * showShortcuts and showCharityTypes, which rewrite adapter items, so setUp must have created the
 * adapter before either callback arrives. Taps come back through onItemAction, which chooses a
 * branch by the section's evratoItemPosition and then by the tapped row's position.
 */
package app.evrato.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.UserPhoneNumber
import app.charity.model.CharityType
import app.payment.BaseRequest
import app.payment.MobileTopUpRequest
import app.payment.Transaction
import app.ui.base.fragment.BaseFragment
import app.ui.model.ListItemModel
import app.ui.model.EvratoItemModel
import app.ui.sheet.ConfirmBottomSheet
import app.ui.widget.Operator
import app.util.Logger
import app.util.ResourceUtils
import app.evrato.presenter.EvratoPresenter
import ir.mimelin.android.R
import ir.mimelin.android.ui.vitrin.bill.PayingTheBillActivity
import ir.mimelin.android.ui.evrato.cards.CardsListActivity
import ir.mimelin.android.ui.vitrin.charity.view.CharityActivity
import ir.mimelin.android.ui.vitrin.flight.FlightActivity
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity
import ir.mimelin.android.ui.evrato.insurance.disasters.DisastersActivity
import ir.mimelin.android.ui.evrato.insurance.healthy.HealthyActivity
import ir.mimelin.android.ui.evrato.insurance.personal.PersonalActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.moneytransfer.tosan.TosanActivity
import ir.mimelin.android.ui.vitrin.moneytransfer.view.MoneyTransferActivity
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity
import ir.mimelin.android.widget.EvratoItemView
import javax.inject.Inject
import kotlinx.android.synthetic.main.f_evrato.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 *
 * کلاس EvratoFragment صفحه اصلی نرم افزار می باشد و اکثر اکشن ها از اینجا مدیریت میشوند
 *
 */
class EvratoFragment : BaseFragment(), EvratoView, EvratoItemView.ItemActionListener {

    /**
     * Assigned only in setUp. showShortcuts and showCharityTypes read it, so calling either before
     * setUp throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: EvratoAdapter

    /**
     * Also handed to the host activity in onViewCreated, so the fragment and activity share this
     * instance.
     */
    @Inject
    lateinit var presenter: EvratoPresenter<EvratoView>

    /**
     * Scoped to the activity rather than the fragment, so cached lists outlive a recreated
     * fragment view while the activity lives. It stays null until onCreate runs.
     */
    private var viewModel: EvratoViewModel? = null

    /**
     * Local copy of the last list passed to showShortcuts. openShortcut indexes into it with the
     * tapped row position.
     */
    private val shortcuts = ArrayList<Transaction>()

    /**
     * Rebuilt from scratch on every showTitle call; it holds two entries after each call.
     */
    val specialRequests = ArrayList<BaseRequest>()

    /**
     * نمایش تب ها
     */
    fun setUpSlider() {
        // Called at the end of setUp, after the layout's slider view exists. Slides loop, and the
        // first one is selected before click handling is attached.
        slider.setAdapter(EvratoTabs())
        slider.setLoopSlides(true)
        slider.setSelectedSlide(0)
        slider.refresh()
        slider.setOnSlideClickListener(TabClickHandler(this))
    }

    /**
     * توضیحات مربوط به میانبر ها
     */
    fun showShortcutsExplain() {
        // Shown by openShortcut when there are no shortcuts. The !! calls throw if the fragment is
        // detached, and bindViews runs only after all texts and tints are set.
        ConfirmBottomSheet(getBaseActivity()!!).apply {
            setDescription(this@EvratoFragment.getString(R.string.shortcuts_explain))
            setButtonText(R.string.got_it)
            setButtonTint(ResourceUtils.getColorInt(getBaseActivity()!!, R.color.orangeLight))

            setIconTint(ResourceUtils.getColorInt(getBaseActivity()!!, R.color.orangeLight))
        }.bindViews()
    }

    /**
     * نمایش میانبر ها
     */
    override fun showShortcuts(transactions: ArrayList<Transaction>) {
        Logger.log("EvratoFragment , showShortcuts")
        // Cached so onActivityCreated can redraw without a server call. An empty cached list still
        // triggers a reload there.
        viewModel?.shortcuts = transactions
        // Depends on the shortcuts section staying at adapter index 0, as built first in setUp.
        val evratoItem = adapter.getItem(0)
        evratoItem.items.clear()
        adapter.setItem(0, evratoItem)
        shortcuts.clear()
        shortcuts.addAll(transactions)
        // With no transactions the section shows only the "add to fast link" header row. With one
        // or more, the header is gone and only transaction rows remain.
        if (shortcuts.isEmpty()) {
            evratoItem.items.clear()
            evratoItem.items.add(createHeaderItem(evratoItem))
            adapter.setItem(0, evratoItem)
        }
        for ((index, transaction) in shortcuts.withIndex()) {
            // Only the first three transactions become rows. For example, five transactions give
            // rows with tabIndex 0, 1 and 2, so openShortcut only receives indexes within
            // shortcuts.
            if (index <= 2)
                evratoItem.items.add(ListItemModel(iconColorRes = evratoItem.mainColor, rightIconRes = transaction.typeIcon, title = transaction.getFullTitle()).apply {
                    leftItemType = 2
                    leftIconRes = R.drawable.ic_star
                    // A transaction with a billing id gets item type 2 with the id as a
                    // single-line subtitle; any other gets item type 1.
                    if (transaction.getBillingId() != null) {
                        itemType = 2
                        subTitle = transaction.getBillingId()
                        isSingleLineTitle = true
                    } else itemType = 1
                    tabIndex = index
                })
        }
        adapter.setItem(0, evratoItem)
    }

    /**
     * ساختار درخواست های خرید شارژ مستقیم
     */
    override fun showTitle(phoneNumber: String) {
        // Builds two direct top-up requests for the given number, 500000 and 1000000 rial. The
        // operator falls back to IRANCELL when fromPhoneNumber returns null. isDirect makes
        // openRequest send position 2.
        Logger.log("EvratoFragment , setListOfSpecialRequest")
        specialRequests.clear()
        val mobileNetwork = Operator.fromPhoneNumber(phoneNumber)
        specialRequests.add(MobileTopUpRequest().apply {
            operator = mobileNetwork?.value ?: Operator.IRANCELL.value
            type = Operator.ChargeType.NORMAL.value
            priceRial = "500000"
            isDirect = true
            mobile = UserPhoneNumber(phoneNumber, nickname = getString(R.string.me))
        })
        specialRequests.add(MobileTopUpRequest().apply {
            operator = mobileNetwork?.value ?: Operator.IRANCELL.value
            type = Operator.ChargeType.NORMAL.value
            priceRial = "1000000"
            isDirect = true
            mobile = UserPhoneNumber(phoneNumber, nickname = getString(R.string.me))
        })
    }

    /**
     * کد های مربوط به بعد از ساخته شدن  Activity
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Logger.log("EvratoFragment onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        // Each list is handled the same way: a non-empty cache is shown directly, while a null or
        // empty one is fetched through the presenter, whose reply arrives in showShortcuts or
        // showCharityTypes.
        viewModel?.let {
            val shortcuts = it.shortcuts
            if (shortcuts != null) {
                if (shortcuts.isNotEmpty()) showShortcuts(shortcuts)
                else presenter.loadShortcuts()
            } else {
                Logger.log("EvratoFragment , ViewModel data is null. fetch from server")
                presenter.loadShortcuts()
            }

            val charityTypes = it.charityTypes
            if (charityTypes != null) {
                if (charityTypes.isNotEmpty()) showCharityTypes(charityTypes)
                else presenter.loadCharityTypes()
            } else {
                Logger.log("EvratoFragment , ViewModel data is null. fetch from server")
                presenter.loadCharityTypes()
            }
        } ?: run {
            Logger.log("EvratoFragment , ViewModel not initial. fetch from server")
            presenter.loadCharityTypes()
            presenter.loadShortcuts()
        }
    }

    /**
     * ساخت ViewModelProvider مربوط به گرفتن اطلاعات در صفحه میانبر ها
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.log("EvratoFragment onCreate ")
        super.onCreate(savedInstanceState)
        // activity!! throws if the fragment is not attached. Using the activity as owner is what
        // lets the cached lists survive the fragment's view.
        viewModel = ViewModelProviders.of(activity!!).get(EvratoViewModel::class.java)
    }

    /**
     * ساخت Create کردن فراگمنت اصلی
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.log("EvratoFragment onCreateView ")
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.f_evrato, container, false)
    }

    /**
     * نابود کردن ممبر دیتا ها
     */
    override fun onDestroyView() {
        Logger.log("EvratoFragment , onDestroyView")
        super.onDestroyView()
    }

    /**
     * ساخته شدن کامل ویو و فراخوانی متد showData از presenter
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("EvratoFragment onViewCreated")

        // The presenter gets this view before super.onViewCreated runs.
        presenter.showData(this)
        getBaseActivity()?.presenter = presenter
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * نمایش نوع خیریه ها
     */
    override fun showCharityTypes(charities: ArrayList<CharityType>) {
        // The cache is written before the activity check, so data is kept even when the fragment
        // is detached. The early return avoids requireActivity throwing.
        viewModel?.charityTypes = charities
        if (activity == null) return
        // Position 7 has no branch of its own in onItemAction, so taps take the generic path. That
        // path opens CharityActivity with the charity type as param_key and its title as
        // param_title.
        val charityItem = EvratoItemModel(mainColor = R.color.purple, logo = R.drawable.ic_heart_charity, title = R.string.charity, activityIntent = AnkoInternals.createIntent(requireActivity(), CharityActivity::class.java, arrayOf()), evratoItemPosition = 7)
        for (charity in charities) {
            charityItem.items.add(ListItemModel(iconColorRes = charityItem.mainColor, rightIconRes = charity.getIconResId(), rightIconUrl = charity.dynamicImageURL, title = charity.title, rightItemType = 2, activityTitle = charity.title, key = charity.type))
        }

        // Only a non-empty list adds the section, appended after the fixed sections. Each such
        // call appends a new section instead of updating an earlier one.
        if (charities.size > 0) {
            adapter.addItem(charityItem)
        }
    }

    /**
     * باز کردن میانبر
     */
    fun openShortcut(index: Int) {
        // The lone header row in an empty shortcuts section arrives here as a tap, so it opens the
        // explanation instead of a transaction.
        if (shortcuts.size == 0) {
            showShortcutsExplain()
            return
        }
        val transaction = shortcuts[index]
        // Silently does nothing if the base activity is gone.
        getBaseActivity()?.handleShortcut(transaction)
    }

    override fun showProgress() {
    }


    /**
     * تنظیم اولیه برای نمایش داده ها در View
     */
    override fun setUp(view: View) {
        Logger.log("EvratoFragment , setUp")
        // Vertical, non-reversed list. Nested scrolling is turned off on it.
        rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        ViewCompat.setNestedScrollingEnabled(rv, false)
        val evratoItems = ArrayList<EvratoItemModel>()

        // Each evratoItemPosition picks a branch in onItemAction. Sections 0, 3, 5 and 6 have
        // their own branches. Sections 2 and 4 fall through to the generic branch, which uses
        // their activityIntent.
        val shortcutsItem = EvratoItemModel(mainColor = R.color.orange, logo = R.drawable.ic_shortcuts, title = R.string.fast_link, evratoItemPosition = 0)
        // Starts with the header row, so the section is never empty before shortcuts load.
        shortcutsItem.items.add(createHeaderItem(shortcutsItem))
        evratoItems.add(shortcutsItem)

        // Reaches the generic branch, so the rows' tabIndex values, 2 for charge, 1 for data plan
        // and 0 for card, appear as param_position alongside the shared activity title.
        val mobileNetAndCharge = EvratoItemModel(mainColor = R.color.indigo, logo = R.drawable.ic_mobile_network, title = R.string.phone_charge_dataplan, activityIntent = AnkoInternals.createIntent(requireActivity(), MobileNetAndChargeActivity::class.java, arrayOf()), evratoItemPosition = 2)
        mobileNetAndCharge.items.add(ListItemModel(iconColorRes = mobileNetAndCharge.mainColor, rightIconRes = R.drawable.ic_phone_charge, titleRes = R.string.phone_charge, rightItemType = 2, tabIndex = 2, activityTitleRes = R.string.phone_charge_dataplan))
        mobileNetAndCharge.items.add(ListItemModel(iconColorRes = mobileNetAndCharge.mainColor, rightIconRes = R.drawable.ic_plan, titleRes = R.string.mobile_dataplan, rightItemType = 2, tabIndex = 1, activityTitleRes = R.string.phone_charge_dataplan))
        mobileNetAndCharge.items.add(ListItemModel(iconColorRes = mobileNetAndCharge.mainColor, rightIconRes = R.drawable.ic_tci_card, titleRes = R.string.mci_charge_card, rightItemType = 2, tabIndex = 0, activityTitleRes = R.string.phone_charge_dataplan))
        evratoItems.add(mobileNetAndCharge)

        // The branch for position 3 in onItemAction matches these tabIndex values (1, 2, 3), not
        // the list order. The CardsListActivity intent is only launched for position 2.
        val cards = EvratoItemModel(mainColor = R.color.teal, logo = R.drawable.ic_cards, title = R.string.cards, activityIntent = AnkoInternals.createIntent(requireActivity(), CardsListActivity::class.java, arrayOf()), evratoItemPosition = 3)
        cards.items.add(ListItemModel(iconColorRes = cards.mainColor, rightIconRes = R.drawable.ic_cards_list, titleRes = R.string.cards_list, rightItemType = 2, tabIndex = 1))
        cards.items.add(ListItemModel(iconColorRes = cards.mainColor, rightIconRes = R.drawable.ic_sim_import, titleRes = R.string.sim_import, rightItemType = 2, tabIndex = 2, activityTitleRes = R.string.sim_import))
        cards.items.add(ListItemModel(iconColorRes = cards.mainColor, rightIconRes = R.drawable.ic_card_24, titleRes = R.string.card_to_card, rightItemType = 2, tabIndex = 3))
        evratoItems.add(cards)

        // Generic branch: PayingTheBillActivity receives param_position 1 for the bill list or 0
        // for the water bill.
        val bill = EvratoItemModel(mainColor = R.color.blueDark, logo = R.drawable.ic_bill, title = R.string.paying_the_bill, activityIntent = AnkoInternals.createIntent(requireActivity(), PayingTheBillActivity::class.java, arrayOf()), evratoItemPosition = 4)
        bill.items.add(ListItemModel(iconColorRes = bill.mainColor, rightIconRes = R.drawable.ic_bill_list, titleRes = R.string.bill_list, rightItemType = 2, tabIndex = 1, activityTitleRes = R.string.paying_the_bill))
        bill.items.add(ListItemModel(iconColorRes = bill.mainColor, rightIconRes = R.drawable.ic_water_bill, titleRes = R.string.water_bill, rightItemType = 2, tabIndex = 0, activityTitleRes = R.string.paying_the_bill))
        evratoItems.add(bill)

        // Has no activityIntent; its single row, tabIndex 0, makes branch 5 open FlightActivity
        // with extra_page_action 2.
        val insurance = EvratoItemModel(mainColor = R.color.green, logo = R.drawable.ic_health_checkup, title = R.string.insurance, evratoItemPosition = 5)
        insurance.items.add(ListItemModel(iconColorRes = insurance.mainColor, rightIconRes = R.drawable.ic_flight, titleRes = R.string.insurance_flight, rightItemType = 2, tabIndex = 0, activityTitleRes = R.string.insurance))
        evratoItems.add(insurance)

        // Row order differs from tabIndex order. onItemAction switches on the tabIndex values 0,
        // 5, 1, 2 and 4 given here.
        val insuranceAccidents = EvratoItemModel(mainColor = R.color.red, logo = R.drawable.ic_accident, title = R.string.insurance_accidents, evratoItemPosition = 6)
        insuranceAccidents.items.add(ListItemModel(iconColorRes = insuranceAccidents.mainColor, rightIconRes = R.drawable.ic_dana, titleRes = R.string.dana, rightItemType = 2, tabIndex = 0, activityTitleRes = R.string.insurance_accidents))
        insuranceAccidents.items.add(ListItemModel(iconColorRes = insuranceAccidents.mainColor, rightIconRes = R.drawable.ic_car, titleRes = R.string.insurance_medicals, rightItemType = 2, tabIndex = 5, activityTitleRes = R.string.insurance_accidents))
        insuranceAccidents.items.add(ListItemModel(iconColorRes = insuranceAccidents.mainColor, rightIconRes = R.drawable.logo_personal_insurance, titleRes = R.string.personal_insurance_title, rightItemType = 2, tabIndex = 1, activityTitleRes = R.string.insurance_accidents))
        insuranceAccidents.items.add(ListItemModel(iconColorRes = insuranceAccidents.mainColor, rightIconRes = R.drawable.logo_disasters, titleRes = R.string.disasters_insurance_title, rightItemType = 2, tabIndex = 2, activityTitleRes = R.string.insurance_accidents))
        insuranceAccidents.items.add(ListItemModel(iconColorRes = insuranceAccidents.mainColor, rightIconRes = R.drawable.logo_health_insurance, titleRes = R.string.healthy_insurance_title, rightItemType = 2, tabIndex = 4, activityTitleRes = R.string.insurance_accidents))
        evratoItems.add(insuranceAccidents)

        // Passing this as listener routes row taps back into onItemAction. activity!! throws if
        // the fragment is detached.
        adapter = EvratoAdapter(evratoItems, activity!!, this)
        rv.adapter = adapter
        setUpSlider()
        // Runs last, once the adapter and slider are in place.
        presenter.showRetry()
    }

    /**
     * ساخت لیست هدر بخش میانبر ها
     */
    fun createHeaderItem(evratoItem: EvratoItemModel): ListItemModel {
        // Left item type 1 sets the header apart from shortcut rows, which use type 2 with a star
        // icon.
        return ListItemModel(iconColorRes = evratoItem.mainColor, rightIconRes = R.drawable.ic_link, titleRes = R.string.add_to_fastlink).apply {
            leftItemType = 1
        }
    }

    /**
     * مدیریت کلیک روی آیتم های ویترین
     */
    override fun onItemAction(evratoItemModel: EvratoItemModel, position: Int, activityTitle: String?, key: String?) {
        // Position 0 forwards the row position to openShortcut. 3, 5 and 6 choose an activity from
        // the row position. Other positions use the section's own intent.
        when (evratoItemModel.evratoItemPosition) {
            0 /*Shortcut*/ -> {
                Logger.log("EvratoFragment, onItemClick SHORTCUTS ${evratoItemModel.evratoItemPosition}")
                openShortcut(position)
            }
            3 /*Cards*/ -> {
                when (position) {
                    2 /*Sim import*/ -> {
                        // Returns without action if the section has no intent. The title extra
                        // here is the resource id as an Int.
                        val intent = evratoItemModel.activityIntent ?: return
                        intent.putExtra("param_title", R.string.sim_import)
                        startActivity(intent)
                    }
                    1 /*Money Transfer*/ -> {
                        startActivity(AnkoInternals.createIntent(requireActivity(), MoneyTransferActivity::class.java, arrayOf()))
                    }
                    3 /*Tosan*/ -> {
                        startActivity(AnkoInternals.createIntent(requireActivity(), TosanActivity::class.java, arrayOf()))
                    }
                }
            }
            5 /*Insurance*/ -> {
                // Any other position in this section is ignored.
                if (position == 0) /*Flight*/ {
                    startActivity(AnkoInternals.createIntent(requireActivity(), FlightActivity::class.java, arrayOf()).apply {
                        putExtra("extra_page_action", 2)
                    })
                }
            }
            6 /*insurance tab*/ -> {
                // Positions 1, 2 and 4 pass extra_page_action 1. Dana and vehicle start with no
                // extras, and unmatched positions do nothing.
                when (position) {
                    0 /*Dana Insurance*/ -> startActivity(AnkoInternals.createIntent(requireActivity(), DanaActivity::class.java, arrayOf()))
                    1 /*personal insurance*/ -> {
                        startActivity(AnkoInternals.createIntent(requireActivity(), PersonalActivity::class.java, arrayOf()).apply {
                            putExtra("extra_page_action", 1)
                        })
                    }
                    2 /*disasters insurance*/ -> {
                        startActivity(AnkoInternals.createIntent(requireActivity(), DisastersActivity::class.java, arrayOf()).apply {
                            putExtra("extra_page_action", 1)
                        })
                    }

                    4 /*healthy insurance*/ -> {
                        startActivity(AnkoInternals.createIntent(requireActivity(), HealthyActivity::class.java, arrayOf()).apply {
                            putExtra("extra_page_action", 1)
                        })
                    }
                    5 /*vehicle insurance*/ -> {
                        startActivity(AnkoInternals.createIntent(requireActivity(), VehicleActivity::class.java, arrayOf()))
                    }
                }
            }
            else -> {
                // Every evratoItemPosition without an explicit branch ends up here, including 2, 4
                // and 7.
                val intent = evratoItemModel.activityIntent ?: return

                // The same intent object is reused across taps, so extras from an earlier tap stay
                // unless overwritten. param_key is only written when non-empty, so an older key
                // can remain.
                intent.putExtra("param_position", position)
                if (!key.isNullOrEmpty()) intent.putExtra("param_key", key)
                // activityTitle may be null, in which case a null title extra is stored.
                intent.putExtra("param_title", activityTitle)
                startActivity(intent)
            }
        }
    }

    /**
     * Position is 2 for a direct top-up, 0 for another top-up and -1 for any other request type. A
     * request from showTitle yields 2.
     */
    override fun openRequest(mRequest: BaseRequest, mActivityIntent: Intent, titleRes: Int?) {
        var position = -1
        if (mRequest is MobileTopUpRequest)
            position = if (mRequest.isDirect) 2 else 0
        mActivityIntent.putExtra("param_position", position)
        mActivityIntent.putExtra("param_request", mRequest)
        // Every request opens with the purple theme, whatever its type.
        mActivityIntent.putExtra("param_theme", R.style.AppThemePurple_MaterialRedNoActionBar)
        // Without a title resource no param_title extra is added.
        titleRes?.let { title ->
            mActivityIntent.putExtra("param_title", getString(title))
        }
        startActivity(mActivityIntent)
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle; all data comes from the presenter and
         * view model.
         */
        fun newInstance(): EvratoFragment {
            return EvratoFragment()
        }
    }
}
