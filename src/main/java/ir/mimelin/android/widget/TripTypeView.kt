/*
 * Draws a fixed 200x40dp two-option switch between one-way and round-trip: a rounded background, a
 * sliding accent pill with a blurred shadow, and the two option labels. The pill's position comes
 * from state plus progress, a value from 0 to 1 that setState either animates with an
 * ObjectAnimator or snaps to 1; each change of progress triggers a redraw. In ONE_WAY the pill
 * moves from the left slot to the right slot, and in ROUND_TRIP from right to left, so at progress
 * 1 it rests on the selected option's label. The shadow bitmap is blurred once with RenderScript
 * on the first draw and reused after that.
 */
package ir.mimelin.android.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Path
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextPaint
import android.view.View
import androidx.annotation.Keep
import app.ui.widget.TripType
import app.util.ColorInterpolator
import app.util.FontUtils
import app.util.Logger
import app.util.ResourceUtils
import ir.mimelin.android.R

class TripTypeView(context: Context) : View(context) {

    private val tag = "TripTypeView"
    /**
     * Starts as ONE_WAY with progress 1, so the first draw already shows the pill resting in the
     * right slot.
     */
    private var state: TripType = TripType.ONE_WAY

    private val backgroundColor =
        ResourceUtils.getColorInt(context = context, id = R.color.default_bg_color)
    private val accentColor = ResourceUtils.getColorInt(context = context, id = R.color.main)
    private val highlightColor = ResourceUtils.getColorInt(context = context, id = R.color.bg_3)
    private val textColor = ResourceUtils.getColorInt(context = context, id = R.color.default_text_color)

