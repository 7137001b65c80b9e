/*
 * Hosts the money-transfer navigation graph inside a TosanView and keeps that view's toolbar in
 * step with the current destination. onCreate forces the "fa" language, builds the view, attaches
 * the nav host into the view's container, and shows the card-to-card toolbar without animation.
 * The toolbar's action icon is wired to ToolbarBackListener. A back press first tries navigateUp,
 * then re-titles the toolbar for the destination it reached or finishes the activity.
 */
package ir.mimelin.android.ui.evrato.moneytransfer.tosan

import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.moneytransfer.di.tosan.ToolbarBackListener
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import javax.inject.Inject

class TosanActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    lateinit var navHostFragment: NavHostFragment
    lateinit var mView: TosanView

    /**
     * When isCloseIcon is true, both icon and title go through the animated setters and animate
     * decides whether they animate. Otherwise both are set directly and animate is ignored.
     */
    fun updateToolbar(@StringRes title: Int, @DrawableRes icon: Int, isCloseIcon: Boolean, animate: Boolean) {
        if (isCloseIcon) {
            mView.mToolbar.setIconWithAnimation(icon, animate)
            mView.mToolbar.setTitleResWithAnimation(title, animate)
        } else {
            mView.mToolbar.setIcon(icon)
            mView.mToolbar.setTitle(title)
        }
    }

    override fun onBackPressed() {
        // navigateUp returns false when there is nothing left to pop, and then the default back
        // handling runs. The current destination is read only after a successful pop.
        if (findNavController(navHostFragment.id).navigateUp()) {
            val navDest = findNavController(navHostFragment.id).currentDestination

            // Landing on any destination other than the two description screens ends the activity,
            // and so does a null destination.
            when (navDest?.id) {
                R.id.destination_description -> updateToolbar(R.string.card_to_card, R.drawable.back, isCloseIcon = true, animate = true)
                R.id.destination_financial_account_description -> updateToolbar(R.string.financial_account_to_financial_account, R.drawable.back, isCloseIcon = true, animate = true)
                else -> finish()
            }
        } else super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The "fa" language is applied again after every configuration change, as well as in
        // onCreate.
        setLanguage("fa")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLanguage("fa")
        mView = TosanView(this)
        setContentView(mView)

        // navHostFragment must be assigned here before onBackPressed or onSupportNavigateUp run,
        // because both read its id.
        navHostFragment = attachNavHost(R.navigation.money_transfer_navigation, mView.mContainer.id)


        updateToolbar(R.string.card_to_card, R.drawable.back, isCloseIcon = true, animate = false)

        mView.mToolbar.setOnActionIconClickListener(ToolbarBackListener(this))
    }

    override fun onSupportNavigateUp(): Boolean = findNavController(navHostFragment.id).navigateUp()

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector
}
