/*
 * Base for tabbed screens. onCreate may apply a theme taken from the "param_theme" extra, then
 * sets up TabedActivityView and links a TabsAdapter to its view pager and tab layout. Subclasses
 * add pages through addFragment; each addition rebuilds the custom text view of every tab and
 * chooses between fixed and scrollable tabs. mAdapter and tabedView are assigned in onCreate, so
 * every other method must be called after it.
 */
package ir.mimelin.android.ui.base.view

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout

import app.ui.widget.TabsAdapter
import app.ui.base.fragment.ToolbarBackListener
import app.util.FontUtils

import ir.mimelin.android.ui.useful.TabedActivityView
import ir.mimelin.android.R

abstract class BaseTabedActivity : BaseActivity() {

    protected lateinit var tabedView: TabedActivityView
    protected lateinit var mAdapter: TabsAdapter


    private fun setupTabs() {
        // Runs over all pages on every call and replaces each tab's custom view. getTabAt is
        // force-unwrapped, so it relies on setupWithViewPager having made one tab per page.
        for (i in 0 until tabedView.mViewPager.adapter!!.count) {
            val tv = TextView(this)
            tv.text = tabedView.mViewPager.adapter!!.getPageTitle(i)
            tv.gravity = Gravity.CENTER
            tv.typeface = FontUtils.getMediumFont(this)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tv.setTextColor(if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                getColorStateList(R.color.tab_text_color)
            else @Suppress("DEPRECATION") resources.getColorStateList(R.color.tab_text_color)
            )

            // Marks the current page's tab as selected, so the tab_text_color state list draws it
            // in its selected colour from the start.
            if (i == tabedView.mViewPager.currentItem)
                tv.isSelected = true

            tabedView.mTabLayout.getTabAt(i)!!.customView = tv
        }
    }

    protected fun setupViewPager() {
        mAdapter = TabsAdapter(supportFragmentManager)
        tabedView.mViewPager.adapter = mAdapter
        tabedView.mTabLayout.setupWithViewPager(tabedView.mViewPager)
    }

    protected fun addFragment(fragment: Fragment, @StringRes title: Int) {
        val titleText = getString(title)
        this.addFragment(fragment, titleText)
    }

    fun getFragment(position: Int): Fragment {
        return mAdapter.getItem(position)
    }

    protected fun addFragment(fragment: Fragment, title: String) {
        mAdapter.addFragment(fragment, title)
        mAdapter.notifyDataSetChanged()

        setupTabs()
        // Fixed tabs share the width equally: three pages stay fixed, and adding a fourth switches
        // to scrolling tabs.
        if (mAdapter.count < 4) {
            tabedView.mTabLayout.tabMode = TabLayout.MODE_FIXED
        } else {
            tabedView.mTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    protected fun setToolbarTitle(title: String) {
        tabedView.mToolbar.setTitleWithAnimation(title, false)
    }

    fun selectPage(position: Int) {
        // Out-of-range positions are ignored; with three pages, position 3 does nothing.
        if (tabedView.mViewPager.adapter != null && tabedView.mViewPager.adapter!!.count > position)
            tabedView.mViewPager.currentItem = position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before TabedActivityView is built, so the views pick up its
        // attributes. Without the extra, the manifest theme is kept.
        if (intent != null && intent.hasExtra("param_theme"))
            setTheme(intent.getIntExtra("param_theme", R.style.AppTheme_Tabbed))
        tabedView = TabedActivityView(this)
        setContentView(tabedView)
        setupViewPager()
        tabedView.mToolbar.setOnActionIconClickListener(ToolbarBackListener(this))
    }
}
