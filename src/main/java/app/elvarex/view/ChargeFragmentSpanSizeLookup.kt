/*
 * Gives every grid position the same span size, read from the wrapped ChargeFragment's
 * charge_grid_columns integer resource each time a position is asked about.
 */
package app.elvarex.view

import androidx.recyclerview.widget.GridLayoutManager
import ir.mimelin.android.R

class ChargeFragmentSpanSizeLookup(private val fragment: ChargeFragment) :
    GridLayoutManager.SpanSizeLookup() {

    /**
     * Every price cell takes the same span, read from resources for each position.
     */
    override fun getSpanSize(position: Int): Int {
        return fragment.resources.getInteger(R.integer.charge_grid_columns)
    }

}
