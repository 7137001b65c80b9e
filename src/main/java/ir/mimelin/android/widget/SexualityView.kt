/*
 * Draws a fixed 200×40 dp two-option switch between Gender2.MS and Gender2.MR. It shows a rounded
 * background, an accent-colored selector with a blurred shadow, and one label for each option.
 * currentState decides which slot the selector moves toward, and progress (0 to 1) places it along
 * the way. setState and toggleState change the state, then either run an ObjectAnimator on
 * progress or jump progress to 1. onDraw reads both values on every frame, so the progress setter
 * invalidates the view, and the shadow bitmap is built on the first draw and then reused.
 */
package ir.mimelin.android.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextPaint
import android.view.View
import androidx.annotation.Keep
import app.util.ColorInterpolator
import app.util.FontUtils
import app.util.Logger
import app.util.ResourceUtils
import app.ui.widget.Gender2
import ir.mimelin.android.R

/**
 * The view has only a Context constructor, so it is created from code and cannot be inflated from
 * XML; the lint check for that is suppressed.
 */
@SuppressLint("ViewConstructor")
class SexualityView(context: Context) :
        View(context) {

    /**
     * Prefix put on every log line this view writes.
     */
    private val tag: String = SexualityView::class.java.simpleName
    /**
     * Assigning this directly leaves progress and any running animation untouched; setState
     * handles both.
     */
    var currentState = Gender2.MS

    private val backgroundColor: Int = ResourceUtils.getColorInt(context, R.color.swipe_button_bg)
    private val accentColor: Int = ResourceUtils.getColorInt(context, R.color.md_blue_500)
    private val highlightColor = ResourceUtils.getColorInt(context, R.color.md_green_A400)
    private val textColor: Int = ResourceUtils.getColorInt(context, R.color.white)


    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val accentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundRect = RectF()

    private val path = Path()

    /**
     * The shadow bitmap is as wide as each 92 dp slot and 2 dp taller than the 32 dp slot height,
     * so the blur shows below the selector.
     */
    private val blurWidth: Int = ResourceUtils.dpToPixels(92)
    private val blurHeight: Int = ResourceUtils.dpToPixels(34)
    /**
     * Together with viewWidth, this fixes the size that onMeasure reports and that backgroundRect
     * covers.
     */
    private val viewHeight = ResourceUtils.dpToPixelsAsFloat(40)
    private val viewWidth = ResourceUtils.dpToPixelsAsFloat(200)
    private val cornerRadius: Float = ResourceUtils.dpToPixelsAsFloat(20)

    /**
     * Null until the first onDraw creates it, then reused for every later frame in both states.
     */
    var blurredBitmap: Bitmap? = null

    private val leftRect = RectF()
    private val rightRect = RectF()
    private val leftShadowRect = RectF()
    private val rightShadowRect = RectF()

    /**
     * Reused on every frame to hold the selector's current bounds instead of allocating a new
     * rect.
     */
    private var helperRect = RectF()

    /**
     * Both interpolators use the same two colors in opposite order; onDraw gives one to the
     * selected label and the other to the unselected label.
     */
    private val forwardEvaluator = ColorInterpolator(textColor, highlightColor)
    private val reverseEvaluator = ColorInterpolator(highlightColor, textColor)

    /**
     * Holds the most recently started animator so cancelAnimation can stop it.
     */
    private var animator: ObjectAnimator? = null


    init {

        fillPaint.color = backgroundColor
        fillPaint.style = Paint.Style.FILL


        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = accentColor
        // Alpha 100 of 255 makes the shadow translucent; because the shadow bitmap is ALPHA_8,
        // drawing it with this paint tints it with accentColor.
        shadowPaint.alpha = 100

        accentPaint.color = accentColor
        accentPaint.style = Paint.Style.FILL

        textPaint.color = textColor
        textPaint.textSize  = ResourceUtils.dpToPixelsAsFloat(12)
        textPaint.typeface = FontUtils.getBoldFont(context)
        textPaint.textAlign = Paint.Align.CENTER



        backgroundRect.set(0f, 0f, viewWidth, viewHeight)
        // The left slot is inset 4 dp from the left, top and bottom of the 200×40 dp view, giving
        // a 92×32 dp box.
        leftRect.set(
                ResourceUtils.dpToPixelsAsFloat(4),
                ResourceUtils.dpToPixelsAsFloat(4),
                ResourceUtils.dpToPixelsAsFloat(96),
                ResourceUtils.dpToPixelsAsFloat(36)
        )

        leftShadowRect.set(
                leftRect.left,
                leftRect.top + ResourceUtils.dpToPixels(1),
                leftRect.right,
                leftRect.bottom + ResourceUtils.dpToPixels(3)
        )

        // The right slot mirrors the left one, spanning x from 104 to 196 dp, so the two slots are
        // 100 dp apart.
        rightRect.set(
                viewWidth - ResourceUtils.dpToPixelsAsFloat(96),
                ResourceUtils.dpToPixelsAsFloat(4),
                viewWidth - ResourceUtils.dpToPixelsAsFloat(4),
                ResourceUtils.dpToPixelsAsFloat(36)
        )

        rightShadowRect.set(
                rightRect.left,
                rightRect.top + ResourceUtils.dpToPixelsAsFloat(1),
                rightRect.right,
                rightRect.bottom + ResourceUtils.dpToPixels(3)
        )

    }

    /**
     * Each call builds a new animator that drives "progress" from 0 to 1 over 300 ms through
     * setProgress. Starting at 0 puts the selector in the opposite slot, so it slides from the old
     * option to the new one.
     */
    fun startAnimation() {
        animator = ObjectAnimator.ofFloat(this, "progress", 0.0f, 1.0f)
        animator?.duration = 300
        animator?.start()
    }

    fun cancelAnimation() {
        animator?.cancel()
    }

    /**
     * This asks for animation, but setState only animates while the view is attached.
     */
    fun toggleState() {
        setState(if (currentState == Gender2.MS) Gender2.MR else Gender2.MS, true)
    }

    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // setState checks this flag before deciding whether to animate.
        attached = true
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }


    override fun onDraw(canvas: Canvas?) {

        path.reset()

        // fillPaint is shared by the background and the selector and is switched to accentColor
        // below. Without this reset, every redraw after the first would paint the background in
        // the accent color.
        fillPaint.color = backgroundColor
        canvas?.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, fillPaint)

        Logger.log("$tag bgRect          =${backgroundRect.toShortString()} w = ${backgroundRect.width()} , h = ${backgroundRect.height()}")
        Logger.log("$tag leftRectF       =${leftRect.toShortString()} w = ${leftRect.width()} , h = ${leftRect.height()}")
        Logger.log("$tag leftShadowRectF =${leftShadowRect.toShortString()} w = ${leftShadowRect.width()} , h = ${leftShadowRect.height()}")
        Logger.log("$tag rightRectF      =${rightRect.toShortString()} w = ${rightRect.width()} , h = ${rightRect.height()}")
        Logger.log("$tag rightShadowRectF=${rightShadowRect.toShortString()} w = ${rightShadowRect.width()} , h = ${rightShadowRect.height()}")


        fillPaint.color = accentColor

        // Because ascent is negative, subtracting half of (descent + ascent) lowers the baseline
        // so the glyphs are centered on the 20 dp midline. Both slots share that centerY, so one
        // value serves both labels.
        val textY = rightRect.centerY() - 0.5f * (textPaint.descent() + textPaint.ascent())

        // The selector slides between the two halves as progress goes from 0 to 1.
        when (currentState) {
            Gender2.MS -> {
                if (blurredBitmap == null) {
                    blurredBitmap = createBlurredBitmap(blurWidth, blurHeight)
                }
                // With MS selected, progress 0 puts the selector on leftRect (4..96 dp) and 1 puts
                // it on rightRect (104..196 dp). At 0.5 it spans 54..146 dp.
                val left = leftRect.left + (rightRect.left - leftRect.left) * progress
                val right = leftRect.right + (rightRect.right - leftRect.right) * progress
                helperRect.set(left, rightRect.top, right, rightRect.bottom)

                // The shadow is drawn first so the selector paints over it. The bitmap's top-left
                // is aligned with the selector's, so the extra 2 dp of blur shows underneath.
                canvas?.drawBitmap(blurredBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, fillPaint)


            }
            Gender2.MR  -> {
                if (blurredBitmap == null) {
                    blurredBitmap = createBlurredBitmap(blurWidth, blurHeight)
                }
                // MR mirrors the MS case: the selector starts on rightRect at progress 0 and ends
                // on leftRect at 1.
                val left = rightRect.left - (rightRect.left - leftRect.left) * progress
                val right = rightRect.right - (rightRect.right - leftRect.right) * progress
                helperRect.set(left, leftRect.top, right, leftRect.bottom)
                Logger.log("$tag , progress=$progress , state= ${currentState.value} , helperRect =${helperRect.toShortString()}")

                canvas?.drawBitmap(blurredBitmap!!, helperRect.left, helperRect.top, shadowPaint)
                canvas?.drawRoundRect(helperRect, cornerRadius, cornerRadius, fillPaint)

            }

        }

        // The selected label gets reverseEvaluator and a bold font, and the other label gets
        // forwardEvaluator and a regular font. Both read the same progress, so their colors change
        // together while the selector slides.
        var color = if (currentState == Gender2.MS) reverseEvaluator.colorAt(progress) else forwardEvaluator.colorAt(progress)
        textPaint.color = color
        var typeface = if (currentState == Gender2.MS) FontUtils.getBoldFont(context) else FontUtils.getRegularFont(context)
        textPaint.typeface = typeface
        // The MS label sits in the right slot, where the selector ends when MS is selected.
        canvas?.drawText(Gender2.MS.namePersian, 0, Gender2.MS.namePersian.length, rightRect.centerX(),
                textY,
                textPaint)


        color =
                if (currentState == Gender2.MR) reverseEvaluator.colorAt(progress) else forwardEvaluator.colorAt(progress)
        textPaint.color = color
        typeface = if (currentState == Gender2.MR) FontUtils.getBoldFont(context) else FontUtils.getRegularFont(context)
        textPaint.typeface = typeface

        // The MR label sits in the left slot, where the selector ends when MR is selected.
        canvas?.drawText(Gender2.MR.namePersian, 0, Gender2.MR.namePersian.length, leftRect.centerX(),
                textY,
                textPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The parent's specs are ignored, so the view always measures exactly viewWidth ×
        // viewHeight.
        val widthSize = MeasureSpec.makeMeasureSpec(viewWidth.toInt(), MeasureSpec.EXACTLY)
        val heightSize = MeasureSpec.makeMeasureSpec(viewHeight.toInt(), MeasureSpec.EXACTLY)

        super.onMeasure(widthSize, heightSize)
    }

    /**
     * True only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var attached = false
    fun setState(type: Gender2, animate: Boolean) {
        // Setting the current state again causes no redraw and leaves any running animation alone.
        if (type == currentState) {
            return
        }
        currentState = type

        // When the view is detached or animate is false, any running animation stops and progress
        // jumps to 1, the final position for the new state.
        if (attached && animate) {
            startAnimation()
        } else {
            cancelAnimation()
            progress = 1.0f
        }
    }

    // Draws the selector shape into an alpha bitmap and blurs it to serve as its shadow.
    fun createBlurredBitmap(width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
            // ALPHA_8 stores coverage only; the color comes from the paint when the bitmap is
            // drawn.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
            Logger.log("$tag bitmap size=[${bitmap.width} , ${bitmap.height}]")
        val canvas = Canvas(bitmap)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The rounded rect fills the whole bitmap, and the blur then softens its edges.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint)


            val renderScript = RenderScript.create(context)
                // The U8 element matches the one byte per pixel of the ALPHA_8 bitmap.
                val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8(renderScript))
                // 25 is the largest radius ScriptIntrinsicBlur accepts.
                scriptIntrinsicBlur.setRadius(25f)
                val tmpIn = Allocation.createFromBitmap(renderScript, bitmap)
                val tmpOut = Allocation.createTyped(renderScript, tmpIn.type)
                scriptIntrinsicBlur.setInput(tmpIn)
                scriptIntrinsicBlur.forEach(tmpOut)
                // The blurred result is copied back into the same bitmap, and that bitmap is what
                // gets returned.
                tmpOut.copyTo(bitmap)
            Logger.log("$tag bitmap size=[${bitmap.width} , ${bitmap.height}] ")

            // The RenderScript objects are released only after the result has been copied out.
            renderScript.destroy()
            scriptIntrinsicBlur.destroy()
            tmpIn.destroy()
            tmpOut.destroy()

        return bitmap
    }


    @set:Keep
    var progress = 1.0f
        set(value) {
            // An unchanged value skips invalidate, so repeated equal values cause no redraw.
            if (field == value) {
                return
            }
            field = value
            invalidate()
        }
}
