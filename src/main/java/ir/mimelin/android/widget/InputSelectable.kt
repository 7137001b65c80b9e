/*
 * Builds a form field as a FrameLayout with a fixed height of 72dp. It stacks a title, a content
 * view, a 24dp logo and an error line by gravity. The content view is an EditText when isEditable
 * is true and a plain value TextView otherwise. The constructor mode decides what dispatchDraw
 * paints behind the children: an underline with a chevron icon, or a rounded border. The shared
 * paint holds the current look, and setNormalMode, setValueSelected and setErrorMode each rewrite
 * its color and width and then call invalidate.
 */
package ir.mimelin.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.FontUtils
import app.util.ResourceUtils
import app.util.loadImage
import app.util.setOnTextChangeListener
import app.util.setRippleBackground
import ir.mimelin.android.R

@SuppressLint("ViewConstructor")
@Suppress("DEPRECATION")
class InputSelectable(
    context: Context,
    private var mode: Int = Mode.UNDERLINE,
    private val isEditable: Boolean = false
) : FrameLayout(context) {
    /**
     * Shared by both decoration modes; its color and stroke width are the only state the mode
     * methods change for drawing.
     */
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Border rectangle in this view's own coordinates, recomputed in onSizeChanged and read only
     * in BORDER mode.
     */
    private val rect = RectF()

    private val focusColor: Int
    private val selectedColor: Int
    private val normalColor: Int

    private val icon: Drawable?
    private val titleView: TextView
    private val errorText: TextView
    private val valueView: TextView
    private val editText: EditText
    private val logoView: ImageView

    /**
     * The colors must be assigned before the child views are built, because errorText reads
     * focusColor. Children are added in the order title, content, logo, error, and views added
     * later draw on top.
     */
    init {
        // Failures while styling the background are ignored
        try {
            setRippleBackground()
            isClickable = true
        } catch (e: Exception) {
        }

        focusColor = ResourceUtils.getColorInt(context, R.color.theme_blue)
        selectedColor = ResourceUtils.getColorInt(context, R.color.black)
        normalColor = ResourceUtils.getColorInt(context, R.color.hint_text_color)
        paint.strokeWidth = ResourceUtils.dpToPixelsAsFloat(1)
        // Starts at the same resource as normalColor, so a new field looks like it does after
        // setNormalMode, except that the title stays in its initial style.
        paint.color = ResourceUtils.getColorInt(context, R.color.hint_text_color)

        // Its bounds are set only in onSizeChanged, and dispatchDraw draws it only in UNDERLINE
        // mode.
        icon = ResourceUtils.getCompatDrawable(context, R.drawable.ic_chevron_left)
        icon?.let {
            ResourceUtils.setTintColor(it, ResourceUtils.getColorInt(context, R.color.gray_primary))
        }

        errorText = TextView(context).apply {
            textSize = 11f
            setTextColor(focusColor)
            gravity = Gravity.RIGHT
            typeface = FontUtils.getRegularFont(context)
        }

        editText = EditText(context).apply {
            background = null
            textSize = 16f
            setTextColor(ResourceUtils.getColorInt(context, R.color.text_color))
            typeface = FontUtils.getRegularFont(context)
            gravity = Gravity.CENTER
        }

        // Anonymous subclass with its own rect that tracks its size. In BORDER mode it fills a
        // white rounded shape behind the text, covering the part of the border stroke that runs
        // behind the top-aligned title.
        titleView = object : TextView(context) {
            val rect = RectF()
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = Color.WHITE
            }

            init {
                // The horizontal padding widens the white pill beyond the text so the gap in the
                // border has some space on each side.
                if (mode == Mode.BORDER) {
                    setPadding(
                        ResourceUtils.dpToPixels(8),
                        ResourceUtils.dpToPixels(1),
                        ResourceUtils.dpToPixels(8),
                        ResourceUtils.dpToPixels(1)
                    )
                }
                textSize = 14f
                setTextColor(ResourceUtils.getColorInt(context, R.color.text_color))
                typeface = FontUtils.getRegularFont(context)
            }

            override fun onDraw(canvas: Canvas?) {
                if (mode == Mode.BORDER) {
                    canvas?.drawRoundRect(
                        rect, ResourceUtils.dpToPixelsAsFloat(12),
                        ResourceUtils.dpToPixelsAsFloat(12), borderPaint
                    )
                }
                super.onDraw(canvas)
            }

            override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                super.onSizeChanged(w, h, oldw, oldh)
                rect.set(0F, 0F, w.toFloat(), h.toFloat())
            }
        }

        valueView = TextView(context).apply {
            textSize = 16f
            setTextColor(ResourceUtils.getColorInt(context, R.color.text_color))
            typeface = FontUtils.getRegularFont(context)
            gravity = Gravity.CENTER
        }

        logoView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        var params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.RIGHT or Gravity.TOP
            // 2 is Mode.BORDER, so in that mode the title sits 16dp in from the right edge and
            // over the border line.
            if (mode == 2) rightMargin = ResourceUtils.dpToPixels(16)
        }
        addView(titleView, params)

        // Only one content view is ever attached. The other stays detached, which is why the edit
        // methods check isEditable.
        if (isEditable) {
            params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
                bottomMargin = ResourceUtils.dpToPixels(4)
                topMargin = ResourceUtils.dpToPixels(8)
            }
            addView(editText, params)
        } else {
            params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
                bottomMargin = ResourceUtils.dpToPixels(6)
                topMargin = ResourceUtils.dpToPixels(6)
            }
            addView(valueView, params)
        }

        // Fixed 24dp square on the right, centered vertically with a 16dp margin.
        params = LayoutParams(ResourceUtils.dpToPixels(24), ResourceUtils.dpToPixels(24)).apply {
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            rightMargin = ResourceUtils.dpToPixels(16)
        }
        addView(logoView, params)


        // Bottom-right, below the border, which ends 16dp above the bottom.
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.RIGHT or Gravity.BOTTOM
            rightMargin = ResourceUtils.dpToPixels(8)
        }
        addView(errorText, params)
    }

    /**
     * The decoration is drawn before super.dispatchDraw, so the children paint over it.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        when (mode) {
            Mode.UNDERLINE -> {
                if (canvas != null) {
                    // The line sits 22dp above the bottom. With the forced 72dp height that puts
                    // it at y = 50dp.
                    canvas.drawLine(
                        0F,
                        measuredHeight - ResourceUtils.dpToPixelsAsFloat(22),
                        measuredWidth.toFloat(),
                        measuredHeight - ResourceUtils.dpToPixelsAsFloat(22),
                        paint
                    )
                    icon?.draw(canvas)
                }
            }
            Mode.BORDER -> {
                // Width and style are reset on every draw, so a border always strokes at 1dp. In
                // this mode only the color set by the mode methods shows.
                paint.strokeWidth = ResourceUtils.dpToPixelsAsFloat(1)
                paint.style = Paint.Style.STROKE
                canvas?.drawRoundRect(
                    rect, ResourceUtils.dpToPixelsAsFloat(8),
                    ResourceUtils.dpToPixelsAsFloat(8), paint
                )
            }
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Takes the size from the parent's width spec whatever its mode and forces the height to 72dp.
     * For example, AT_MOST 360px becomes exactly 360px by 72dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(ResourceUtils.dpToPixels(72), MeasureSpec.EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insets are 6dp left, 12dp top, 2dp right and 16dp bottom. At 72dp height the border runs
        // from y = 12dp to y = 56dp.
        rect.set(
            ResourceUtils.dpToPixelsAsFloat(6),
            ResourceUtils.dpToPixelsAsFloat(12),
            (w - ResourceUtils.dpToPixelsAsFloat(2)),
            (h - ResourceUtils.dpToPixelsAsFloat(16))
        )

        icon?.apply {
            // A fixed 18dp square from x 16–34dp and y 23–41dp on the left side, independent of
            // the width.
            setBounds(
                ResourceUtils.dpToPixels(16),
                ResourceUtils.dpToPixels(23),
                ResourceUtils.dpToPixels(34),
                ResourceUtils.dpToPixels(41)
            )
        }
    }

    /**
     * Applies the error styling first, then shows the message resolved from the resource id.
     */
    fun setError(errorRes: Int) {
        setErrorMode()
        errorText.text = context.getString(errorRes)
    }

    /**
     * Does nothing for a read-only field.
     */
    fun setInputType(inputType: Int){
        if (isEditable){
            editText.inputType = inputType
        }
    }

    fun setLogoUrl(url: String) {
        logoView.loadImage(context, url)
    }

    fun setMaxLength(max: Int) {
        if (isEditable){
            // Replaces every existing filter on the EditText with this single length limit.
            editText.filters = arrayOf(InputFilter.LengthFilter(max))
        }
    }

    /**
     * INVISIBLE hides the error text, and the bold title and thick line set by setErrorMode are
     * reverted.
     */
    fun setNormalMode() {
        errorText.visibility = INVISIBLE
        titleView.typeface = FontUtils.getRegularFont(context)
        titleView.setTextColor(ResourceUtils.getColorInt(context, R.color.text_color))
        paint.color = normalColor
        paint.strokeWidth = ResourceUtils.dpToPixelsAsFloat(1)
        invalidate()
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * Changes only the line or border paint. The title and the error text are left as they are.
     */
    fun setValueSelected(selected: Boolean) {
        if (selected) {
            paint.color = selectedColor
            paint.strokeWidth = ResourceUtils.dpToPixelsAsFloat(2)
        } else {
            paint.color = normalColor
            paint.strokeWidth = ResourceUtils.dpToPixelsAsFloat(1)
        }
        invalidate()
    }

    /**
     * With an empty url, which is the default, no image is loaded and any logo already shown
     * stays.
     */
    fun setValues(value: String, url: String = "") {
        if (isEditable) editText.setText(value)
        else
            valueView.text = value

        if (url != "") {
            logoView.loadImage(context, url)
        }
    }

    fun setErrorMode() {
        errorText.visibility = VISIBLE
        titleView.setTextColor(focusColor)
        titleView.typeface = FontUtils.getBoldFont(context)
        paint.color = focusColor
        paint.strokeWidth = ResourceUtils.dpToPixelsAsFloat(2)
        invalidate()
    }

    /**
     * Does nothing for a read-only field, since its EditText is never attached.
     */
    fun addTextWatcher(textWatcher: TextWatcher) {
        if (isEditable) editText.addTextChangedListener(textWatcher)
    }

    fun setTextListener(callback: (text: String) -> Unit) {
        if (isEditable) {
            editText.setOnTextChangeListener(callback)
        }
    }

    // Drawing styles: an underline with an icon, or a rounded border
    companion object Mode {
        /**
         * Values for the mode constructor argument. Any other value makes dispatchDraw draw no
         * decoration and gives the title no pill.
         */
        const val UNDERLINE: Int = 1
        const val BORDER: Int = 2
    }
}
