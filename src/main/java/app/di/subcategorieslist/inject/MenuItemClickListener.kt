/*
 * Handles item selection in the overflow popup: the editInvite item asks the activity to remove
 * the invite through the owner's public field.
 */
package app.di.subcategorieslist.inject

import android.view.MenuItem
import ir.mimelin.android.R

class MenuItemClickListener(private val owner: OverflowMenuClickListener) :
    androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(it: MenuItem?): Boolean {

        when (it?.itemId) {
            R.id.editInvite -> {
                owner.activity.removeInvite()
            }
        }

        // Every click is reported as consumed, including unknown items and a null item.
        return true
    }

}
