/*
 * Lets the user pick a credit amount from three fixed options in a six-span right-to-left grid,
 * and copies the chosen option's price into the price field. onCreate passes the activity to the
 * presenter and then calls setupToolbar. setupToolbar builds the grid, calls the presenter's
 * showRetry and attaches the price and pay-button listeners, so that chain needs the content view
 * set first. Taps on options arrive through onItemSelected, which also drives the adapter's
 * highlight.
 */
package ir.mimelin.android.ui.profile.tabs.credit.addcredit

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.credit.addcredit.view.AddCreditMvpPresenter
import app.credit.addcredit.view.AddCreditMvpView
import app.credit.addcredit.view.AddCreditSpanSizeLookup
import app.credit.addcredit.view.AddCreditToolbarListener
import app.credit.addcredit.view.PayButtonClickListener
import app.credit.addcredit.view.PriceTextListener
import app.radio.model.RadioThumbModel
import app.ui.widget.RadioAdapter
import app.util.getPrimaryColor
import ir.mimelin.android.R
import ir.mimelin.android.helper.RtlGridLayoutManager
import ir.mimelin.android.ui.base.view.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_credit.*

class AddCreditActivity : BaseActivity(), AddCreditMvpView, HasSupportFragmentInjector, RadioAdapter.OnItemSelectedListener {

    companion object

    @Inject
    lateinit var mPresenter: AddCreditMvpPresenter<AddCreditMvpView>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private var layoutManager: RecyclerView.LayoutManager? = null

    var adapter: RadioAdapter? = null

    // Null until the first tap, so any first selection, including index 0, counts as a change.
    private var selectedPosition: Int? = null

    fun setupListeners() {
        etPrice.mTextChangeListener = PriceTextListener(this)
        btnSubmit.setOnClickListener(PayButtonClickListener(this))
    }

    fun setupToolbar() {
        mToolbar.setIcon(R.drawable.ic_setting_2)
        mToolbar.setTitle(getString(R.string.increase_credit))
        mToolbar.elevation = resources.getDimensionPixelSize(R.dimen.toolbar_elevation).toFloat()
        mToolbar.setBackgroundColor(getPrimaryColor())
        mToolbar.setOnActionIconClickListener(AddCreditToolbarListener(this))
        setupRecyclerView()
        mPresenter.showRetry()
        setupListeners()
    }

    fun setupRecyclerView() {
        val items = arrayListOf<RadioThumbModel>()

        // All three options share this string as their first argument and differ only in their two
        // numeric strings.
        getString(R.string.radio_item_price_multiply).let {
            // The grid has 6 spans; each option takes radio_grid_size of them.
            items.add(RadioThumbModel(it, "10", "100000", radioType = 2))
            items.add(RadioThumbModel(it, "20", "200000", radioType = 2))
            items.add(RadioThumbModel(it, "50", "500000", radioType = 2))
        }

        rv?.setHasFixedSize(true)
        layoutManager = RtlGridLayoutManager(this, 6)
        (layoutManager as RtlGridLayoutManager).spanSizeLookup = AddCreditSpanSizeLookup(this)
        // The !! cannot throw here because the manager was assigned just above.
        rv?.layoutManager = layoutManager!!
        adapter = RadioAdapter(items, this)
        adapter?.let { it.setListener(this) }
        rv.adapter = adapter
    }

    override fun onItemSelected(position: Int) {
        // Repeat taps are ignored: tapping index 1 twice updates the highlight and price only on
        // the first tap.
        if (selectedPosition != position) {
            selectedPosition = position
            adapter?.selectPosition(position)
            adapter?.getItems()?.get(position)?.let {
                // An option with no priceInToman still moves the highlight but leaves the price
                // field untouched.
                it.priceInToman?.let {
                    // Swap the listener out so that setting the text does not trigger it
                    val listener = etPrice.mTextChangeListener
                    etPrice.mTextChangeListener = null
                    etPrice.setText(it)
                    etPrice.mTextChangeListener = listener
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_credit)

        mPresenter.showData(this)

        setupToolbar()
    }

    override fun onDestroy() {
        // Called before super.onDestroy so the presenter acts before the base class's own teardown
        // runs.
        mPresenter.hideLoading()
        super.onDestroy()
    }

    // Hands fragments hosted by this activity the injected dispatcher, so Dagger can inject them.
    override fun supportFragmentInjector() = fragmentDispatchingAndroidInjector

}
