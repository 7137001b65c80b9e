/*
 * GridLayoutManager that always answers true to isLayoutRTL, which it checks when placing spans,
 * so span 0 sits at the right edge; by default the grid is vertical and not reversed.
 */
package ir.mimelin.android.helper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid whose cells run from right to left whatever the layout direction, for the Persian UI.
 */
class RtlGridLayoutManager @JvmOverloads constructor(
    context: Context?,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun isLayoutRTL(): Boolean = true
}
