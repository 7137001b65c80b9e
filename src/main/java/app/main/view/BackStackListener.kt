/*
 * Keeps MainActivity's toolbar and bottom navigation in step with the fragment in the container
 * after each back stack change. Four fragment types are checked in turn, and each sets the title,
 * subtitle, selected tab, elevation and toolbar action icons. Any other fragment leaves the
 * toolbar and navigation as they were. The icon click listeners hold this object and reach the
 * activity through its activity property.
 */
package app.main.view

import androidx.fragment.app.FragmentManager
import app.di.core.component.MessagesFragment
import app.di.profile.TabbedFragment
import app.di.evrato.inject.TransactionsFragment
import app.evrato.home.EvratoFragment
import app.util.Logger
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.mimelin.android.R
import ir.mimelin.android.ui.main.view.MainActivity
import ir.mimelin.android.widget.MainToolbar

class BackStackListener(val activity: MainActivity) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        Logger.log("MainActivity,onBackStackChanged ")
        // The container is looked up by an id from com.yalantis.ucrop.R, and the branches below
        // match only what that lookup returns.
        val currentFragment = activity.supportFragmentManager
            .findFragmentById(com.yalantis.ucrop.R.id.container)
        if (currentFragment is EvratoFragment) {
            Logger.log("MainActivity,onBackStackChanged is EvratoFragment ")
            activity.findViewById<MainToolbar>(R.id.mToolbar).setSubtitle(null)
            activity.setToolbarTitleRes(R.string.title_evrato)
            // The item listener is removed before selectedItemId is set and restored after it,
            // because setting the selected item would otherwise call the activity's navigation
            // handler as if the user had tapped the tab.
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .setOnNavigationItemSelectedListener(null)
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .selectedItemId = R.id.evrato
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .setOnNavigationItemSelectedListener(activity)
            activity.findViewById<MainToolbar>(R.id.mToolbar).setElevation(R.dimen.toolbar_elevation)
            // The Evrato page removes any action icons and the profile container left by the page
            // shown before it.
            activity.findViewById<MainToolbar>(R.id.mToolbar).clearActionIcons()
            activity.findViewById<MainToolbar>(R.id.mToolbar).hideProfileContainer()
        } else if (currentFragment is TransactionsFragment) {
            Logger.log("MainActivity,onBackStackChanged is TransactionsFragment ")
            activity.findViewById<MainToolbar>(R.id.mToolbar).setSubtitle(null)
            activity.setToolbarTitleRes(R.string.title_transactions)
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .setOnNavigationItemSelectedListener(null)
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .selectedItemId = R.id.transactions
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .setOnNavigationItemSelectedListener(activity)
            activity.findViewById<MainToolbar>(R.id.mToolbar).setElevation(R.dimen.toolbar_elevation)
            activity.findViewById<MainToolbar>(R.id.mToolbar).hideProfileContainer()
            // The reload icon gets a ToolbarClickListener, which acts only on a view tagged
            // ic_reload and then refreshes the transactions fragment.
            activity.findViewById<MainToolbar>(R.id.mToolbar)
                .setActionIcons(intArrayOf(R.drawable.ic_reload), ToolbarClickListener(this))
        } else if (currentFragment is MessagesFragment) {
            Logger.log("MainActivity,onBackStackChanged is MessagesFragment ")
            activity.findViewById<MainToolbar>(R.id.mToolbar).setSubtitle(null)
            activity.setToolbarTitleRes(R.string.title_message)
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .setOnNavigationItemSelectedListener(null)
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .selectedItemId = R.id.messages
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .setOnNavigationItemSelectedListener(activity)
            // Showing the messages page clears the messages badge on the activity.
            activity.hideMessagesBadge()
            activity.findViewById<MainToolbar>(R.id.mToolbar).setElevation(R.dimen.toolbar_elevation)
            activity.findViewById<MainToolbar>(R.id.mToolbar).hideProfileContainer()
            activity.findViewById<MainToolbar>(R.id.mToolbar).clearActionIcons()
        } else if (currentFragment is TabbedFragment) {
            Logger.log("MainActivity,onBackStackChanged is ProfileFragment ")
            // This branch alone sets a subtitle and a user-based title: the subtitle is
            // activity.mobile, and the title falls back to the your_name string when activity.name
            // is null.
            activity.findViewById<MainToolbar>(R.id.mToolbar).setSubtitle(activity.mobile)
            activity.setToolbarTitle(activity.name ?: activity.getString(R.string.your_name))
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .setOnNavigationItemSelectedListener(null)
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .selectedItemId = R.id.profile
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation)
                .setOnNavigationItemSelectedListener(activity)
            activity.findViewById<MainToolbar>(R.id.mToolbar).setProfilePhoto(null)
            // The profile badge is cleared when the profile page is shown.
            activity.hideProfileBadge()
            // This branch alone uses zero elevation; all the others pass toolbar_elevation.
            activity.findViewById<MainToolbar>(R.id.mToolbar).setElevation(0)
            // ProfileClickListener tells the two icons apart by view tag: the more icon opens the
            // logout menu and the support icon opens the support screen.
            activity.findViewById<MainToolbar>(R.id.mToolbar).setActionIcons(
                intArrayOf(
                    R.drawable.ic_more,
                    R.drawable.ic_support
                ), ProfileClickListener(this)
            )
        }
    }
}
