/*
 * Drives the vehicle insurance flow through a Navigation host attached to VehicleView's container
 * with the vehicle_insurance_navigation graph. Each navigation method puts one of two shared info
 * objects into a bundle under "info" and navigates by action id. It then retitles the toolbar and
 * adds or removes the sort view in the toolbar's parent frame. onBackPressed reverses this: after
 * navigateUp it picks the title and icon from the destination now shown. Every navigation call
 * reads navHostFragment, so onCreate must attach the host before any of them run.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import ir.mimelin.android.R

import dagger.android.DispatchingAndroidInjector

import dagger.android.support.HasSupportFragmentInjector

import app.ui.widget.LayoutParamsFactory
import app.util.Logger
import app.util.dpToPixels

import ir.mimelin.android.data.model.api.insurance.CarBodyInsuranceInfo
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.useful.FilterItemView

import javax.inject.Inject

class VehicleActivity : BaseActivity(), HasSupportFragmentInjector {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var navHostFragment: NavHostFragment
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<androidx.fragment.app.Fragment>
    lateinit var mView: VehicleView

    val sortView by lazy { createSortView() }
    /**
     * One instance of each lives as long as the activity, and that same instance is put into every
     * bundle that needs it.
     */
    private val thirdPartyInfo = ThirdPartyInsuranceInfo()
    private val carBodyInfo = CarBodyInsuranceInfo()

    /**
     * Places sortView at the left edge, vertically centred and 16dp in. If the view already has a
     * parent, for example on a second call without removeSortView, addView throws
     * IllegalStateException. That exception is swallowed, so the view stays where it is.
     */
    fun addSortView() {
        try {
            mView.mToolbarParent.addView(sortView, LayoutParamsFactory.createFrameParams(
                    LayoutParamsFactory.wrapContent, LayoutParamsFactory.wrapContent, Gravity.LEFT or Gravity.CENTER_VERTICAL
            ).also {
                it.leftMargin = 16.dpToPixels()
            })
            sortView.invalidate()
        } catch (e: IllegalStateException) {
        }
    }

    private fun createSortView(): FilterItemView {
        val itemView = FilterItemView(this)
        itemView.setValues(R.string.label_best_rate, "\u0628\u0647\u062a\u0631\u06cc\u0646 \u0631\u062a\u0628\u0647", R.drawable.ic_star_24dp, R.color.filter_item_tint)
        return itemView
    }


    /**
     * Car-body path: sets the car-body info title with the menu icon and shows the sort view.
     */
    fun navigateToCarBodyInfo() {
        val bundle = Bundle()
        bundle.putSerializable("info", carBodyInfo)
        findNavController(navHostFragment.id).navigate(R.id.action_to_car_body_info, bundle)
        updateToolbar(R.string.toolbar_title_car_body_info, R.drawable.ic_menu_24dp, true, false)
        addSortView()
    }

    /**
     * Unlike the car-body path, this one adds no sort view.
     */
    fun navigateToThirdPartyInfo() {
        val bundle = Bundle()
        bundle.putSerializable("info", thirdPartyInfo)
        findNavController(navHostFragment.id).navigate(R.id.action_to_third_party_info, bundle)
        updateToolbar(R.string.toolbar_title_third_party, R.drawable.ic_menu_24dp, true, false)
    }

    /**
     * Sends thirdPartyInfo, then sets the car-body info title and shows the sort view.
     */
    fun navigateToThirdPartyDetails() {
        val bundle = Bundle()
        bundle.putSerializable("info", thirdPartyInfo)

        findNavController(navHostFragment.id).navigate(R.id.action_to_third_party_details, bundle)
        updateToolbar(R.string.toolbar_title_car_body_info, R.drawable.ic_menu_24dp, true, false)
        addSortView()
    }

    /**
     * Any exception from the removal is ignored.
     */
    fun removeSortView() {
        try {
            mView.mToolbarParent.removeView(sortView)
        } catch (e: Exception) {
        }
    }

    /**
     * navigateUp returns false at the start of the graph, and then the base back handling runs.
     * After a successful up, the title and icon are chosen by the destination now shown, with
     * reverse true so the animation plays backwards. Only a return to insuranceDetailsFragment
     * also removes the sort view; for example, landing there shows insurance_details with the menu
     * icon and no sort view. Any destination not listed finishes the activity.
     */
    override fun onBackPressed() {
        if (findNavController(navHostFragment.id).navigateUp()) {
            // Read after navigateUp, so this is the destination being returned to, or null if
            // there is none.
            val id  = findNavController(navHostFragment.id).currentDestination?.id

            when (id) {
                R.id.insuranceTypeFragment -> {
                    updateToolbar(R.string.vehicle_insurance_title, R.drawable.ic_close_24dp, true, true)
                }
                R.id.insuranceDetailsFragment -> {
                    updateToolbar(R.string.insurance_details, R.drawable.ic_menu_24dp, true, true)
                    removeSortView()
                }
                R.id.carBodyInfoFragment -> {
                    updateToolbar(R.string.toolbar_title_car_body_info, R.drawable.ic_menu_24dp, true, true)
                }
                R.id.choosePlanTypeFragment -> {
                    updateToolbar(R.string.toolbar_title_choose_plan_type, R.drawable.ic_menu_24dp, true, true)
                }
                R.id.thirdPartyInfoFragment -> {
                    updateToolbar(R.string.toolbar_title_third_party, R.drawable.ic_menu_24dp, true, true)
                }
                R.id.carBodyPlansFragment -> {
                    updateToolbar(R.string.toolbar_title_car_body_plans, R.drawable.ic_menu_24dp, true, true)
                }
                else -> finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // onCreate does not run again for a handled change, so the language is re-applied here.
        this.setLanguage("fa")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setLanguage("fa")
        mView = VehicleView(this)
        setContentView(mView)

        // Every findNavController call in this class resolves the controller by this host's id.
        navHostFragment = attachNavHost(R.navigation.vehicle_insurance_navigation, mView.mContainer.id)
        // The starting title and close icon are the same as in the insuranceTypeFragment branch of
        // onBackPressed.
        updateToolbar(R.string.vehicle_insurance_title, R.drawable.ic_close_24dp, true, false)

        mView.mToolbar.setOnActionIconClickListener { onBackPressed() }
    }

    /**
     * Navigates up without retitling the toolbar; only onBackPressed updates the toolbar after
     * going back.
     */
    override fun onSupportNavigateUp(): Boolean = findNavController(navHostFragment.id).navigateUp()

    override fun supportFragmentInjector(): DispatchingAndroidInjector<androidx.fragment.app.Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    /**
     * Goes to plan-type selection with thirdPartyInfo in the bundle, retitles the toolbar and
     * takes the sort view away.
     */
    fun showThirdPartyInfo(info: ThirdPartyInsuranceInfo) {
        Logger.log("BaseActivity , info arg = $info")
        Logger.log("BaseActivity , info property = $thirdPartyInfo ")
        val bundle = Bundle()
        bundle.putSerializable("info", thirdPartyInfo)
        findNavController(navHostFragment.id).navigate(R.id.action_to_choose_plan_type, bundle)
        updateToolbar(R.string.toolbar_title_choose_plan_type, R.drawable.ic_menu_24dp, true, false)
        removeSortView()
    }

    /**
     * With animated true, the icon and title change through the toolbar's animated setters, and
     * both get the same reverse flag. Otherwise both are set at once.
     */
    fun updateToolbar(@StringRes titleRes: Int, @DrawableRes iconRes: Int, animated: Boolean, reverse: Boolean) {
        if (animated) {
            with(mView.mToolbar) {
                setIconWithAnimation(iconRes, reverse)
                setTitleResWithAnimation(titleRes, reverse)
            }
        } else {
            mView.mToolbar.setIcon(iconRes)
            mView.mToolbar.setTitle(titleRes)
        }
    }

}
