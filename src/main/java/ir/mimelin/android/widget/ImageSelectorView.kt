/*
 * The box starts in the empty state: a centred title, a hidden image and a rounded outline. It is
 * clickable, so a click listener set by the caller fires on a tap. setImageBitmap only swaps which
 * of the two children is visible, so exactly one of them shows at any time.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import app.util.dpToPixels
import app.util.getColorInt
import ir.mimelin.android.R

/**
 * A tap-to-pick box for one document photo: the title shows until an image is set, then the image
 * fills the box.
 */
class ImageSelectorView(context: Context, title: String) : VerticalLinearLayout(context) {

    private val imageView = ImageView(context)
    private val titleView = HSTextView(context, R.font.medium, 14f, R.color.textSecondary)

    init {
        gravity = Gravity.CENTER
        isClickable = true
        // The empty box is at least 120dp tall. Once an image shows, that child alone is 160dp
        // tall.
        minimumHeight = dpToPixels(120)
        background = GradientDrawable().apply {
            cornerRadius = dpToPixels(8).toFloat()
            // The outline is a 1dp stroke in the divider colour on an 8dp-radius rounded
            // rectangle.
            setStroke(dpToPixels(1), context.getColorInt(R.color.divider))
        }
        titleView.text = title
        titleView.gravity = Gravity.CENTER
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // GONE takes no space, so while empty only the title is laid out and centred.
        imageView.visibility = View.GONE
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, dpToPixels(160)))
    }

    /** A null bitmap (a file that could not be read) brings the title back. */
    fun setImageBitmap(bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
        imageView.visibility = if (bitmap == null) View.GONE else View.VISIBLE
        titleView.visibility = if (bitmap == null) View.VISIBLE else View.GONE
    }
}
