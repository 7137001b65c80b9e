/*
 * Opens EditUserInfoActivity for a result, but only while the profile tab is selected in the
 * bottom navigation. Clicks on any other tab do nothing.
 */
package app.main.view

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.mimelin.android.R
import ir.mimelin.android.ui.main.view.MainActivity
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity
import org.jetbrains.anko.internals.AnkoInternals

class EditProfileClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val navigationId =
            activity.findViewById<BottomNavigationView>(R.id.mBottomNavigation).selectedItemId
        if (navigationId == R.id.profile)
            activity.startActivityForResult(
                AnkoInternals.createIntent(activity, EditUserInfoActivity::class.java, arrayOf()),
                15246
            )
    }
}
