/*
 * Draws a fixed-size two-option switch: a rounded background pill, a highlighted rounded thumb
 * that slides between a left and a right slot over a blurred shadow, and two labels styled by the
 * selected state. setState and toggleState change currentState and then either animate the
 * progress property from 0 to 1 or set it straight to 1. Each progress change invalidates the
 * view, and onDraw places the thumb by interpolating between the slot rectangles built once in
 * init. The shadow bitmap is blurred with RenderScript on the first draw and reused after that.
 */
package ir.mimelin.android.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextPaint
import android.view.View

import androidx.annotation.Keep

import app.ui.widget.Nationality
import app.util.ColorInterpolator
import app.util.FontUtils
import app.util.Logger
import app.util.ResourceUtils
import ir.mimelin.android.R

class NationalityView(context: Context) : View(context) {

    val tag = "NationalityView"

    var currentState: Nationality = Nationality.IR
    var progressAnimator: ObjectAnimator? = null
    val backgroundColor = ResourceUtils.getColorInt(context, R.color.colorPrimaryDark)
    val highlightColor = ResourceUtils.getColorInt(context, R.color.colorAccent10)
    val accentColor = ResourceUtils.getColorInt(context, R.color.colorAccent)
    val textColor = ResourceUtils.getColorInt(context, R.color.textPrimaryColorDark)
    val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val bgRect = RectF()
    val clipPath = Path()

    /**
     * These dp sizes are the only size onMeasure reports, so every rectangle set up in init stays
     * valid.
     */
    val viewHeight = ResourceUtils.dpToPixelsAsFloat(40)
    val viewWidth = ResourceUtils.dpToPixelsAsFloat(200)
    val cornerRadius = ResourceUtils.dpToPixelsAsFloat(20)

    var attached = false

    val leftRect = RectF()
    val rightRect = RectF()
    val leftShadowRect = RectF()
    val rightShadowRect = RectF()
    val helperRect = RectF()

    /**
     * The selected label uses the accent-to-text pair and the other label the reverse, both read
     * at the current progress.
     */
    val inactiveTextEvaluator = ColorInterpolator(textColor, accentColor)
    val activeTextEvaluator = ColorInterpolator(accentColor, textColor)

    // Animated by ObjectAnimator through the "progress" property name.
    var progress = 1f
        @Keep
        set(value) {
            // Skipping equal values avoids a redraw when progress is already set, for example the
            // snap to 1 in setState.
            if (field == value) {
                return
            }
            field = value
            invalidate()
        }

    var shadowBitmap: Bitmap? = null

    /**
     * One dp taller than a slot (92 by 32 dp), so when drawn at the thumb's top-left the shadow
     * extends past its bottom edge.
     */
    val bitmapWidth = ResourceUtils.dpToPixels(92)
    val bitmapHeight = ResourceUtils.dpToPixels(34)

    init {
        bgPaint.color = backgroundColor
        bgPaint.style = Paint.Style.FILL
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = highlightColor
        // Out of 255, so the shadow is drawn at roughly 40 percent opacity.
        shadowPaint.alpha = 100
        highlightPaint.color = highlightColor
        highlightPaint.style = Paint.Style.FILL
        textPaint.color = textColor
        textPaint.textSize = ResourceUtils.dpToPixelsAsFloat(12)
        textPaint.typeface = FontUtils.getBoldFont(context)
        textPaint.textAlign = Paint.Align.CENTER

        bgRect.set(0f, 0f, viewWidth, viewHeight)

        leftRect.set(ResourceUtils.dpToPixelsAsFloat(4),
                ResourceUtils.dpToPixelsAsFloat(4),
                ResourceUtils.dpToPixelsAsFloat(96),
                ResourceUtils.dpToPixelsAsFloat(36))

        leftShadowRect.set(leftRect.left,
                leftRect.top + ResourceUtils.dpToPixels(1),
                leftRect.right,
                leftRect.bottom + ResourceUtils.dpToPixels(3))

        // The right slot mirrors the left inset from the right edge: with a 200 dp width it spans
        // 104 to 196 dp.
        rightRect.set(viewWidth - ResourceUtils.dpToPixelsAsFloat(96),
                ResourceUtils.dpToPixelsAsFloat(4),
                viewWidth - ResourceUtils.dpToPixelsAsFloat(4),
                ResourceUtils.dpToPixelsAsFloat(36))

        rightShadowRect.set(rightRect.left,
                rightRect.top + ResourceUtils.dpToPixelsAsFloat(1),
                rightRect.right,
                rightRect.bottom + ResourceUtils.dpToPixels(3))
    }

    /**
     * A new animator is created on every call, running progress from 0 to 1 over 300 ms.
     */
    fun runProgressAnimation() {
        progressAnimator = ObjectAnimator
                .ofFloat(this, "progress", 0f, 1f)
        progressAnimator?.duration = 300
        progressAnimator?.start()
    }

