/*
 * Opens a cover filter sheet seeded with info's selected covers. When covers are chosen, it
 * overwrites info's map contents and refreshes the covers text.
 */
package app.cars.ui.carmodel

import android.view.View
import app.ui.sheet.CoverFilterSheet
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

class VehicleBodyCoversClickListener(
    private val fragment: VehicleBodyDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // v!! throws if the click arrives with a null view.
        val sheet = CoverFilterSheet(v!!.context)
        // With no info, the sheet gets a fresh map, and selections then have nowhere to be saved.
        sheet.setSelectedCovers(fragment.info?.mSelectedCovers ?: HashMap())
        sheet.setListener(object : CoverFilterSheet.CoverSelectListener {

            override fun onCoversSelected(selectedCovers: HashMap<String, Boolean>) {
                // Clear then putAll keeps the same map object, so other holders of that reference
                // see the new selection.
                fragment.info?.mSelectedCovers?.clear()
                fragment.info?.mSelectedCovers?.putAll(selectedCovers)
                fragment.updateCoversText()
            }

        })
        sheet.show()
    }

}
