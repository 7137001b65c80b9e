/*
 * Copies the choices made in the cover selection sheet back into the fragment's info object, then
 * refreshes the fragment's discount text. CarBodyDialogClickListener creates this callback, and
 * the fragment is reached through that listener's fragment field.
 */
package app.cars.ui.carmodel

import app.insurance.model.Bank
import app.insurance.model.CarBodyDiscount
import app.insurance.model.CarThirdPartyDiscount
import app.insurance.model.InsuranceCompany
import app.ui.sheet.CoverSelectionSheet
import com.alirezaafkar.sundatepicker.components.DateItem
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

class CarBodyDialogCallback(val listener: CarBodyDialogClickListener) : CoverSelectionSheet.CoverSelectionListener {
    override fun onCoversSelected(selectedCovers: HashMap<String, Boolean>, selectedCarBodyDiscount: CarBodyDiscount?, insuranceExpiryDate: DateItem?, selectedCarThirdPartyDiscount: CarThirdPartyDiscount?, selectedCarThirdPartyInsuranceCompany: InsuranceCompany?, selectedLifeInsuranceCompany: InsuranceCompany?, selectedLongTermBank: Bank?) {
        // Clearing before putAll replaces the old cover map instead of merging into it, so a cover
        // absent from selectedCovers keeps no earlier value.
        listener.fragment.info?.mSelectedDiscounts?.clear()
        listener.fragment.info?.mSelectedDiscounts?.putAll(selectedCovers)
        // When info is null every assignment here is skipped, yet updateDiscountsText below still
        // runs.
        listener.fragment.info?.mSelectedCarBodyDiscount = selectedCarBodyDiscount
        listener.fragment.info?.mCarBodyInsuranceExpiryDate = insuranceExpiryDate
        listener.fragment.info?.mSelectedCarThirdPartyDiscount = selectedCarThirdPartyDiscount
        listener.fragment.info?.mSelectedCarThirdPartyInsuranceCompany = selectedCarThirdPartyInsuranceCompany
        listener.fragment.info?.mSelectedLifeInsuranceCompany = selectedLifeInsuranceCompany
        listener.fragment.info?.mSelectedLongTermBank = selectedLongTermBank
        listener.fragment.updateDiscountsText()
    }
}
