/*
 * Sizes SIM type cells by how many types the adapter holds: 1 or 2 items span 6, 3 or 4 span 4,
 * and any other count, or no adapter, spans 3.
 */
package app.internet.purchase

import androidx.recyclerview.widget.GridLayoutManager

class TransportSpanSizeLookup(val fragment: PurchaseFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapterSize = fragment.simTypeAdapter?.getItems()?.size
        when (adapterSize) {
            3, 4 -> return 4
            1, 2 -> return 6
            else -> return 3
        }
    }
}
