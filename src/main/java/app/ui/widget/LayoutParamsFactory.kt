/*
 * Builds LinearLayout and FrameLayout params from sizes given in dp, sending every size through
 * toPixels before building. The short-named functions forward to the createLinearParams and
 * createFrameParams overloads. The match-parent and wrap-content sizes are offered as static
 * properties, functions and constants.
 */
package app.ui.widget

import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util.ResourceUtils

object LayoutParamsFactory {

    @JvmStatic
    var matchParent: Int = LinearLayout.LayoutParams.MATCH_PARENT
        private set

    @JvmStatic
    var wrapContent: Int = LinearLayout.LayoutParams.WRAP_CONTENT
        private set

    const val MATCH_PARENT = LinearLayout.LayoutParams.MATCH_PARENT
    const val WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT

    /** The same sizes and builders under the other names callers use. */
    fun matchParent() = matchParent
    fun wrapContent() = wrapContent
    /**
     * All four linear forms call the two-argument createLinearParams, with no gravity.
     */
    fun linear(width: Int, height: Int) = createLinearParams(width, height)
    fun linearParams(width: Int, height: Int) = createLinearParams(width, height)
    fun linearLayoutParams(width: Int, height: Int) = createLinearParams(width, height)
    fun createLinear(width: Int, height: Int) = createLinearParams(width, height)
    /**
     * Forwards to the Int-height createFrameParams overload that takes gravity.
     */
    fun createFrame(width: Int, height: Int, gravity: Int) = createFrameParams(width, height, gravity)

    // Negative values (match_parent / wrap_content) are passed through unchanged.
    private fun toPixels(value: Float): Int {
        return if (value < 0) value.toInt() else ResourceUtils.dpToPixels(value)
    }

    fun createLinearParams(width: Int, height: Int): LinearLayout.LayoutParams {
        // E.g. width 48 becomes dpToPixels(48f), while height -2 (WRAP_CONTENT) stays -2.
        return LinearLayout.LayoutParams(toPixels(width.toFloat()), toPixels(height.toFloat()))
    }

    fun createLinearParams(width: Int, height: Int, gravity: Int): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(toPixels(width.toFloat()), toPixels(height.toFloat()))
        // On LinearLayout params this is the child's layout gravity inside its parent.
        layoutParams.gravity = gravity
        return layoutParams
    }

    fun createFrameParams(width: Int, height: Float): FrameLayout.LayoutParams {
        // Takes the height as a Float so a fractional dp size can be converted.
        return FrameLayout.LayoutParams(toPixels(width.toFloat()), toPixels(height))
    }

    fun createFrameParams(width: Int, height: Int, gravity: Int): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(toPixels(width.toFloat()), toPixels(height.toFloat()), gravity)
    }

    @Suppress("unused")
    @JvmStatic
    fun createFrameParams(width: Int, height: Float, gravity: Int, left: Float, top: Float, right: Float, bottom: Float): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(toPixels(width.toFloat()), toPixels(height), gravity)
        // Margins go straight to dpToPixels, without the negative-value check that toPixels
        // applies to sizes.
        layoutParams.setMargins(ResourceUtils.dpToPixels(left), ResourceUtils.dpToPixels(top), ResourceUtils.dpToPixels(right), ResourceUtils.dpToPixels(bottom))
        return layoutParams
    }
}
