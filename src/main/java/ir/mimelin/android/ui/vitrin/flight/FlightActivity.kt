/*
 * Hosts a flight booking flow as fragments in one container: search, outbound results, return
 * results and passenger details, all sharing the single FlightInfo held in properties. pageAction
 * picks the root page, and the open methods start each later page, set the toolbar title and icon,
 * and push the page's class name onto backStacks. On back, after the base handling, backStacks is
 * popped to choose the toolbar title and whether the sort view sits in the toolbar; the two result
 * flags tell outbound and return results apart because both push the same name.
 */
package ir.mimelin.android.ui.vitrin.flight

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.widget.LayoutParamsFactory
import app.ui.widget.TripType
import app.flight.booking.model.FlightInfo
import app.di.evrato.flight.ActivityClickListener
import app.di.evrato.flight.FilterItemViewProvider
import app.core.main.ui.vitrin.flight.FlightToolbarBackListener
import app.di.evrato.flight.PageActionInitializer
import app.di.flight.cities.SearchFragment
import app.util.dpToPixels
import app.util.Logger
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import ir.mimelin.android.helper.HorizontalAnimator
import ir.mimelin.android.ui.base.view.BaseFragmentationActivity
import ir.mimelin.android.ui.useful.FilterItemView
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment
import java.util.Stack
import javax.inject.Inject
import me.yokeyword.fragmentation.anim.FragmentAnimator
import ir.mimelin.android.ui.evrato.flight.FlightView

class FlightActivity : BaseFragmentationActivity(), HasSupportFragmentInjector {

    companion object

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var mView: FlightView
    /**
     * Read once, by the when in onCreate; values other than 2 and 3 load no root page and push
     * nothing.
     */
    private val pageAction: Int by lazy(PageActionInitializer(this))
    /**
     * One lazily created view is reused, so adding and removing move the same instance in and out
     * of the toolbar.
     */
    private val sortView: FilterItemView by lazy(FilterItemViewProvider(this))
    private val backStacks = Stack<String>()
    private val properties = FlightInfo()

    /**
     * Set by the open methods and read on back to pick the results title; both false means no
     * title is chosen.
     */
    private var isOutboundResult = false
    private var isReturnResult = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applied after each configuration change as well as in onCreate.
        setLanguage("fa")
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return HorizontalAnimator()
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return HorizontalAnimator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLanguage("fa")

        mView = FlightView(this)
        setContentView(mView)

        setFragmentAnimator(HorizontalAnimator())

        when (pageAction) {
            2 -> {
                // The findFragment check skips the load, toolbar update and push when the fragment
                // is already present, so it is not added twice.
                if (findFragment(SearchFragment::class.java) == null) {
                    loadRootFragment(com.yalantis.ucrop.R.id.container, SearchFragment.newInstance(properties))
                    updateToolbar(R.string.flight_search_title, R.drawable.ic_arrow_back_black_24dp, true, false)
                    backStacks.push(SearchFragment::class.java.toString())
                }
            }
            3 -> {
                if (findFragment(FlightResultFragment::class.java) == null) {
                    loadRootFragment(com.yalantis.ucrop.R.id.container, FlightResultFragment.newInstance(properties))
                    updateToolbar(R.string.flight_results_title, R.drawable.ic_arrow_back_black_24dp, true, false)
                    addSortView()
                    backStacks.push(FlightResultFragment::class.java.toString())
                }
            }
        }

