/*
 * Validates the fragment's typed amount and remaining payment count, then hands a recurrent
 * charity request to the presenter's showHeader.
 */
package app.di.evrato.charity.sub.member

import android.view.View
import app.charity.model.RecurrentCharityRequest
import ir.mimelin.android.R

class AmountConfirmClickListener(private val fragment: CharityTabFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.mAmount == "" || fragment.mAmount == "-") {
            fragment.showResMessage(R.string.invalid_inputs)
            return
        }
        // A timesCanPay that isn't an integer skips this check rather than blocking the request.
        try {
            if (fragment.timesCanPay.toInt() == 0) {
                fragment.showResMessage(R.string.not_enough_credit)
                return
            }
        } catch (e: NumberFormatException) {
        }
        fragment.mPresenter.showHeader(RecurrentCharityRequest().also {
            it.charityId = fragment.mCharity?.id
            it.period = fragment.periodDays
            it.notifyOnPayment = false
            it.notifyOnLowCredit = true
            // The amount is multiplied by ten for priceRial, so "50" becomes 500.
            it.priceRial = fragment.mAmount!!.toInt() * 10
        })
    }
}
