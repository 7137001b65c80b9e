/*
 * Clears the damage type field's error state and opens a selection sheet of the fragment's damage
 * types. The current type is preselected by its icon resource, and the chosen item is handed to
 * the fragment's item click handler under the damage type sheet id.
 */
package app.insurance.vehicle.thirdparty.detail

import android.view.View
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment

class DamageTypeClickListener(val fragment: VehicleDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.inputDamageType.setNormalMode()

        val selectionSheet =
            SelectItemBottomSheet(fragment.activity!!, fragment.damageTypeId)

        selectionSheet.setTitle(fragment.getString(R.string.select_damage_type))
        selectionSheet.setSelectedId(fragment.info?.damageType?.getIconRes())
        selectionSheet.setOnItemClickListener(fragment)
        selectionSheet.setItems(fragment.damageTypes)
        selectionSheet.show()
    }

}
