/*
 * A fixed-height list row built in code: a 24dp icon at the right edge, a small title above a
 * larger single-line subtitle to its left, both right-aligned, and an optional 1dp divider along
 * the bottom. The constructor creates the three children with hard-coded ids and wires them with
 * successive ConstraintSets. Each set is cloned from the layout's current state, so earlier
 * connections survive. setValues fills in the texts, the icon and the divider flag, which
 * dispatchDraw reads, while onMeasure fixes the height.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.dpToPixels
import app.util.dpToPixelsAsFloat
import app.util.ResourceUtils.getColorInt
import app.util.ResourceUtils.getCompatDrawable
import app.util.FontUtils.getRegularFont
import ir.mimelin.android.R

class ListItemViewV2(context: Context) : ConstraintLayout(context) {

    private val iconView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView

    /**
     * The stroke is 1dp wide, the same as the inset used in dispatchDraw, so the line lands just
     * above the row's bottom edge.
     */
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColorInt(context, R.color.grey_2)
        style = Paint.Style.STROKE
        strokeWidth = dpToPixelsAsFloat(1)
    }
    /**
     * Set only by setValues and read on each dispatchDraw.
     */
    private var showDivider = false

    init {
        // The ConstraintSet calls below address the row and its children by these fixed ids (1 to
        // 4), so the ids must stay distinct from each other.
        id = 1

        iconView = ImageView(context).apply {
            id = 2
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        titleView = TextView(context).apply {
            id = 3
            typeface = getRegularFont(context)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(getColorInt(context, R.color.grey_13))
            gravity = Gravity.RIGHT
        }

        subtitleView = TextView(context).apply {
            id = 4
            typeface = getRegularFont(context)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(getColorInt(context, R.color.grey_15))
            gravity = Gravity.RIGHT
            isSingleLine = true
        }

        // PADDING_ICON is used here as the icon's width and height, giving a 24dp square.
        addView(iconView, LayoutParams(dpToPixels(PADDING_ICON), dpToPixels(PADDING_ICON)))
        // Zero width lets the constraints stretch the title and subtitle across the space between
        // their left and right anchors.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(0, LayoutParams.WRAP_CONTENT))

        // The subtitle hangs below the title, shares its right edge and reaches the row's left
        // side with a 16dp margin.
        var constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(subtitleView.id, ConstraintSet.RIGHT, titleView.id, ConstraintSet.RIGHT, 0)
        constraintSet.connect(subtitleView.id, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(subtitleView.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, dpToPixels(PADDING_SIDE))
        constraintSet.connect(subtitleView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(this)

        constraintSet = ConstraintSet()
        constraintSet.clone(this)
        // The title spans from 16dp inside the row's left edge to 16dp left of the icon, and is
        // pinned to the top.
        constraintSet.connect(titleView.id, ConstraintSet.RIGHT, iconView.id, ConstraintSet.LEFT, dpToPixels(PADDING_SIDE))
        constraintSet.connect(titleView.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, dpToPixels(PADDING_SIDE))
        constraintSet.connect(titleView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.applyTo(this)

        constraintSet = ConstraintSet()
        constraintSet.clone(this)
        // Tying both top and bottom to the row centres the icon vertically, 16dp in from the right
        // edge.
        constraintSet.connect(iconView.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, dpToPixels(PADDING_SIDE))
        constraintSet.connect(iconView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(iconView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(this)

        // The chain spreads the two text views between the row's top and bottom with CHAIN_SPREAD.
        constraintSet = ConstraintSet()
        constraintSet.clone(this)
        // the chained ids 3 and 4 are the title and subtitle views
        constraintSet.createVerticalChain(id,
                ConstraintSet.TOP, id, ConstraintSet.BOTTOM,
                intArrayOf(ConstraintSet.TOP, ConstraintSet.BOTTOM),
                null, ConstraintSet.CHAIN_SPREAD)
        constraintSet.applyTo(this)
    }

    /**
     * The divider is drawn before super.dispatchDraw, so the children paint over it. At density 2
     * the row is 112px tall and 1dp is 2px, so the line is drawn at y=110 and the stroke covers
     * 109 to 111.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        if (showDivider && canvas != null) {
            canvas.drawLine(
                    0f, measuredHeight - dpToPixelsAsFloat(1),
                    measuredWidth.toFloat(), measuredHeight - dpToPixelsAsFloat(1),
                    dividerPaint)
        }
        super.dispatchDraw(canvas)
    }

    /**
     * The parent's height spec is discarded and replaced with an exact 56dp, so the row is always
     * that tall, while the width spec is passed through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(dpToPixels(HEIGHT_SIZE), View.MeasureSpec.EXACTLY))
    }

    /**
     * An icon of -1, the default, means no icon, and the icon view is set GONE; any other value is
     * loaded as a drawable resource. The divider flag is only stored and shows on the next draw.
     */
    fun setValues(title: CharSequence, subtitle: CharSequence, @DrawableRes icon: Int = -1,
                  needDivider: Boolean = false) {
        titleView.text = title
        subtitleView.text = subtitle
        showDivider = needDivider

        if (icon != -1) {
            iconView.visibility = View.VISIBLE
            iconView.setImageDrawable(getCompatDrawable(context, icon))
        } else {
            iconView.visibility = View.GONE
        }
    }

    /**
     * The filter is kept on the ImageView, so it also tints icons set later through setValues.
     */
    fun setIconColor(@ColorRes iconColor: Int) {
        iconView.setColorFilter(getColorInt(context, iconColor))
    }

    /**
     * All three values are in dp and are converted with dpToPixels where they are used.
     */
    companion object {
        private const val HEIGHT_SIZE = 56
        private const val PADDING_ICON = 24
        private const val PADDING_SIDE = 16
    }
}
