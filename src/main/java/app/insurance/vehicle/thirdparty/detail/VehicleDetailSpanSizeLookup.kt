/*
 * Gives every grid position the same span size, read from an integer resource through the fragment
 * each time it is asked.
 */
package app.insurance.vehicle.thirdparty.detail

import androidx.recyclerview.widget.GridLayoutManager
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment

class VehicleDetailSpanSizeLookup(val fragment: VehicleDetailFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = fragment.resources.getInteger(R.integer.span_size)
}
