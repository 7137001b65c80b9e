/*
 * Handles the profile toolbar icons by view tag: the more icon opens a popup holding a single
 * logout entry, and the support icon starts CrispActivity.
 */
package app.main.view

import android.view.View
import androidx.appcompat.widget.PopupMenu
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.others.crisp.CrispActivity
import org.jetbrains.anko.internals.AnkoInternals

class ProfileClickListener(val listener: BackStackListener) : View.OnClickListener {

    override fun onClick(view: View) {
        // A view whose tag is neither icon is ignored.
        when (view.tag) {
            R.drawable.ic_more -> {
                val popupMenu = PopupMenu(listener.activity, view)
                // The logout id serves as both group id and item id, with order 0.
                // LogoutMenuListener matches on the item id.
                popupMenu.menu.add(
                    R.id.menu_logout,
                    R.id.menu_logout,
                    0,
                    listener.activity.getString(R.string.menu_logout)
                )
                // Passes this listener so the menu handler can follow it back to the activity's
                // presenter.
                popupMenu.setOnMenuItemClickListener(LogoutMenuListener(this))
                popupMenu.show()
            }
            R.drawable.ic_support -> listener.activity.startActivity(
                AnkoInternals.createIntent(
                    listener.activity, CrispActivity::class.java, arrayOf()
                )
            )
        }
    }
}
