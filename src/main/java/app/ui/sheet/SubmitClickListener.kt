package app.ui.sheet

import android.view.View

/**
 * A OnClickListener class that clears incomplete cover selections,
 * reports the selection to the listener and dismisses the sheet
 */
class SubmitClickListener (private val owner : CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {

        // A body discount needs both a discount and an expiry. If either is missing, the flag and
        // both values are cleared.
        if(owner.getBodyDiscount() == null || owner.getInsuranceExpiry() == null) {
            owner.getSelectedCovers()["have_body_discount"] = false
            owner.setBodyDiscount(null)
            owner.setInsuranceExpiry(null)
        }

        // The third-party cover follows the same rule: discount and insurer together, or neither.
        if(owner.getThirdPartyDiscount() == null || owner.getThirdPartyInsurer() == null) {
            owner.getSelectedCovers()["third_party_discount"] = false
            owner.setThirdPartyInsurer(null)
            owner.setThirdPartyDiscount(null)
        }

        if(owner.getLifeInsurer() == null) {
            owner.getSelectedCovers()["life_insurance"] = false
        }

        if(owner.getLongTermBank() == null) {
            owner.getSelectedCovers()["long_term_account"] = false
        }

        // The listener runs before dismissal and receives only the cleaned-up selection.
        owner.listener?.onCoversSelected(
            owner.getSelectedCovers(),
            owner.getBodyDiscount(),
            owner.getInsuranceExpiry(),
            owner.getThirdPartyDiscount(),
            owner.getThirdPartyInsurer(),
            owner.getLifeInsurer(),
            owner.getLongTermBank())

        owner.dismissSheet()
    }
}
