package app.cars.ui.carmodel

import app.insurance.model.Bank
import app.insurance.model.CarBodyDiscount
import app.insurance.model.CarThirdPartyDiscount
import app.insurance.model.InsuranceCompany
import app.ui.sheet.CoverSelectionSheet
import c.c.a.b.a_2
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

/**
 * Copies every choice from the cover sheet into the fragment's car body insurance info, then
 * refreshes the fragment. If the info is null, all writes are skipped, but the refresh still runs.
 */
class CarBodyDialogCallback(val listener: CarBodyDialogClickListener) : CoverSelectionSheet.CoverSelectionListener {
    override fun onCoversSelected(selectedCovers: HashMap<String, Boolean>, selectedCarBodyDiscount: CarBodyDiscount?, insuranceExpiryDate: a_2?, selectedCarThirdPartyDiscount: CarThirdPartyDiscount?, selectedCarThirdPartyInsuranceCompany: InsuranceCompany?, selectedLifeInsuranceCompany: InsuranceCompany?, selectedLongTermBank: Bank?) {
        // Clear before putAll so covers missing from the new selection don't linger from an
        // earlier one.
        VehicleBodyDetailFragment.getCarBodyInsuranceInfo(listener.fragment)?.mSelectedDiscounts?.clear()
        VehicleBodyDetailFragment.getCarBodyInsuranceInfo(listener.fragment)?.mSelectedDiscounts?.putAll(selectedCovers)
        VehicleBodyDetailFragment.getCarBodyInsuranceInfo(listener.fragment)?.mSelectedCarBodyDiscount = selectedCarBodyDiscount
        VehicleBodyDetailFragment.getCarBodyInsuranceInfo(listener.fragment)?.mCarBodyInsuranceExpiryDate = insuranceExpiryDate
        VehicleBodyDetailFragment.getCarBodyInsuranceInfo(listener.fragment)?.mSelectedCarThirdPartyDiscount = selectedCarThirdPartyDiscount
        VehicleBodyDetailFragment.getCarBodyInsuranceInfo(listener.fragment)?.mSelectedCarThirdPartyInsuranceCompany = selectedCarThirdPartyInsuranceCompany
        VehicleBodyDetailFragment.getCarBodyInsuranceInfo(listener.fragment)?.mSelectedLifeInsuranceCompany = selectedLifeInsuranceCompany
        VehicleBodyDetailFragment.getCarBodyInsuranceInfo(listener.fragment)?.mSelectedLongTermBank = selectedLongTermBank
        // Placed after all writes, so it runs only once every field has been replaced.
        VehicleBodyDetailFragment.refreshSelectedCovers(listener.fragment)
    }
}
