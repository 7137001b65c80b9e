/*
 * Validates the insurance detail form when submit is clicked, copies the entered values into the
 * fragment's info object and shows a summary sheet for confirmation. Required fields are checked
 * in form order, and only the first empty one is reported: its error is set, a scroll to its
 * section is posted and the click ends. The fragment receives the sheet's button click, so
 * confirmation is left to it.
 */
package app.dana.insurance.detail.view

import android.view.View
import app.ui.sheet.ActionSheetBuilder
import app.ui.model.TitledItemModel
import app.di.insurance.dana.InsuranceType
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment

class DanaSubmitClickListener(val fragment: DanaDetailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val insuranceInfo = fragment.info

        // For example, with both names empty, only the first name gets an error; the last name is
        // flagged on the next click.
        when {
            fragment.etFirstName.text == "" -> {
                fragment.etFirstName.error = fragment.getString(R.string.no_practically_attach_firstname_error)
                // Posting queues the scroll on the view's message queue, so it runs after this
                // click handler returns.
                fragment.mScrollView.post(ScrollToFirstSectionRunnable(this))
                return
            }
            fragment.etLastName.text == "" -> {
                fragment.etLastName.error = fragment.getString(R.string.no_practically_attach_lastname_error)
                fragment.mScrollView.post(ScrollToSecondSectionRunnable(this))
                return
            }
            fragment.etNationalId.text == "" -> {
                fragment.etNationalId.error = fragment.getString(R.string.cash_deposit_form_code_meli)
                fragment.mScrollView.post(ScrollToThirdSectionRunnable(this))
                return
            }
            fragment.etPhone.text == "" -> {
                fragment.etPhone.error = fragment.getString(R.string.cash_deposit_form_mobile)
                // Only the phone field also takes focus before the scroll.
                fragment.etPhone.requestFocus()
                fragment.mScrollView.post(ScrollToFourthSectionRunnable(this))
                return
            }
        }

        // The employment id error is only shown; submission still goes on
        if (fragment.info?.hasCompanyInsurance == true && fragment.etEmploymentIdNumber.text == "") {
            fragment.etEmploymentIdNumber.error = fragment.getString(R.string.no_practically_attach_emp_id_error)
        }

        when {
            // Province and city are checked against the info object's stored codes. If the info
            // object itself is null, provinceCode reads as null and the province error is shown.
            insuranceInfo?.provinceCode==null ->{
                fragment.iState.setError(R.string.enter_province)
                fragment.mScrollView.post(ScrollToFifthSectionRunnable(this))
                return
            }
            insuranceInfo?.cityCode==null ->{
                fragment.iCity.setError(R.string.enter_city)
                fragment.mScrollView.post(ScrollToSixthSectionRunnable(this))
                return
            }
        }

        // The info object is overwritten only once all checks have passed. The province and city
        // codes come from the fragment's current selection.
        insuranceInfo?.firstName = fragment.etFirstName.text
        insuranceInfo?.lastName = fragment.etLastName.text
        insuranceInfo?.mobileNumber = fragment.etPhone.text
        insuranceInfo?.employmentIdNumber = fragment.etEmploymentIdNumber.text
        insuranceInfo?.provinceCode = fragment.selectedProvince?.provinceCodeValue
        insuranceInfo?.cityCode = fragment.selectedCity?.cityCodeValue
        insuranceInfo?.addressDetails = fragment.etAddress.text
        insuranceInfo?.postalCode = fragment.etPostalCode.text

        // Summary sheet for the user to confirm the entered data
        val context = v.context
        // The national id is not copied in this method, so the sheet shows whatever value the info
        // object already holds. Postal code and employment id are saved but not listed.
        val sheet = ActionSheetBuilder(context)
        sheet.setHeader(fragment.getString(R.string.footer))
        sheet.setOnButtonClick(fragment)
        sheet.addItem(TitledItemModel(
                title = fragment.getString(R.string.insurance_type),
                description = InsuranceType.getTitle(insuranceInfo?.insuranceType)))
        sheet.addItem(TitledItemModel(
                title = fragment.getString(R.string.insurance_beneficiary),
                description = fragment.getString(R.string.myself)))
        sheet.addItem(TitledItemModel(
                title = fragment.getString(R.string.full_name),
                description = insuranceInfo?.firstName + " " + insuranceInfo?.lastName))
        sheet.addItem(TitledItemModel(
                title = fragment.getString(R.string.your_national_code),
                description = insuranceInfo?.nationalId))
        sheet.addItem(TitledItemModel(
                title = fragment.getString(R.string.mobile_no),
                description = insuranceInfo?.mobileNumber))
        sheet.addItem(TitledItemModel(
                title = fragment.getString(R.string.address_subject),
                description = insuranceInfo?.addressDetails))

        sheet.show()
    }

}
