/*
 * Shows a detail sheet for a tapped insurance request. The row position selects the item from the
 * activity's adapter, and ItemSheetBuilder assembles a header, one titled row per field and a
 * button. The button click goes to the activity, and the sheet carries the item's identifier.
 */
package app.di.insurance.dana.current

import android.view.View
import app.ui.sheet.ItemSheetBuilder
import app.ui.model.TitledItemModel
import app.di.insurance.dana.InsuranceType
import app.util.CommonUtils
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity

class InsuranceItemClickListener(private val activity: CurrentInsuranceActivity) : (View, Int) -> Unit {
    /**
     * Runs on each row click. The clicked view is passed along but not read.
     */
    override fun invoke(view: View, position: Int) = showDetailDialog(view, position)

    fun showDetailDialog(view: View, position: Int) {
        // The item is looked up at click time from the adapter's current contents.
        val item = activity.mAdapter.getItem(position)
        ItemSheetBuilder(activity).apply {

            showButton = true
            onButtonClick = activity
            identifier = item.identifier

            header = activity.getString(R.string.insurance_details)
            // Rows appear in the order they are added: request type, state, name, mobile, national
            // code, employment number, province, city, address, postal code, then creation time.
            // Nullable fields are passed as they are, so a missing info or address object leaves
            // those descriptions null.
            addItem(TitledItemModel(title = activity.getString(R.string.dana_insurance_request_request_type_title),
                    description = InsuranceType.getTitle(item.insuranceDetails?.insuranceType)))

            addItem(TitledItemModel(title = activity.getString(R.string.title_state),
                    description = item.insuranceDetails?.statePersian))

            addItem(TitledItemModel(title = activity.getString(R.string.dana_insurance_full_name_hint),
                    description = item.info?.fullName))

            addItem(TitledItemModel(title = activity.getString(R.string.mobile_number),
                    description = item.info?.mobileNumber))

            addItem(TitledItemModel(title = activity.getString(R.string.national_code),
                    description = item.info?.nationalId))

            addItem(TitledItemModel(title = activity.getString(R.string.employment_number),
                    description = item.info?.employmentIdNumber))

            addItem(TitledItemModel(title = activity.getString(R.string.address_state_hint),
                    description = item.address?.province))

            addItem(TitledItemModel(title = activity.getString(R.string.addressـtown_hint),
                    description = item.address?.city))

            addItem(TitledItemModel(title = activity.getString(R.string.addressـaddres_hint),
                    description = item.address?.addressDetails))

            addItem(TitledItemModel(title = activity.getString(R.string.addressـpostalcode_hint),
                    description = item.address?.postalCode))

            // The raw createdAt value goes through CommonUtils formatting before it is shown.
            addItem(TitledItemModel(title = activity.getString(R.string.insurance_created_at_title),
                    description = CommonUtils.formatTimestamp(item.createdAt)))

        }.show()

    }
}
