/*
 * Forwards a tap on the first option to the result fragment's obligation selection handler.
 */
package app.vehicle.di.body.result

import android.view.View
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.result.VehicleBodyResultFragment

class FirstOptionClickListener(val fragment: VehicleBodyResultFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.onObligationSelected()
    }

}