    fun cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator?.cancel()
        }
    }

    public fun toggleState() {
        setState(if (currentState == Nationality.IR) Nationality.OTHER else Nationality.IR, true)
    }

    /**
     * setState reads this flag so that it animates only while the view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    override fun onDraw(canvas: Canvas?) {
        clipPath.reset()
        // bgPaint is switched to the highlight color later in this method, so it must be reset
        // here before the background is drawn each frame.
        bgPaint.color = backgroundColor
        canvas?.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint)

        Logger.log(tag + " bgRect          =" + bgRect.toShortString() + " w = " + bgRect.width() + " , h = " + bgRect.height())
        Logger.log(tag + " leftRectF       =" + leftRect.toShortString() + " w = " + leftRect.width() + " , h = " + leftRect.height())
        Logger.log(tag + " leftShadowRectF =" + leftShadowRect.toShortString() + " w = " + leftShadowRect.width() + " , h = " + leftShadowRect.height())
        Logger.log(tag + " rightRectF      =" + rightRect.toShortString() + " w = " + rightRect.width() + " , h = " + rightRect.height())
        Logger.log(tag + " rightShadowRectF=" + rightShadowRect.toShortString() + " w = " + rightShadowRect.width() + " , h = " + rightShadowRect.height())

        bgPaint.color = highlightColor

        // Ascent is negative, so subtracting half of ascent plus descent puts the text's visual
        // middle on the slots' shared center line.
        val textY = rightRect.centerY() - 0.5f * (textPaint.ascent() + textPaint.descent())

        when (currentState) {
            Nationality.IR -> {
                // Created only once. The bitmap has a fixed size and is drawn at the thumb's
                // position, so it does not depend on progress.
                if (shadowBitmap == null) {
                    shadowBitmap = createBlurredBitmap(bitmapWidth, bitmapHeight)
                }

                // For IR the thumb moves from the left slot at progress 0 to the right slot at 1.
                // At progress 0.5 its left edge is 4 + (104 − 4) × 0.5 = 54 dp and its right edge
                // is 146 dp.
                helperRect.set(
                        leftRect.left + (rightRect.left - leftRect.left) * progress,
                        rightRect.top,
                        leftRect.right + (rightRect.right - leftRect.right) * progress,
                        rightRect.bottom
                )

                canvas?.drawBitmap(shadowBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, bgPaint)
            }
            Nationality.OTHER -> {
                if (shadowBitmap == null) {
                    shadowBitmap = createBlurredBitmap(bitmapWidth, bitmapHeight)
                }

                // For OTHER the thumb moves from the right slot back to the left. Its start
                // matches where IR ends at progress 1, so a toggle starts where the previous state
                // left the thumb.
                helperRect.set(
                        rightRect.left - (rightRect.left - leftRect.left) * progress,
                        leftRect.top,
                        rightRect.right - (rightRect.right - leftRect.right) * progress,
                        leftRect.bottom
                )

                Logger.log(tag + " , progress=" + progress + " , state= " + currentState.value + " , helperRect =" + helperRect.toShortString())
                canvas?.drawBitmap(shadowBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, bgPaint)
            }
        }


        // The IR label sits on the right slot, where the thumb ends for IR. It is bold while
        // selected and regular otherwise.
        textPaint.color = if (currentState == Nationality.IR) activeTextEvaluator.colorAt(progress) else inactiveTextEvaluator.colorAt(progress)
        val irTypeface: Typeface? = if (currentState == Nationality.IR) FontUtils.getBoldFont(context) else FontUtils.getRegularFont(context)
        textPaint.typeface = irTypeface
        canvas?.drawText(
                Nationality.IR.namePersian,
                0,
                Nationality.IR.namePersian.length,
                rightRect.centerX(),
                textY,
                textPaint
        )
        // The OTHER label sits on the left slot, where the thumb ends for OTHER.
        textPaint.color = if (currentState == Nationality.OTHER) activeTextEvaluator.colorAt(progress) else inactiveTextEvaluator.colorAt(progress)
        val otherTypeface: Typeface? = if (currentState == Nationality.OTHER) FontUtils.getBoldFont(context) else FontUtils.getRegularFont(context)
        textPaint.typeface = otherTypeface
        canvas?.drawText(
                Nationality.OTHER.namePersian,
                0,
                Nationality.OTHER.namePersian.length,
                leftRect.centerX(),
                textY,
                textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's constraints are ignored, and the view always measures exactly 200 by 40 dp.
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight.toInt(), MeasureSpec.EXACTLY))
    }

    fun setState(type: Nationality, animated: Boolean) {
        // Repeating the current state does nothing, so any running animation continues.
        if (type == currentState) {
            return
        }

        currentState = type

        // When not attached, or not animated, any running animation is cancelled and the thumb
        // jumps straight to its final slot.
        if (attached && animated) {
            runProgressAnimation()
        } else {
            cancelAnimation()
            progress = 1f
        }
    }

    fun createBlurredBitmap(width: Int, height: Int): Bitmap {
        val radius = 25f
        // ALPHA_8 stores only coverage, so the shadow paint's alpha shapes the mask and the
        // paint's color is applied when it is drawn.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)

        Logger.log(tag + " bitmap size=[" + bitmap.width + " , " + bitmap.height + "]")

        val c = Canvas(bitmap)
        c.drawRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                cornerRadius,
                cornerRadius,
                shadowPaint)
        val rs = RenderScript.create(context)
        // Element.U8 matches ALPHA_8's one byte per pixel, and 25 is the largest radius
        // ScriptIntrinsicBlur accepts.
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8(rs))
        theIntrinsic.setRadius(radius)
        val tmpIn = Allocation.createFromBitmap(rs, bitmap)
        val tmpOut = Allocation.createTyped(rs, tmpIn.type)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        // The blurred result overwrites the original pixels, so the same bitmap object is
        // returned.
        tmpOut.copyTo(bitmap)
        Logger.log(tag + " bitmap size=[" + bitmap.width + " , " + bitmap.height + "] ")
        rs.destroy()
        theIntrinsic.destroy()
        tmpIn.destroy()
        tmpOut.destroy()
        return bitmap
    }

}
