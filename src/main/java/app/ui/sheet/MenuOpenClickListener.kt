package app.ui.sheet

import android.view.Menu
import android.view.View
import android.widget.PopupMenu

/**
 * A OnClickListener class for handling click events
 * for the Body Discount button and its action
 */
class MenuOpenClickListener(val owner : CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = v?.context
        val popupMenu = PopupMenu(context, v)
        for (i in owner.bodyDiscountList.indices)
            // Each item's group id carries its list index, which MenuItemSelectListener uses to
            // look up the discount.
            popupMenu.menu.add(i, Menu.NONE, Menu.NONE, owner.bodyDiscountList[i].getTitle())

        popupMenu.setOnMenuItemClickListener(MenuItemSelectListener(this))
        popupMenu.show()
    }
}
