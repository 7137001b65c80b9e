/*
 * Maps a tapped introduction menu item to an action on the hosting DanaActivity, choosing by the
 * item's id rather than its position.
 */
package app.di.insurance.dana.introduction

import android.view.View
import app.di.insurance.dana.InsuranceType
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity
import ir.mimelin.android.ui.evrato.insurance.dana.introduction.DanaIntroductionFragment

class DanaIntroductionItemClickListener(private val fragment: DanaIntroductionFragment) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        // Ids 1 to 4 select disasters, third-party, body and personal insurance, 5 opens current
        // insurances, and any other id does nothing. The position must index menuItems.
        when (fragment.menuItems[position].getId()) {
            1 -> (fragment.baseActivity as DanaActivity).onInsuranceTypeSelected(InsuranceType.DISASTERS.value)
            2 -> (fragment.baseActivity as DanaActivity).onInsuranceTypeSelected(InsuranceType.THIRDPARTY.value)
            3 -> (fragment.baseActivity as DanaActivity).onInsuranceTypeSelected(InsuranceType.BODY.value)
            4 -> (fragment.baseActivity as DanaActivity).onInsuranceTypeSelected(InsuranceType.PERSONAL.value)
            5 -> (fragment.baseActivity as DanaActivity).openCurrentInsurances()
        }
    }
}
