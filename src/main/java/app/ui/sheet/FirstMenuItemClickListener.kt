/*
 * Applies a pick from the insurer popup: the group id holds the list index and selects the
 * third-party insurer, its company name goes on the button, and the arrow takes the selected tint.
 */
package app.ui.sheet

import android.view.MenuItem
import android.widget.PopupMenu

class FirstMenuItemClickListener(val owner: FirstMenuClickListener) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        owner.owner.thirdPartyInsurer = owner.owner.insurerList[item.groupId]
        owner.owner.btnSelectThirdPartyInsuranceCompany.text = owner.owner.thirdPartyInsurer?.getCompany()
        owner.owner.tintArrowButtonOf(
            owner.owner.btnSelectThirdPartyInsuranceCompany,
            owner.owner.colorSelected
        )
        return true
    }
}