    private val backgroundPaint = Paint(ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(ANTI_ALIAS_FLAG)
    private val accentPaint = Paint(ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(ANTI_ALIAS_FLAG)

    private val bgRect = RectF()
    private val path = Path()

    /**
     * Fixed pixel size: onMeasure reports exactly these values, and bgRect and the right slot are
     * laid out from them.
     */
    private val height: Float = ResourceUtils.dpToPixelsAsFloat(40)
    private val width: Float = ResourceUtils.dpToPixelsAsFloat(200)
    private val cornerRadius: Float = ResourceUtils.dpToPixelsAsFloat(20)

    private val leftRectF: RectF = RectF()
    private val rightRectF: RectF = RectF()

    private val leftShadowRectF: RectF = RectF()
    private val rightShadowRectF: RectF = RectF()

    private val helperRect: RectF = RectF()

    /**
     * The shadow bitmap is as wide as a slot (92dp) and 2dp taller than one (34dp against 32dp),
     * so the blurred mask reaches just below the pill.
     */
    private val bitmapWidth: Int = ResourceUtils.dpToPixels(92)
    private val bitmapHeight: Int = ResourceUtils.dpToPixels(34)

    /**
     * Both interpolators use the same two colors in swapped order. onDraw picks oneWayTextColors
     * for the selected label and roundTripTextColors for the other, so the two labels move between
     * the colors in opposite directions as progress runs.
     */
    private val roundTripTextColors = ColorInterpolator(textColor, highlightColor)
    private val oneWayTextColors = ColorInterpolator(highlightColor, textColor)

    private var blurredBitmap: Bitmap? = null
    private var animator: ObjectAnimator? = null

    /**
     * Tracked so that setState animates only while the view is attached; otherwise it jumps
     * straight to the end state.
     */
    private var attachedToWindow = false

    init {
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.FILL
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = accentColor
        shadowPaint.alpha = 100
        accentPaint.color = accentColor
        accentPaint.style = Paint.Style.FILL
        textPaint.color = textColor
        textPaint.textSize = ResourceUtils.dpToPixelsAsFloat(12)
        textPaint.typeface = FontUtils.getBoldFont(context)
        textPaint.textAlign = Paint.Align.CENTER

        bgRect.set(0f, 0f, width, height)

        // The left slot spans 4..96dp across and 4..36dp down. The right slot mirrors it against
        // width, which gives 104..196dp for a 200dp view.
        leftRectF.set(
            ResourceUtils.dpToPixelsAsFloat(4),
            ResourceUtils.dpToPixelsAsFloat(4),
            ResourceUtils.dpToPixelsAsFloat(96),
            ResourceUtils.dpToPixelsAsFloat(36)
        )

        leftShadowRectF.set(
            leftRectF.left,
            leftRectF.top + ResourceUtils.dpToPixels(1),
            leftRectF.right,
            leftRectF.bottom + ResourceUtils.dpToPixels(3)
        )

        rightRectF.set(
            width - ResourceUtils.dpToPixelsAsFloat(96),
            ResourceUtils.dpToPixelsAsFloat(4),
            width - ResourceUtils.dpToPixelsAsFloat(4),
            ResourceUtils.dpToPixelsAsFloat(36)
        )

        rightShadowRectF.set(
            rightRectF.left,
            rightRectF.top + ResourceUtils.dpToPixelsAsFloat(1),
            rightRectF.right,
            rightRectF.bottom + ResourceUtils.dpToPixels(3)
        )
    }

    @set:Keep
    var progress = 1f
        set(value) {
            // Skipping equal values avoids needless redraws; it is also why setState calls
            // invalidate itself after forcing progress to 1.
            if (field == value) return
            field = value
            invalidate()
        }

    /**
     * Unlike setState, this setter neither animates nor invalidates, so the drawing only catches
     * up on the next redraw.
     */
    var currentState: TripType
        get() = state
        set(value) {
            state = value
        }

    /**
     * Always runs from 0, so the pill restarts at the slot opposite the new state and slides
     * across in 300 ms.
     */
    fun animateProgress() {
        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f)
        animator?.apply {
            duration = 300
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
    }

    private fun cancelProgressAnimation() {
        animator?.cancel()
    }

    fun toggleState() {
        setState(if (state == TripType.ONE_WAY) TripType.ROUND_TRIP else TripType.ONE_WAY, true)
    }

    override fun onDraw(canvas: Canvas?) {
        path.reset()
        /** background draw **/
        backgroundPaint.color = backgroundColor
        // backgroundPaint ends each draw set to accentColor for the pill, which is why its color
        // is reset to the background just before this.
        canvas?.drawRoundRect(bgRect, cornerRadius, cornerRadius, backgroundPaint)
        Logger.log("$tag bgRect          =${bgRect.toShortString()} w = ${bgRect.width()} , h = ${bgRect.height()}")
        Logger.log("$tag leftRectF       =${leftRectF.toShortString()} w = ${leftRectF.width()} , h = ${leftRectF.height()}")
        Logger.log("$tag leftShadowRectF =${leftShadowRectF.toShortString()} w = ${leftShadowRectF.width()} , h = ${leftShadowRectF.height()}")
        Logger.log("$tag rightRectF      =${rightRectF.toShortString()} w = ${rightRectF.width()} , h = ${rightRectF.height()}")
        Logger.log("$tag rightShadowRectF=${rightShadowRectF.toShortString()} w = ${rightShadowRectF.width()} , h = ${rightShadowRectF.height()}")

        /** draw moving shadow **/
        backgroundPaint.color = accentColor

        // This baseline centers the text vertically. Ascent is negative, so for example ascent -12
        // and descent 4 give centerY + 4. Both labels share it, since both slots have the same
        // vertical span.
        val textY: Float = rightRectF.centerY() - (textPaint.descent() + textPaint.ascent()) * 0.5f

        val s: TripType = state
        when (s) {
            TripType.ONE_WAY -> {
                // The shadow mask is built lazily on the first draw and reused afterwards; its
                // size never changes.
                if (blurredBitmap == null)
                    blurredBitmap = createBlurredBitmap(bitmapWidth, bitmapHeight)
                // The pill slides linearly from the left slot at progress 0 to the right slot at
                // 1. At progress 0.5 it spans 54..146dp (4 + 100 × 0.5 to 96 + 100 × 0.5).
                helperRect.set(
                    leftRectF.left + (rightRectF.left - leftRectF.left) * progress,
                    rightRectF.top,
                    leftRectF.right + (rightRectF.right - leftRectF.right) * progress,
                    rightRectF.bottom
                )
                // The shadow is drawn first so the pill painted next covers it and only the
                // blurred fringe shows. shadowPaint's accent color at alpha 100 tints the ALPHA_8
                // mask.
                canvas?.drawBitmap(blurredBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, backgroundPaint)
            }
            TripType.ROUND_TRIP -> {
                if (blurredBitmap == null)
                    blurredBitmap = createBlurredBitmap(bitmapWidth, bitmapHeight)
                // Mirror of the ONE_WAY case: the pill starts in the right slot at progress 0 and
                // reaches the left slot at 1.
                helperRect.set(
                    rightRectF.left - (rightRectF.left - leftRectF.left) * progress,
                    leftRectF.top,
                    rightRectF.right - (rightRectF.right - leftRectF.right) * progress,
                    leftRectF.bottom
                )
                Logger.log("$tag , progress=$progress , state= ${s.value} , helperRect =${helperRect.toShortString()}")
                canvas?.drawBitmap(blurredBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, backgroundPaint)
            }
        }

        /** draw the labels **/
        textPaint.color =
            if (s == TripType.ONE_WAY) oneWayTextColors.colorAt(progress) else roundTripTextColors.colorAt(
                progress
            )
        // The selected option's label is bold and the other is regular.
        textPaint.typeface =
            if (s == TripType.ONE_WAY) FontUtils.getBoldFont(context!!) else FontUtils.getRegularFont(
                context!!
            )

        // The one-way label sits over the right slot and the round-trip label over the left,
        // matching where each state's pill comes to rest.
        canvas?.drawText(
            TripType.ONE_WAY.namePersian,
            0,
            TripType.ONE_WAY.namePersian.length,
            rightRectF.centerX(),
            textY,
            textPaint
        )

        // Same rule as for the first label, now keyed on ROUND_TRIP being the selected state.
        textPaint.color =
            if (s == TripType.ROUND_TRIP) oneWayTextColors.colorAt(progress) else roundTripTextColors.colorAt(
                progress
            )
        textPaint.typeface =
            if (s == TripType.ROUND_TRIP) FontUtils.getBoldFont(context!!) else FontUtils.getRegularFont(
                context!!
            )

        canvas?.drawText(
            TripType.ROUND_TRIP.namePersian,
            0,
            TripType.ROUND_TRIP.namePersian.length,
            leftRectF.centerX(),
            textY,
            textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent constraints are ignored; the view always measures exactly width by height.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
        )
    }

    fun setState(state: TripType, animate: Boolean) {
        // Selecting the current state again does nothing, not even cancelling a running animation.
        if (state == this.state) return
        this.state = state
        if (attachedToWindow && animate) {
            animateProgress()
        } else {
            // Cancelling first stops a running animator from overwriting the snapped value of 1 on
            // its next frame. invalidate is still needed because progress may already be 1, and
            // then the setter skips the redraw.
            cancelProgressAnimation()
            progress = 1f
            invalidate()
        }
    }

    private fun createBlurredBitmap(width: Int, height: Int): Bitmap {
        // ALPHA_8 stores only coverage, which matches the U8 element of the blur script and lets
        // the drawing paint supply the color.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
        Logger.log("$tag bitmap size=[${bitmap.width} , ${bitmap.height}]")
        // Initialize the canvas.
        val canvas = Canvas(bitmap)

        // Draws the pill shape filling the whole bitmap; only its alpha is kept.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius, cornerRadius, shadowPaint)

        // Initialize a RenderScript and the script.
        val rs = RenderScript.create(context)
        val blur = ScriptIntrinsicBlur.create(rs, Element.U8(rs))

        // Set the 'blur' radius.
        blur.setRadius(25f)
        // Create the input and output Allocations.
        val tmpIn = Allocation.createFromBitmap(rs, bitmap)
        // The output allocation uses the input's type, so the result can be copied back into the
        // same bitmap.
        val tmpOut = Allocation.createTyped(rs, tmpIn.type)

        // Update the input to the 'blur' script and use forEach() to
        // populate the output Allocation.
        blur.setInput(tmpIn)
        blur.forEach(tmpOut)

        // Copy the bitmap data from the output Allocation.
        tmpOut.copyTo(bitmap)
        Logger.log("$tag bitmap size=[${bitmap.width} , ${bitmap.height}] ")

        // The RenderScript objects are released right after use; only the bitmap outlives this
        // call.
        rs.destroy()
        blur.destroy()
        tmpIn.destroy()
        tmpOut.destroy()

        return bitmap
    }
}
