/*
 * Static helpers for Java callers: the display's width in pixels for the current orientation, and
 * tinting a view's background.
 */
package app.util

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}

object TextViewCompat {
    /** Tints the view's background drawable, if it has one. */
    @JvmStatic
    fun setTintColor(view: View, @ColorInt colorInt: Int) {
        view.background?.setTintColor(colorInt)
    }
}
