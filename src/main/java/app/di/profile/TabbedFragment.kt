/*
 * Hosts a ViewPager of three child fragments linked to a TabLayout, and draws each tab as a custom
 * styled TextView. setUp builds the adapter, adds the three tabs and selects the middle one. Each
 * adapter change must be followed by updateTabTitles. mPresenter is used in onViewCreated and must
 * already be set. mAdapter exists only after setupViewPager, so showSettings and addTab fail if
 * called before setUp.
 */
package app.di.profile

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.credit.addcredit.presenter.ProfileMvpPresenter
import app.credit.verify.view.CreditFragment
import app.di.feature.inject.OthersFragment
import app.di.subcategories.inject.UserIdsFragment
import app.radio.model.PaymentSettings
import app.ui.base.fragment.BaseFragment
import app.ui.widget.TabsAdapter
import app.util.FontUtils
import app.util.logger
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.profile_fragment.*

class TabbedFragment : BaseFragment(), TabbedView {
    // Marks the settings tab (index 0) with a dot only when both updateUri and updateUrl are set.
    override fun showSettings(setting: PaymentSettings) {
        if (setting.updateUri != null && setting.updateUrl != null) {
            mAdapter.setTitle(0, "${getString(R.string.main_tab_bills)} \u2b24")
            // The linked TabLayout rebuilds its tabs when the adapter changes, which drops custom
            // views, so updateTabTitles must run after the notify.
            mAdapter.notifyDataSetChanged()
            updateTabTitles()
        } else {
            mAdapter.setTitle(0, getString(R.string.main_tab_bills))
            mAdapter.notifyDataSetChanged()
            updateTabTitles()
        }
    }

    override fun showProfile(credit: String?, name: String?) {

    }

    // Not assigned here; reading it before assignment throws UninitializedPropertyAccessException.
    lateinit var mPresenter: ProfileMvpPresenter<TabbedView>

    // Replaces each tab's view with a styled TextView showing the page title
    fun updateTabTitles() {
        // Throws if the ViewPager has no adapter yet, so setupViewPager must run first.
        for (i in 0 until viewpager.adapter!!.count) {
            // A fresh view is built for every tab on every call, because the previous custom views
            // are lost when the tabs are rebuilt.
            val masterDrawerItemText = TextView(getBaseActivity()!!)
            masterDrawerItemText.text = viewpager.adapter!!.getPageTitle(i)
            masterDrawerItemText.gravity = Gravity.CENTER
            masterDrawerItemText.typeface = FontUtils.getMediumFont(getBaseActivity()!!)
            masterDrawerItemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            masterDrawerItemText.setTextColor(resources.getColorStateList(R.color.selector_text_silver_black))
            // Only the current page's label starts selected, so the selector colour marks it.
            if (i == viewpager.currentItem) {
                masterDrawerItemText.isSelected = true
            }
            // Assumes one tab per adapter page, which the TabLayout's rebuild provides.
            tabs.getTabAt(i)!!.customView = masterDrawerItemText
        }
    }

    lateinit var mAdapter: TabsAdapter

    companion object Factory {
        fun create(): TabbedFragment = TabbedFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter receives this view before the base class handles the callback.
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    fun addTabByResId(fragment: Fragment, @StringRes title: Int) {
        addTab(fragment, getString(title))
    }

    // Each call refreshes the whole tab strip, so the three calls in setUp rebuild it three times.
    fun addTab(fragment: Fragment, title: String) {
        mAdapter.addFragment(fragment, title)
        mAdapter.notifyDataSetChanged()
        updateTabTitles()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ir.mimelin.android.R.layout.profile_fragment, container, false)
    }

    override fun setUp(view: View) {
        setupViewPager()
        // Adding order fixes the indices: this tab is index 0, whose title showSettings rewrites.
        addTabByResId(OthersFragment.newInstance(), R.string.main_tab_bills)
        addTabByResId(CreditFragment.create(), R.string.main_tab_service_credit)
        addTabByResId(UserIdsFragment.newInstance(), R.string.main_tab_settings)

        // Opens on the second tab (index 1), the credit fragment.
        viewpager.currentItem = 1
        mPresenter.showRetry()
        onSetupComplete()
    }

    fun onSetupComplete() {
    }

    fun setupViewPager() {
        mAdapter = TabsAdapter(childFragmentManager)
        viewpager.adapter = mAdapter
        // A limit of 2 keeps all three pages alive from any position: from index 0, both pages to
        // its right are kept.
        viewpager.offscreenPageLimit = 2
        // Linked while the adapter is still empty; tabs appear as addTab notifies the adapter.
        tabs.setupWithViewPager(viewpager)
    }

    override fun onDestroyView() {
        logger("ProfileFragment onDestroyView")
        // The presenter is told to hide loading before the base class tears the view down.
        mPresenter.hideLoading()
        super.onDestroyView()
    }
}
