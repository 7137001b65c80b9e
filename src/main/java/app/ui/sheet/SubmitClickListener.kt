/*
 * Reads and rewrites CoverSelectionSheet's shared state directly before handing it to the sheet's
 * listener.
 */
package app.ui.sheet

import android.view.View

/**
 * A OnClickListener class that clears incomplete cover selections,
 * reports the selection to the listener and dismisses the sheet
 */
class SubmitClickListener (private val owner : CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Body discount and expiry count only as a pair: a discount chosen without an expiry turns
        // have_body_discount off and clears both.
        if(owner.bodyDiscount == null || owner.insuranceExpiry == null) {
            owner.selectedCovers["have_body_discount"] = false
            owner.bodyDiscount = null
            owner.insuranceExpiry = null
        }

        if(owner.thirdPartyDiscount == null || owner.thirdPartyInsurer == null) {
            owner.selectedCovers["third_party_discount"] = false
            owner.thirdPartyInsurer = null
            owner.thirdPartyDiscount = null
        }

        // Life and long-term covers have a single value each, so only their flag is reset.
        if(owner.lifeInsurer == null) {
            owner.selectedCovers["life_insurance"] = false
        }

        if(owner.longTermBank == null) {
            owner.selectedCovers["long_term_account"] = false
        }

        // Reported before dismissSheet; with no listener the sheet just closes.
        owner.listener?.onCoversSelected(
            owner.selectedCovers,
            owner.bodyDiscount,
            owner.insuranceExpiry,
            owner.thirdPartyDiscount,
            owner.thirdPartyInsurer,
            owner.lifeInsurer,
            owner.longTermBank)

        owner.dismissSheet()
    }
}
