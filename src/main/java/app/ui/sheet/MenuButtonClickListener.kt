/*
 * Shows a popup menu listing the owner's bankList by display name. Each item's group id is its
 * list index, which the item click handler uses to find the chosen bank.
 */
package app.ui.sheet

import android.view.View
import android.widget.PopupMenu

class MenuButtonClickListener(val owner: CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = (view?.context)!!
        val menu  = PopupMenu(context, view)
        for ((index ,item) in owner.bankList.withIndex()) {
            menu.menu.add(index,0,0,item.getDisplayName())
        }
        menu.setOnMenuItemClickListener(MenuItemClickListener(this))
        menu.show()
    }
}
