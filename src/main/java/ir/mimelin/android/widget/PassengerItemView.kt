/*
 * Builds one passenger row in code: a 28dp icon on the right, a title and subtitle stacked to its
 * left, a bordered clickable label beside the subtitle, and an outlined action button on the left.
 * The init block creates the children, adds them, then applies a series of ConstraintSets, each
 * cloning the layout as the previous one left it. Clicks on the button, the label or the row
 * itself go to the optional Listener. setData, setIconDrawableRes, setIconSelected,
 * setLabelVisible and setButtonVisible change only the children's content, tint or visibility.
 * dispatchDraw paints a white fill and a bottom divider under the children.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.Logger
import app.util.dpToPixels
import app.util.dpToPixelsAsFloat
import app.util.getColorInt
import app.util.getCompatDrawable
import app.util.makeGone
import app.util.makeVisible
import app.util.setPaddings
import app.util.setRippleBackground
import app.util.setSimpleRippleBackground
import ir.mimelin.android.R

/**
 * Widget for Passengers
 */
class PassengerItemView(context: Context) : ConstraintLayout(context) {

    /**
     * The label is an anonymous HSTextView subclass that draws its own rounded border; it starts
     * hidden and is shown through setLabelVisible.
     */
    private val labelView: HSTextView
    private val titleView: HSTextView
    private val subtitleView: HSTextView
    private val iconView: ImageView
    /**
     * Paint for the bottom divider drawn in dispatchDraw, set up in init as a 1dp gray stroke.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val actionButton: HSButton

    /**
     * Readable from outside but assigned only through setListener; while it is null, every click
     * handler below does nothing.
     */
    var listener: Listener? = null
        private set

    init {
        id = View.generateViewId()
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setRippleBackground()
        setPaddings(0, 8, 0, 8)
        isClickable = true

        linePaint.apply {
            color = context.getColorInt(R.color.gray200)
            style = Paint.Style.STROKE
            strokeWidth = 1.dpToPixelsAsFloat()
        }

        // Outlined button with a 1dp error-colored stroke and matching 11sp text; it is added with
        // a fixed 40dp height.
        actionButton =
            HSButton(context, R.attr.hybrid_button, R.string.previous_passengers).apply {
                id = View.generateViewId()
                setStrokeWidth(1.dpToPixels())
                strokeColor = ColorStateList.valueOf(context.getColorInt(R.color.colorError))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setTextColor(context.getColorInt(R.color.colorError))
                setPaddings(8, 0, 8, 0)
            }

        // borderPaint and borderRect live in this anonymous subclass, so onSizeChanged can size
        // the border and onDraw can paint it.
        labelView = object : HSTextView(context, R.style.CaptionRegular, 12f, textColor = R.color.gray600) {

            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            val borderRect = RectF()

            init {
                id = View.generateViewId()
                // INVISIBLE rather than GONE keeps the label's space in the layout while hidden,
                // so the subtitle does not shift when it appears.
                visibility = View.INVISIBLE
                text = context.getString(R.string.request_info)
                setPaddings(8, 4, 8, 4)
                gravity = Gravity.CENTER
                borderPaint.apply {
                    color = context.getColorInt(R.color.gray600)
                    style = Paint.Style.STROKE
                    // This stroke is 1 pixel, not 1dp, so the border stays hairline thin on every
                    // density.
                    strokeWidth = 1f
                }
                setSimpleRippleBackground()
                isClickable = true
            }

            override fun onDraw(canvas: Canvas?) {
                // The border is drawn before super.onDraw, so the text is painted on top of it.
                canvas?.drawRoundRect(borderRect, 4.dpToPixelsAsFloat(), 4.dpToPixelsAsFloat(), borderPaint)
                super.onDraw(canvas)
            }

            override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                super.onSizeChanged(w, h, oldw, oldh)
                // Insetting by 1px keeps the 1px stroke, which is centered on the rect edge,
                // inside the view bounds; at w=100, h=40 the rect is (1,1,99,39).
                borderRect.set(1f, 1f, w - 1f, h - 1f)
            }
        }

        titleView = HSTextView(context, R.style.Heading6, 15f, textColor = R.color.gray900)
        titleView.id = View.generateViewId()
        subtitleView = HSTextView(context, R.style.CaptionRegular, 12f, textColor = R.color.gray600)
        subtitleView.id = View.generateViewId()
        iconView = ImageView(context)
        iconView.id = View.generateViewId()
        iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE

