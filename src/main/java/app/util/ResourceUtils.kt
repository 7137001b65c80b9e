/*
 * Converts dp values to pixels with the application display density and resolves colors and
 * drawables from resources. Each helper is exposed both as a Kotlin extension and as a JvmStatic
 * forward in ResourceUtils. The dp helpers read density through Base.get(), so they need no
 * Context argument.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import android.view.View
import com.alirezaafkar.sundatepicker.components.DateItem
import ir.mimelin.android.Base
import java.util.Locale
import kotlin.math.ceil

@ColorInt
fun Context.getColorInt(@ColorRes id: Int): Int = when {
    // The theme-aware getColor overload exists from API 23; older versions use the form without a
    // theme.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> resources.getColor(id, theme)
    else -> resources.getColor(id)
}

fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? {
    var drawable: Drawable? = null
    // A missing resource yields null instead of an exception.
    try {
        drawable = AppCompatResources.getDrawable(this, id)
    } catch (ignored: Resources.NotFoundException) {
    }

    return drawable
}

fun dpToPixelsAsFloat(dp: Float): Float = dpToPixels(dp).toFloat()

fun dpToPixelsAsFloat(dp: Int): Float = dpToPixels(dp).toFloat()

fun Drawable.setTintColor(@ColorInt colorInt: Int) {
    DrawableCompat.setTint(this, colorInt)
}

fun dpToPixels(dp: Int): Int =
        when (dp) {
            // Zero returns 0 without touching resources.
            0 -> 0
            else -> {
                val resource = Base.get().applicationContext.resources
                // ceil rounds up, so at density 2.75 a 10 dp value gives 27.5 and becomes 28 px,
                // while -10 dp gives -27.5 and becomes -27.
                ceil(dp * resource.displayMetrics.density).toInt()
            }
        }

fun dpToPixels(dp: Float): Int =
        when (dp) {
            0f -> 0
            else -> {
                val resource = Base.get().applicationContext.resources
                ceil(dp * resource.displayMetrics.density).toInt()
            }
        }

/**
 * Pads month and day to two digits and prints the year as is, so month 3 and day 12 give "03" and
 * "12"; Locale.US keeps the year in ASCII digits.
 */
fun DateItem.dateString() = String.format(Locale.US, "%d/%s/%s", year,
    if (month < 10) "0${month}" else month.toString(),
    if (day < 10) "0${day}" else day.toString())

/**
 * Renamed for the JVM because its signature would otherwise clash with the top-level
 * dpToPixels(Int) in the same file.
 */
@JvmName("dpToPixelsOf")
fun Int.dpToPixels(): Int = dpToPixels(this)

val Int.dpToPixels: Int get() = dpToPixels(this)

val Int.px: Int get() = dpToPixels(this)

@JvmName("dpToPixelsAsFloatOf")
fun Int.dpToPixelsAsFloat(): Float = dpToPixelsAsFloat(this)

/**
 * Sharing the JVM name with the Int form is allowed because the parameter types differ.
 */
@JvmName("dpToPixelsAsFloatOf")
fun Float.dpToPixelsAsFloat(): Float = dpToPixelsAsFloat(this)

fun Context.getCompatColor(@ColorRes id: Int): Int = getColorInt(id)

fun View.colorOf(@ColorRes id: Int): Int = getColorInt(id)

fun View.getColorFromRes(@ColorRes id: Int): Int = getColorInt(id)

/** The same helpers in the call form of a utility object. */
object ResourceUtils {
    // For Java callers; dipToPixels and dpToPixels perform the same conversion.
    @JvmStatic fun dpToPixels(dp: Int): Int = app.util.dpToPixels(dp)
    @JvmStatic fun dpToPixels(dp: Float): Int = app.util.dpToPixels(dp)
    @JvmStatic fun dipToPixels(dp: Int): Int = app.util.dpToPixels(dp)
    @JvmStatic fun dpToPixelsAsFloat(dp: Int): Float = app.util.dpToPixelsAsFloat(dp)
    @JvmStatic fun dpToPixelsAsFloat(dp: Float): Float = app.util.dpToPixelsAsFloat(dp)
    @JvmStatic fun dipToPixelsAsFloat(dp: Int): Float = app.util.dpToPixelsAsFloat(dp)
    @JvmStatic fun getColorInt(context: Context, @ColorRes id: Int): Int = context.getColorInt(id)
    @JvmStatic fun getCompatColor(context: Context, @ColorRes id: Int): Int = context.getColorInt(id)
    @JvmStatic fun getCompatDrawable(context: Context, @DrawableRes id: Int): Drawable? = context.getCompatDrawable(id)
    @JvmStatic fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = context.getCompatDrawable(id)
    @JvmStatic fun setTintColor(drawable: Drawable, @ColorInt colorInt: Int) = drawable.setTintColor(colorInt)
    @JvmStatic fun formatDate(date: DateItem): String = date.dateString()
}
