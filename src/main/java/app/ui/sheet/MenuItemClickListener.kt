/*
 * Handles a choice from the bank popup menu. It uses the item's group id as an index into the
 * owner's bankList, stores that bank as longTermBank, shows its name on the button and tints it
 * selected.
 */
package app.ui.sheet

import android.view.MenuItem
import android.widget.PopupMenu

class MenuItemClickListener(val owner: MenuButtonClickListener) : PopupMenu.OnMenuItemClickListener {

        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            owner.owner.longTermBank = owner.owner.bankList[menuItem.groupId]
            owner.owner.btnSelectLongTermAccountBank.text = owner.owner.longTermBank?.getDisplayName()
            owner.owner.tintArrowButtonOf(owner.owner.btnSelectLongTermAccountBank,owner.owner.colorSelected)
            // Returning true marks the click as consumed.
            return true
        }
    }
