/*
 * Popup menu handler that reaches the presenter through ProfileClickListener, BackStackListener
 * and MainActivity, in that order.
 */
package app.main.view

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import ir.mimelin.android.R

class LogoutMenuListener(private val listener: ProfileClickListener) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_logout -> listener.listener.activity.mPresenter.loadProfile()
        }
        // Returns true for every item, including a null or unmatched one, so each click counts as
        // handled.
        return true
    }
}
