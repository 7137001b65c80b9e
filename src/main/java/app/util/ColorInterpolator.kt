/*
 * Blends two colors channel by channel. The constructor splits both colors into alpha, red, green
 * and blue values once. colorAt returns the start color for fractions at or below 0 and the end
 * color at or above 1. Between those, it adds the scaled difference to each start channel and
 * rebuilds the color.
 */
package app.util

import android.graphics.Color
import androidx.annotation.ColorInt

class ColorInterpolator(startColor: Int, endColor: Int) {

    companion object {
        const val EPSILON = 0.001f
    }

    private val startColor: Int
    private val endColor: Int
    private val startArgb: IntArray
    private val endArgb: IntArray

    init {
        this.endColor = endColor
        this.startColor = startColor
        this.startArgb = splitArgb(startColor)
        this.endArgb = splitArgb(endColor)
    }

    /**
     * For red going from 40 to 200 at fraction 0.25, the result is 40 + (160 * 0.25).toInt() = 80.
     * toInt truncates toward zero, so a difference of -101 at 0.5 adds -50.
     */
    @ColorInt
    fun colorAt(fraction: Float): Int = when {
        fraction <= 0f -> startColor
        fraction >= 1f -> endColor
        else -> {
            val argb = interpolate(startArgb, endArgb, fraction)
            Color.argb(argb[0], argb[1], argb[2], argb[3])
        }
    }

    fun interpolate(from: IntArray, to: IntArray, fraction: Float): IntArray = intArrayOf(
            startArgb[0] + ((to[0] - from[0]) * fraction).toInt(),
            startArgb[1] + ((to[1] - from[1]) * fraction).toInt(),
            startArgb[2] + ((to[2] - from[2]) * fraction).toInt(),
            startArgb[3] + ((to[3] - from[3]) * fraction).toInt())

    fun splitArgb(argb: Int): IntArray =
            intArrayOf(Color.alpha(argb),
                    Color.red(argb),
                    Color.green(argb),
                    Color.blue(argb))
}
