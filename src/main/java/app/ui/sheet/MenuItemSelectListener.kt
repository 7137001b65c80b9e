package app.ui.sheet

import android.view.MenuItem
import android.widget.PopupMenu

/**
 * A OnMenuItemClickListener class for handling the selection
 * of a Body Discount from the popup menu
 */
class MenuItemSelectListener(private val owner : MenuOpenClickListener) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val context = owner.owner

        val carBodyDiscounts = context.bodyDiscountList

        // The menu item's group id is the list index set by MenuOpenClickListener, so the list
        // must not change while the menu is open.
        context.bodyDiscount = carBodyDiscounts[item.groupId]
        context.btnSelectBodyDiscount.text = context.bodyDiscount?.getTitle()

        context.tintArrowButtonOf(context.btnSelectBodyDiscount,
            context.colorSelected)

        // Returning true marks the click as handled.
        return true
    }
}