        // The children must be added before the first ConstraintSet.clone, because clone reads
        // each child's id and layout params and a child added later would be missing from the set.
        addView(iconView, LayoutParams(28.dpToPixels(), 28.dpToPixels()))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, 40.dpToPixels()))
        addView(labelView, LayoutParams(0, LayoutParams.WRAP_CONTENT))

        // Each block clones the current state and applies it, so the blocks add up in order; if a
        // later block sets the same anchor again, it replaces the earlier connection.
        ConstraintSet().apply {
            clone(this@PassengerItemView)
            // Icon is pinned to the right edge and centered vertically by equal 16dp top and
            // bottom margins.
            connect(iconView.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, 16.dpToPixels())
            connect(iconView.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 16.dpToPixels())
            connect(iconView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 16.dpToPixels())
            applyTo(this@PassengerItemView)
        }

        ConstraintSet().apply {
            clone(this@PassengerItemView)
            connect(actionButton.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 16.dpToPixels())
            connect(actionButton.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 8.dpToPixels())
            applyTo(this@PassengerItemView)
        }

        ConstraintSet().apply {
            clone(this@PassengerItemView)
            // The title's right edge sits 16dp left of the icon, so the text column ends 16 + 28 +
            // 16 = 60dp from the row's right edge, the same 60dp the divider in dispatchDraw
            // leaves out.
            connect(titleView.id, ConstraintSet.RIGHT, iconView.id, ConstraintSet.LEFT, 16.dpToPixels())
            connect(titleView.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 12.dpToPixels())
            applyTo(this@PassengerItemView)
        }

        ConstraintSet().apply {
            clone(this@PassengerItemView)
            connect(subtitleView.id, ConstraintSet.RIGHT, titleView.id, ConstraintSet.RIGHT, 0)
            connect(subtitleView.id, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM, 8.dpToPixels())
            connect(subtitleView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 12.dpToPixels())
            applyTo(this@PassengerItemView)
        }

        ConstraintSet().apply {
            clone(this@PassengerItemView)
            // The label is placed to the left of the subtitle and tied to its top and bottom, so
            // it follows the subtitle's vertical position.
            connect(labelView.id, ConstraintSet.RIGHT, subtitleView.id, ConstraintSet.LEFT, 16.dpToPixels())
            connect(labelView.id, ConstraintSet.TOP, subtitleView.id, ConstraintSet.TOP, 8.dpToPixels())
            connect(labelView.id, ConstraintSet.BOTTOM, subtitleView.id, ConstraintSet.BOTTOM, 0)
            applyTo(this@PassengerItemView)
        }

        // A packed vertical chain replaces the top and bottom links of title and subtitle, so the
        // two are kept together and centered as a group between the parent's top and bottom.
        ConstraintSet().apply {
            clone(this@PassengerItemView)
            createVerticalChain(
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                intArrayOf(titleView.id, subtitleView.id), null, ConstraintSet.CHAIN_PACKED
            )
            applyTo(this@PassengerItemView)
        }

        // A tap on the label or on the row itself both reach onLabelClick; only the action button
        // reaches onButtonClick.
        actionButton.setOnClickListener { listener?.onButtonClick() }
        labelView.setOnClickListener { listener?.onLabelClick() }
        setOnClickListener { listener?.onLabelClick() }
    }

    fun setLabelVisible(visible: Boolean) {
        // Toggling only between VISIBLE and INVISIBLE means the label always reserves its space.
        labelView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setButtonVisible(visible: Boolean) {
        // Unlike the label, the button's visibility goes through the shared makeVisible and
        // makeGone helpers.
        if (visible) actionButton.makeVisible() else actionButton.makeGone()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // This runs after the row's own background and before the children, filling the canvas
        // white beneath them.
        canvas?.drawColor(Color.WHITE)
        // The divider runs from x=0 to 60dp short of the right edge, at 0.5dp above the bottom; at
        // density 2 with a 400x80px row it goes from (0,79) to (280,79).
        canvas?.drawLine(0f, measuredHeight - 0.5f.dpToPixelsAsFloat(), measuredWidth - 60.dpToPixelsAsFloat(), measuredHeight - 0.5f.dpToPixelsAsFloat(), linePaint)
        super.dispatchDraw(canvas)
    }

    fun setData(title: String, subTitle: String) {
        titleView.text = title
        subtitleView.text = subTitle
        // A blank title, meaning empty or whitespace-only, is replaced by a string resource; the
        // subtitle is shown as given.
        if (title.isBlank()) {
            titleView.text = context.getString(R.string.tracking_side_status_title)
        }
    }

    fun setIconDrawableRes(@DrawableRes iconRes: Int) {
        iconView.setImageDrawable(context.getCompatDrawable(iconRes))
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setIconSelected(selected: Boolean) {
        // Selected tints the icon with the error color and unselected tints it gray400; each call
        // logs the flag first.
        Logger.log("CHECK_TEST: 1 $selected")
        if (selected) iconView.setColorFilter(context.getColorInt(R.color.colorError)) else iconView.setColorFilter(
            context.getColorInt(R.color.gray400)
        )
    }

    /**
     * Callbacks for the two tap targets; onLabelClick receives taps on the label and on the row
     * itself.
     */
    interface Listener {

        fun onButtonClick()
        fun onLabelClick()
    }
}
