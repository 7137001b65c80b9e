/*
 * Gives every grid cell the same span, whatever its position, based on the adapter's item count: 3
 * for two items, 2 for any other count or a missing adapter.
 */
package app.elvarex.view

import androidx.recyclerview.widget.GridLayoutManager

class ChargeTypeSpanSizeLookup(private val fragment: ChargeFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        var spanSize = 2

        when (fragment.chargeTypeAdapter?.getItems()?.size) {
            2 -> spanSize = 3
            3 -> {
                var maxLength = fragment.chargeTypeAdapter?.getItems()?.get(0)?.displayText?.length ?: 0
                fragment.chargeTypeAdapter?.getItems()?.forEach {
                    if (it.displayText.length > maxLength) {
                        maxLength = it.displayText.length
                    }
                }
                // For three items, a longest label of 13 characters gives span 3, and labels of 9
                // or fewer characters give 2.
                if (maxLength > 9)
                    spanSize = 3
                else
                    spanSize = 2
            }
        }

        return spanSize

    }

}
