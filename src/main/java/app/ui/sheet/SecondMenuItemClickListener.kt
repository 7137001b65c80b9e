/*
 * Applies a pick from the discount popup: the group id holds the list index and selects the
 * third-party discount, its title goes on the button, and the arrow takes the selected tint.
 */
package app.ui.sheet

import android.view.MenuItem
import android.widget.PopupMenu

class SecondMenuItemClickListener(val owner: SecondMenuClickListener) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        owner.owner.thirdPartyDiscount = owner.owner.thirdPartyDiscountList[item.groupId]
        owner.owner.btnSelectThirdPartyDiscount.text = owner.owner.thirdPartyDiscount?.getTitle()
        owner.owner.tintArrowButtonOf(
            owner.owner.btnSelectThirdPartyDiscount,
            owner.owner.colorSelected
        )
        return true
    }
}
