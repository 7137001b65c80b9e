/*
 * On each click, builds a new cover selection sheet and fills it with the fragment's bank, insurer
 * and discount lists and the current selections from info. It then registers a
 * CarBodyDialogCallback that writes the user's choices back.
 */
package app.cars.ui.carmodel

import android.view.View
import app.ui.sheet.CoverSelectionSheet
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

class CarBodyDialogClickListener(val fragment: VehicleBodyDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val coverSelectionSheet = CoverSelectionSheet(v.context)
        coverSelectionSheet.setBanks(fragment.bankList)
        // With info null, the sheet gets an empty map and null for every other selection.
        coverSelectionSheet.setCovers(
            fragment.info?.mSelectedDiscounts ?: hashMapOf(),
            fragment.info?.mSelectedCarBodyDiscount,
            fragment.info?.mCarBodyInsuranceExpiryDate,
            fragment.info?.mSelectedCarThirdPartyDiscount,
            fragment.info?.mSelectedCarThirdPartyInsuranceCompany,
            fragment.info?.mSelectedLifeInsuranceCompany,
            fragment.info?.mSelectedLongTermBank,
        )
        coverSelectionSheet.setInsurers(fragment.insuranceCompanyList)
        coverSelectionSheet.setBodyDiscounts(fragment.carBodyDiscounts)
        coverSelectionSheet.setThirdPartyDiscounts(fragment.carThirdPartyDiscounts)
        coverSelectionSheet.setListener(CarBodyDialogCallback(this))
        // Called after every setter and the listener, so it runs with all data already in place.
        coverSelectionSheet.updateSelection()
    }
}
