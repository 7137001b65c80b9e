/*
 * Draws the divider drawable along the bottom edge of every visible child, on top of the item
 * content because it uses onDrawOver. Each divider runs from the list's left padding to its right
 * padding edge minus margin, and is as tall as the drawable's intrinsic height.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.util.DialogUtils
import app.util.ResourceUtils
import ir.mimelin.android.R

class DividerDecoration(context: Context, marginPx: Float) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?
    private val margin: Int

    init {
        divider = ResourceUtils.getCompatDrawable(context, R.drawable.divider)
        // marginPx is passed through DialogUtils.dpToPixels, and the result shortens only the
        // right end of each divider.
        margin = DialogUtils.dpToPixels(marginPx)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.setBounds(left, top, right - margin, bottom)
            divider?.draw(c)
        }
    }
}
