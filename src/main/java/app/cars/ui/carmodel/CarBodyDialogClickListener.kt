package app.cars.ui.carmodel

import android.view.View
import app.ui.sheet.CoverSelectionSheet
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

/**
 * Opens a fresh cover sheet on each click, preset with the fragment's current choices and lists.
 */
class CarBodyDialogClickListener(val fragment: VehicleBodyDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val coverSelectionSheet = CoverSelectionSheet(v.context)
        coverSelectionSheet.setBanks(VehicleBodyDetailFragment.getBanks(fragment))
        // The info's own map instance is passed here. When the info is null, covers start from an
        // empty map and every other preset is null.
        coverSelectionSheet.setCovers(
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.mSelectedDiscounts ?: hashMapOf(),
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.mSelectedCarBodyDiscount,
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.mCarBodyInsuranceExpiryDate,
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.mSelectedCarThirdPartyDiscount,
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.mSelectedCarThirdPartyInsuranceCompany,
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.mSelectedLifeInsuranceCompany,
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.mSelectedLongTermBank,
        )
        coverSelectionSheet.setInsurers(VehicleBodyDetailFragment.getInsurers(fragment))
        coverSelectionSheet.setBodyDiscounts(VehicleBodyDetailFragment.getBodyDiscounts(fragment))
        coverSelectionSheet.setThirdPartyDiscounts(VehicleBodyDetailFragment.getThirdPartyDiscounts(fragment))
        // The callback keeps this listener to reach the fragment it writes the choices into.
        coverSelectionSheet.setListener(CarBodyDialogCallback(this))
        coverSelectionSheet.updateSelection()
    }
}
