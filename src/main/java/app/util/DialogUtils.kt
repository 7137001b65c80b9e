/*
 * createTextBitmap renders one line of text into a bitmap by measuring it and working out a
 * baseline from gravity. DialogUtils gives Java callers static entry points: createCustomDialog
 * and create call createDialog, and its dpToPixels and createTextBitmap pass straight to the
 * top-level functions.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.FontRes

/**
 * Draws one line of text with a bundled font into a bitmap of widthDp x heightDp, placed by
 * gravity; RemoteViews can't take a custom font, so widgets show the text as an image.
 */
fun createTextBitmap(context: Context, text: String, widthDp: Int, heightDp: Int, textSizeSp: Int,
                     @ColorInt color: Int, @FontRes font: Int, gravity: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(dpToPixels(widthDp), dpToPixels(heightDp), Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = FontUtils.getFont(context, font)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat(), context.resources.displayMetrics)
        this.color = color
    }
    val textWidth = paint.measureText(text)
    // The mask drops the relative bit, so START and END act as LEFT and RIGHT in any layout
    // direction, and every other value centres. Text wider than the bitmap gets a negative x and
    // is clipped.
    val x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
        Gravity.LEFT -> 0f
        Gravity.RIGHT -> bitmap.width - textWidth
        else -> (bitmap.width - textWidth) / 2
    }
    // y is the baseline, and ascent() is negative. For a height of 100, ascent -30 and descent 10,
    // the centre case gives y 60, so the text spans 30 to 70.
    val y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
        Gravity.TOP -> -paint.ascent()
        Gravity.BOTTOM -> bitmap.height - paint.descent()
        else -> (bitmap.height - paint.ascent() - paint.descent()) / 2
    }
    Canvas(bitmap).drawText(text, x, y, paint)
    return bitmap
}

object DialogUtils {

    /** Shows view in a dialog without title or window background and returns it. */
    @JvmStatic
    fun createDialog(context: Context, view: View): Dialog = Dialog(context).apply {
        // A window feature has to be requested before content is set, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Because show runs inside apply, callers always get back a dialog that is already on
        // screen.
        show()
    }

    @JvmStatic
    fun createCustomDialog(context: Context, view: View): Dialog = createDialog(context, view)

    @JvmStatic
    fun create(context: Context, view: View): Dialog = createDialog(context, view)

    @JvmStatic
    fun dpToPixels(dp: Float): Int = app.util.dpToPixels(dp)

    @JvmStatic
    fun createTextBitmap(context: Context, text: String, widthDp: Int, heightDp: Int, textSizeSp: Int,
                         @ColorInt color: Int, @FontRes font: Int, gravity: Int): Bitmap =
        app.util.createTextBitmap(context, text, widthDp, heightDp, textSizeSp, color, font, gravity)
}
