/*
 * Applies a pick from the insurer popup to the life-insurance choice: the group id holds the list
 * index, and the company name and the selected tint go on its button.
 */
package app.ui.sheet

import android.view.MenuItem
import android.widget.PopupMenu

class ThirdMenuItemClickListener(val owner: ThirdMenuClickListener) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        owner.owner.lifeInsurer = owner.owner.insurerList[item.groupId]
        owner.owner.btnSelectLifeInsuranceCompany.text = owner.owner.lifeInsurer?.getCompany()
        owner.owner.tintArrowButtonOf(
            owner.owner.btnSelectLifeInsuranceCompany,
            owner.owner.colorSelected
        )
        return true
    }
}
