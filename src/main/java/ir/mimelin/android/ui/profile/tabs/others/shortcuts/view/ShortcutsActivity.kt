/*
 * Shows a list of saved transaction shortcuts and replays the one the user picks. The activity
 * hands itself to an injected presenter and builds a RecyclerView whose rows are filled by
 * showShortcuts. The field shortcuts is kept index-aligned with the adapter rows, so a row
 * position also indexes its Transaction. Row taps go through ShortcutItemClickListener, and the
 * options sheet's listener receives the transaction and its position. handleShortcut routes a
 * transaction to a single presenter call chosen by its type.
 */
package ir.mimelin.android.ui.profile.tabs.others.shortcuts.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.payment.IncreaseCreditRequest
import app.payment.Transaction
import app.ui.model.ListItemModel
import app.ui.model.MenuBottomSheetModel
import app.ui.sheet.ModelSheetDialog
import app.ui.widget.RecyclerTouchListener
import app.util.ResourceUtils
import app.profile.shortcuts.presenter.ShortcutsPresenter
import app.di.shortcuts.inject.ShortcutDeleteDialogListener
import app.di.shortcuts.inject.ShortcutItemClickListener
import app.di.shortcuts.inject.ShortcutsAdapter
import app.di.shortcuts.inject.ShortcutsView
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_shortcuts.*

class ShortcutsActivity : BaseActivity(), ShortcutsView, HasSupportFragmentInjector {
    @Inject
    internal lateinit var mPresenter: ShortcutsPresenter<ShortcutsView>
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    var adapter: ShortcutsAdapter? = null
    // Holds the same Transactions, in the same order, as the adapter rows; showShortcuts and
    // removeShortcutAt change both together, so position N in either refers to one entry.
    var shortcuts = ArrayList<Transaction>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shortcuts)
        // The presenter receives this view before presenter is assigned and before setupViews
        // runs, so at this point the RecyclerView has no adapter attached.
        mPresenter.showData(this)
        presenter = mPresenter
        setupViews()
    }

    private fun setupViews() {
        ivBack.setOnClickListener { onBackPressed() }
        setupRecyclerView()
        // Runs after setupRecyclerView, so the adapter already exists when this call is made.
        mPresenter.showRetry()
    }

    private fun setupRecyclerView(){
        rv
                .addOnItemTouchListener(
                        RecyclerTouchListener(
                                this,
                                rv,
                                ShortcutItemClickListener(this)
                        ))
        rv.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Starts empty; rows arrive later through showShortcuts.
        adapter = ShortcutsAdapter(arrayListOf(), this)
        rv.adapter = adapter
    }

    // Replaces the whole list rather than merging. Adapter rows and the cached field are both
    // cleared, then rebuilt with one ListItemModel per Transaction in input order. Inside forEach,
    // shortcuts names the parameter, which shadows the field.
    override fun showShortcuts(shortcuts: ArrayList<Transaction>) {
        adapter?.clearItems()
        val listItems: ArrayList<ListItemModel> = arrayListOf()
        this.shortcuts.clear()
        this.shortcuts.addAll(shortcuts)
        shortcuts.forEach {
            val listItem = ListItemModel(
                    iconColorRes =  it.colorRes,
                    rightIconRes = it.typeIcon,
                    leftIconRes = R.drawable.ic_arrow_left,
                    leftIconColor = ResourceUtils.getColorInt(this, R.color.iconGrey),
                    title = it.getFullTitle(),
                    titleColor = R.color.textColorPrimary,
                    rightItemType = 2,
                    leftItemType = 2,
                    textItemType = 1
            )
            // Entries with a billing id show it as the subtitle
            listItem.itemType = if(it.getBillingId() == null) 1 else 2
            // For example, a null getBillingId() yields itemType 1 with no subtitle, while any
            // non-null id yields itemType 2 with a single-line title.
            if(it.getBillingId() != null){
                listItem.subTitle = it.getBillingId()
                listItem.isSingleLineTitle = true
            }
            listItems.add(listItem)
        }
        adapter?.addItems(listItems)
    }

    // Removes the same index from the cache and the adapter so both stay aligned; an index outside
    // the cached list makes removeAt throw IndexOutOfBoundsException before the adapter is
    // touched.
    override fun removeShortcutAt(position: Int) {
        shortcuts.removeAt(position)
        adapter?.removeItem(position)
    }

    override fun onDestroy() {
        // The presenter's hideLoading runs before the base class tears down.
        mPresenter.hideLoading()
        super.onDestroy()
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    // Builds a fresh two-entry bottom sheet on each call; its click listener is given the
    // transaction and its row position.
    fun showShortcutOptions(transaction: Transaction, position: Int) {
        val modeSheet = ModelSheetDialog(this).apply {
            setOnItemClickListener(ShortcutDeleteDialogListener(this@ShortcutsActivity, transaction, position))
            addItem(MenuBottomSheetModel(
                    iconColorRes = R.color.textColorBlueDark_2,
                    iconRes = R.drawable.ic_add_to_favorites,
                    titleRes = R.string.deleteFromShortcuts,
                    itemId = ITEM_DELETE_SHORTCUT
            ))
            addItem(MenuBottomSheetModel(
                    iconColorRes = R.color.grey,
                    iconRes = R.drawable.info_transparent,
                    titleRes = R.string.showDetails,
                    itemId = ITEM_SHOW_DETAILS
            ))
        }
        modeSheet.show()
    }

    // Branches are tested in order and only the first matching type flag runs; a transaction
    // matching none does nothing. In the top-up, package and charity branches, the ?. chains hand
    // the presenter null when info or the nested part is missing, and apply sets the price only on
    // an object that was built.
    override fun handleShortcut(transaction: Transaction) {
                when {
                    transaction.isTopUp -> mPresenter.showFooter(transaction.info?.topUp?.toInfo()?.apply {
                        priceRial = transaction.priceRial
                    })
                    transaction.isMobileInternetPackage -> mPresenter.showHeader(transaction.info?.mobilePackage?.toMoneyTransfer()?.apply {
                        priceRial = transaction.priceRial
                    })
                    // Replayed as a finished bill is retried; mobile bills are not.
                    transaction.isBill -> onRetry(transaction)
                    transaction.isCharity -> mPresenter.showStatus(transaction.info?.charity?.toCharityRequest()?.apply {
                        // !! throws NullPointerException when priceToman is null; the charity and
                        // credit branches use the toman price, while the top-up and package
                        // branches copy priceRial.
                        amount = transaction.priceToman!!
                    })
                    transaction.isAddCredit -> mPresenter.showSummary(IncreaseCreditRequest().apply {
                        value = transaction.priceToman!!
                    })
                }
    }

    companion object {
        /**
         * Item ids given to the two MenuBottomSheetModel entries so they can be told apart.
         */
        private const val ITEM_SHOW_DETAILS: Int = 10100
        private const val ITEM_DELETE_SHORTCUT: Int = 10110
    }
}
