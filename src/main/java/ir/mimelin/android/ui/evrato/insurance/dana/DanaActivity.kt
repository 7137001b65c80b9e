/*
 * Runs the Dana insurance flow: it shows a DanaView, hosts a navigation graph inside that view's
 * container and keeps the toolbar's title and icon in step with the current destination. One
 * DanaInsuranceInfo held by the activity collects the chosen insurance type. It is passed to
 * destinations as a Serializable under the key "info". Forward moves go through
 * onInsuranceTypeSelected and openThirdPartyInsurance. onBackPressed pops the graph, then resets
 * the toolbar for whichever destination is now shown. The language is set to "fa" on creation and
 * again on each configuration change.
 */
package ir.mimelin.android.ui.evrato.insurance.dana

import android.content.res.Configuration
import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import org.jetbrains.anko.intentFor

import app.di.insurance.dana.InsuranceType

import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.dana.DanaInsuranceInfo
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity

class DanaActivity : BaseActivity(), HasSupportFragmentInjector {
    /**
     * Lives as long as the activity, so the type stored by onInsuranceTypeSelected is still there
     * when back navigation rebuilds the toolbar title.
     */
    private val insuranceInfo = DanaInsuranceInfo()
    private lateinit var mView: DanaView
    private lateinit var navHostFragment: NavHostFragment

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Hands Dagger's dispatching injector to fragments hosted here so they can be injected.
     */
    override fun supportFragmentInjector() = fragmentDispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLanguage("fa")
        mView = DanaView(this)
        setContentView(mView)
        // The nav host is given the container's id, which DanaView fixes as R.id.container. The
        // returned fragment's id is then used for every findNavController lookup in this class.
        navHostFragment = attachNavHost(R.navigation.dana_insurance_navigation, mView.mContainer.id)
        // Starts with the close icon, animated; back steps restore it when the types destination
        // is shown again.
        updateToolbar(R.string.insurance_type_dana, R.drawable.ic_close_white_24dp, true, false)
        mView.mToolbar.setOnActionIconClickListener { onBackPressed() }
        mView.ivCurrentInsuranceList.setOnClickListener { openCurrentInsurances() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setLanguage("fa")
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(navHostFragment.id).navigateUp()
    }

    /**
     * When navigateUp returns false, the graph had nothing to pop and the platform back handling
     * runs. Otherwise the toolbar is matched to the destination shown after popping, and any
     * destination not listed finishes the activity.
     */
    override fun onBackPressed() {
        if (findNavController(navHostFragment.id).navigateUp())
            when (findNavController(navHostFragment.id).currentDestination?.id) {
                R.id.insuranceTypesFragment ->
                    updateToolbar(R.string.insurance_type_dana, R.drawable.ic_close_white_24dp, true, true)
                R.id.getInsuranceInfoFragment -> {
                    // Rebuilds the same title that onInsuranceTypeSelected showed, from the type
                    // still stored in insuranceInfo.
                    val title = getString(R.string.zero, InsuranceType.getTitle(insuranceInfo.insuranceType))
                            ?: getString(R.string.toolbar_title_dana_entrance)
                    updateToolbarTitle(title, R.drawable.ic_keyboard_backspace_white_24dp, true, false)
                }
                R.id.getAccidentFragment ->
                    updateToolbar(R.string.insurance_title_accident, R.drawable.ic_keyboard_backspace_white_24dp, true, true)
                else -> finish()
            }
        else super.onBackPressed()
    }

    fun openCurrentInsurances() = startActivity(intentFor<CurrentInsuranceActivity>())

    /**
     * The type is stored before the bundle is built so the destination receives it. The title is
     * then shown without animation.
     */
    fun onInsuranceTypeSelected(insuranceType: String) {
        insuranceInfo.insuranceType = insuranceType
        val bundle = Bundle().apply { putSerializable("info", insuranceInfo) }
        findNavController(navHostFragment.id).navigate(R.id.nav_get_info, bundle)
        val title = getString(R.string.zero, InsuranceType.getTitle(insuranceInfo.insuranceType))
                ?: getString(R.string.toolbar_title_dana_entrance)
        updateToolbarTitle(title, R.drawable.ic_keyboard_backspace_white_24dp, true, false)
    }

    /**
     * Passes the same shared info object under "info" and switches to the accident title without
     * animation.
     */
    fun openThirdPartyInsurance() {
        val bundle = Bundle().apply { putSerializable("info", insuranceInfo) }
        findNavController(navHostFragment.id).navigate(R.id.nav_third_party, bundle)
        updateToolbar(R.string.insurance_title_accident, R.drawable.ic_keyboard_backspace_white_24dp, true, false)
    }

    // animate: change icon and title with animation, reverse: animation direction
    fun updateToolbar(@StringRes titleRes: Int, @DrawableRes iconRes: Int, animate: Boolean, reverse: Boolean) {
        if (animate) {
            mView.mToolbar.setIconWithAnimation(iconRes, reverse)
            mView.mToolbar.setTitleResWithAnimation(titleRes, reverse)
        } else {
            mView.mToolbar.setIcon(iconRes)
            mView.mToolbar.setTitle(titleRes)
        }
    }

    /**
     * Works like updateToolbar but takes a ready string, used where the title is formatted from
     * the selected type.
     */
    fun updateToolbarTitle(title: String, @DrawableRes iconRes: Int, animate: Boolean, reverse: Boolean) {
        if (animate) {
            mView.mToolbar.setIconWithAnimation(iconRes, reverse)
            mView.mToolbar.setTitleWithAnimation(title, reverse)
        } else {
            mView.mToolbar.setIcon(iconRes)
            mView.mToolbar.setTitle(title)
        }
    }

}
