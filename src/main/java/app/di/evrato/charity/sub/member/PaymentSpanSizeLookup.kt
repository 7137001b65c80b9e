/*
 * Gives each grid cell the resource span count, except that a list of exactly one item gets a span
 * of 6.
 */
package app.di.evrato.charity.sub.member

import androidx.recyclerview.widget.GridLayoutManager
import ir.mimelin.android.R

class PaymentSpanSizeLookup(private val fragment: CharityTabFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val items = fragment.adapter?.getItems()?.size
        return when {
            // A null adapter counts as not one item.
            items != 1 -> {
                fragment.resources.getInteger(R.integer.grid_span)
            }

            else -> {
                6
            }
        }
    }
}