        mView.mToolbar.setOnActionIconClickListener(FlightToolbarBackListener(this))
    }

    /**
     * Example: with backStacks [search, results, results] after openReturnResults, back pops one
     * results entry; the top is results with isReturnResult true, so the return title is set, the
     * flag is cleared and the sort view stays. Another back leaves search on top, setting the
     * search title and removing the sort view. With passenger details on top, the toolbar is left
     * unchanged.
     */
    override fun onBackPressedSupport() {
        super.onBackPressedSupport()

        if (backStacks.empty()) {
            finish()
            return
        }

        val popped = backStacks.pop()

        // An empty string stands for a stack emptied by this pop and leads to finish below.
        val backStatusGlobal = if (backStacks.isEmpty()) "" else backStacks.peek()

        // Stays empty when neither flag is set, as when results were the root page from pageAction
        // 3.
        var title = ""
        if (backStatusGlobal == SearchFragment::class.java.toString()) {
            updateToolbar(R.string.flight_search_title, R.drawable.ic_arrow_back_black_24dp, true, true)
            removeSortView()
        } else if (backStatusGlobal == FlightResultFragment::class.java.toString()) {
            if (isOutboundResult) {
                title = getString(
                        R.string.flight_result_outbound_toolbar, properties.origin?.region
                        ?: "", properties.destination?.region ?: "")
            } else if (isReturnResult) {
                title = getString(R.string.flight_result_return_toolbar, properties.origin?.region
                        ?: "", properties.destination?.region ?: "")
            }
            if (popped == FlightResultFragment::class.java.toString()) isReturnResult = false
            addSortView()
            updateToolbar(title, R.drawable.ic_arrow_back_black_24dp, true, true)
        } else if (backStatusGlobal == "") {
            finish()
        }
    }

    /**
     * isBack reaches only the animated setters; without animation the icon and title are set
     * directly.
     */
    fun updateToolbar(@StringRes title: Int, @DrawableRes icon: Int, animate: Boolean, isBack: Boolean) {
        if (animate) {
            mView.mToolbar.setIconWithAnimation(icon, isBack)
            mView.mToolbar.setTitleResWithAnimation(title, isBack)
        } else {
            mView.mToolbar.setIcon(icon)
            mView.mToolbar.setTitle(title)
        }
    }

    fun updateToolbar(title: String, @DrawableRes icon: Int, animate: Boolean, isBack: Boolean) {
        if (animate) {
            mView.mToolbar.setIconWithAnimation(icon, isBack)
            mView.mToolbar.setTitleWithAnimation(title, isBack)
        } else {
            mView.mToolbar.setIcon(icon)
            mView.mToolbar.setTitle(title)
        }
    }

    override fun supportFragmentInjector() = fragmentDispatchingAndroidInjector

    fun openOutboundResults() {
        start2(FlightResultFragment.newInstance(properties))
        isOutboundResult = true
        isReturnResult = false

        val title: String

        // A one-way trip uses the outbound title; any other trip type uses the return title, both
        // with origin first and destination second.
        if (properties.tripType == TripType.ONE_WAY) {
            title = getString(
                    R.string.flight_result_outbound_toolbar,
                    properties.origin?.region ?: "",
                    properties.destination?.region ?: "")
        } else {
            title = getString(
                    R.string.flight_result_return_toolbar,
                    properties.origin?.region ?: "",
                    properties.destination?.region ?: "")
        }
        updateToolbar(title, R.drawable.ic_arrow_back_black_24dp, true, false)
        addSortView()

        backStacks.push(FlightResultFragment::class.java.toString())
    }

    fun openPassengerInformation() {
        Logger.log("FlightActivity , open passenger information fragment for return ticket : $properties")

        start2(PassengersInformationFragment.newInstance(properties))
        updateToolbar(R.string.passengers_info_title, R.drawable.ic_arrow_back_black_24dp, true, false)
        backStacks.push(PassengersInformationFragment::class.java.toString())
        // The sort view goes away here since onSortClicked only acts when a results page is on
        // top.
        removeSortView()

    }


    fun openReturnResults() {
        Logger.log("FlightActivity , open result fragment for return ticket : $properties")

        start2(FlightResultFragment.newInstance(properties, isDeparture = false, isReturn = true))
        isOutboundResult = false
        isReturnResult = true
        // Unlike the other result titles, this one puts the destination region first and the
        // origin second.
        updateToolbar(getString(R.string.flight_return_result_toolbar, properties.destination?.region
                ?: "", properties.origin?.region ?: ""), R.drawable.ic_arrow_back_black_24dp, true, false)

        backStacks.push(FlightResultFragment::class.java.toString())
    }

    /**
     * Builds a new sort item on each call, titled from properties_sorting with a drop-down icon
     * and a click listener tied to this activity.
     */
    fun createSortView(): FilterItemView {
        val sortView = FilterItemView(this)
        sortView.setValues(R.string.properties_sorting, "", R.drawable.ic_arrow_drop_down_black_24dp,
                R.color.textColorPrimary)
        sortView.setOnClickListener(ActivityClickListener(this))

        return sortView
    }

    /**
     * Only a FlightResultFragment on top opens its filter dialog; any other page just logs the
     * click.
     */
    fun onSortClicked() {
        val topFragment = getTopFragment()
        if (topFragment is FlightResultFragment) {
            Logger.log("FlightActivity ,top fragment is a FlightResultFragment")
            topFragment.showFilterDialog()
        } else {
            Logger.log("FlightActivity ,top fragment is not a FlightResultFragment")
        }
    }

    private fun addSortView() {
        // ViewGroup.addView throws IllegalStateException when the child already has a parent, so a
        // repeated call, such as on back to results, keeps one copy in place.
        try {
            mView.mToolbarParent.addView(sortView, LayoutParamsFactory
                    .createFrameParams(LayoutParamsFactory.wrapContent, LayoutParamsFactory.wrapContent, Gravity.LEFT or Gravity.CENTER_VERTICAL)
                    .apply { leftMargin = dpToPixels(16) })

            sortView.invalidate()
        } catch (ex: IllegalStateException) {
            // the sort view is already attached to the toolbar
        }
    }

    private fun removeSortView() {
        try {
            mView.mToolbarParent.removeView(sortView)
        } catch (ex: Exception) {
            // nothing to remove
        }
    }
}
