/*
 * On click, builds a popup menu anchored to the clicked view with one delete-from-list entry and
 * routes the selection to MenuItemClickListener, which reaches the activity through this listener.
 */
package app.di.subcategorieslist.inject

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity

class OverflowMenuClickListener(val activity: SubcategoriesActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        val popup =
            androidx.appcompat.widget.PopupMenu(activity, it)
        // editInvite serves as both group and item id; MenuItemClickListener matches on the item
        // id.
        popup.menu.add(R.id.editInvite, R.id.editInvite, 0, activity.getString(R.string.title_delete_from_list))
        popup.setOnMenuItemClickListener(MenuItemClickListener(this))
        popup.show()
    }


}
