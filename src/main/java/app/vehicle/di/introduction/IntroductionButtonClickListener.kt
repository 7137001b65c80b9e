/*
 * A two-argument callback that ignores its view and integer arguments. It always shows the
 * not-responsible message on the introduction fragment.
 */
package app.vehicle.di.introduction

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.introduction.VehicleIntroductionFragment

class IntroductionButtonClickListener(val fragment: VehicleIntroductionFragment) :
    Function2<View, Int, Unit> {

    override fun invoke(p1: View, p2: Int) {
        fragment.showResMessage(R.string.not_responsible)
    }

}
