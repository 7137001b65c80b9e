/*
 * Builds a flight search result card in code: a white rounded panel with a gray border that holds
 * the airline logo and name, a seat class and aircraft line, free-capacity and flight-type labels,
 * a time row with departure and arrival regions joined by a drawn arrow curve, the price and a
 * select button. The constructor creates each child, gives it a generated id and adds it, then
 * places the children with a chain of ConstraintSet passes, so children must be added before they
 * are connected. onSizeChanged computes the inset rectangles that dispatchDraw paints behind the
 * children. bind fills the labels from a FlightModel and FlightInfo and can be called again
 * whenever the cell shows another flight.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.flight.booking.model.FlightInfo
import app.flight.booking.model.FlightModel
import app.ui.widget.TripType
import app.util.Logger
import app.util.dpToPixels
import app.util.dpToPixelsAsFloat
import app.util.getColorInt
import app.util.loadImage
import app.util.setPaddings
import app.util.toSpannablePrice
import app.widget.listeners.FlightCellClickListener
import ir.mimelin.android.R
import app.util.ResourceUtils.getColorInt
import app.util.ViewExtensions.setPaddings

class FlightCell(context: Context) : ConstraintLayout(context) {

    private val TAG: String = "FlightCell"

    /**
     * Fills the card body; its color and style are set in init.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Card area: the view bounds inset by 16dp on the left and right and 8dp on the top and
     * bottom, recomputed in onSizeChanged.
     */
    private val viewRect = RectF()
    /**
     * Border outline, set equal to viewRect in onSizeChanged so the stroke traces the edge of the
     * fill.
     */
    private val contentRect = RectF()
    private val cornerRadius = dpToPixelsAsFloat(6)
    /**
     * Reused on every draw: both paths are reset and rebuilt from the rectangles at the start of
     * dispatchDraw.
     */
    private val fillPath = Path()
    private val strokePath = Path()
    private val strokePaint = Paint()
    /**
     * Click target for the cell; it can be assigned directly or through setOnItemClickListener,
     * which also logs a null value.
     */
    var listener: FlightCellListener? = null

    private val logoView: ImageView
    private val passengerCountView: HSTextView
    private val airlineNameView: HSTextView
    private val detailsView: HSTextView
    private val flightTypeView: FlightTypeTextView
    private val timeView: HSTextView
    private val departureView: HSTextView
    private val arrivalView: HSTextView
    private val durationView: HSTextView
    private val dividerView: View
    private val priceView: HSTextView
    private val selectButton: HSButton

    init {
        id = generateViewId()

        strokePaint.color = getColorInt(context, R.color.gray_light)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = dpToPixelsAsFloat(2)

        // clipToPadding is off, so children are not clipped at the bottom padding edge.
        setPaddings(this, 0, 0, 0, 8)
        clipToPadding = false
        // Fills the parent's width and wraps its content in height.
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        backgroundPaint.color = Color.WHITE
        backgroundPaint.style = Paint.Style.FILL

        // The logo gets a fixed 80dp square in addView below, and CENTER_INSIDE shrinks larger
        // images to fit inside the 8dp padding without cropping.
        logoView = ImageView(context).apply {
            id = generateViewId()
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setPadding(dpToPixels(8), dpToPixels(8), dpToPixels(8), dpToPixels(8))
        }
        passengerCountView = HSTextView(context, R.font.medium, 13f, R.color.app_primary).apply { id = generateViewId() }
        airlineNameView = HSTextView(context, R.font.medium, 16f, R.color.black).apply { id = generateViewId() }
        // Right-to-left direction keeps the "class ، aircraft" text built in bind in right-to-left
        // order.
        detailsView = HSTextView(context, R.font.light, 12f, R.color.gray_text).apply { id = generateViewId(); textDirection = View.TEXT_DIRECTION_RTL }
        // FlightTypeTextView assigns its own id in its init block, so no apply is needed here.
        flightTypeView = FlightTypeTextView(context, R.font.light, 12f, R.color.gray_text)
        timeView = HSTextView(context, R.font.medium, 14f, R.color.text_primary).apply { id = generateViewId() }
        departureView = HSTextView(context, R.font.light, 14f, R.color.text_primary).apply { id = generateViewId() }
        arrivalView = HSTextView(context, R.font.light, 14f, R.color.text_primary).apply { id = generateViewId() }
        durationView = HSTextView(context, R.font.light, 15f, R.color.text_primary).apply { id = generateViewId() }
        // Divider between the duration and departure labels: a shallow curve that starts at
        // mid-height on the left edge, bows up toward 1dp from the top and ends at mid-height on
        // the right edge, with a left-pointing arrowhead at its start.
        dividerView = object : View(context) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = getColorInt(context, R.color.gray)
                style = Paint.Style.STROKE
                strokeWidth = dpToPixelsAsFloat(1)
                strokeCap = Paint.Cap.ROUND
            }
            val path = Path()

            init {
                id = generateViewId()
            }

            override fun onDraw(canvas: Canvas?) {
                // onMeasure forces the height to 8dp, so h / 2 is 4dp and the arrowhead lines run
                // from (0, 4dp) to (4dp, 0) and to (4dp, 8dp).
                val w = measuredWidth.toFloat()
                val h = measuredHeight.toFloat()
                path.reset()
                path.moveTo(0F, h / 2F)
                path.quadTo(w / 2F, dpToPixelsAsFloat(1), w, h / 2F)
                canvas?.drawPath(path, paint)

                canvas?.drawLine(0F, h / 2F, dpToPixelsAsFloat(4), 0F, paint)
                canvas?.drawLine(0F, h / 2F, dpToPixelsAsFloat(4), h, paint)
            }

            // The height is always exactly 8dp, whatever the parent asks for. The width comes from
            // the 0 width given in addView, which stretches the divider between its LEFT and RIGHT
            // constraints.
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                val height = dpToPixels(8)
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            }
        }
        priceView = HSTextView(context, R.font.light, 14f, R.color.price_color).apply { id = generateViewId() }
        // HSButton's applyStyle sets a blue tint for this style while it is constructed, and the
        // tint set here runs afterwards and replaces it with colorPrimary.
        selectButton = HSButton(context, R.attr.buttonStyleBlue, R.string.select_flight).apply {
            id = generateViewId()
            backgroundTintList = ColorStateList.valueOf(getColorInt(context, R.color.colorPrimary))
            setPaddings(this, 16, 0, 16, 0)
        }

        // Every child is added before the first ConstraintSet pass because clone copies
        // constraints only for views already in the layout. The 0 heights on departure, arrival
        // and duration and the 0 width on the divider are match-constraint sizes taken from their
        // TOP/BOTTOM or LEFT/RIGHT connections below.
        addView(logoView, LayoutParams(dpToPixels(80), dpToPixels(80)))
        addView(passengerCountView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(airlineNameView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(detailsView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(flightTypeView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(timeView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(departureView, LayoutParams(WRAP_CONTENT, 0))
        addView(arrivalView, LayoutParams(WRAP_CONTENT, 0))
        addView(durationView, LayoutParams(WRAP_CONTENT, 0))
        addView(dividerView, LayoutParams(0, WRAP_CONTENT))
        addView(priceView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(selectButton, LayoutParams(WRAP_CONTENT, dpToPixels(48)))

        // Each block clones the current constraints, adds the connections for one child and
        // applies them back, so later blocks keep what earlier ones set. The logo anchors the top
        // right corner, 14dp down and 32dp in, and most other views hang off it.
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(logoView.id, ConstraintSet.TOP, this@FlightCell.id, ConstraintSet.TOP, dpToPixels(14))
            connect(logoView.id, ConstraintSet.RIGHT, this@FlightCell.id, ConstraintSet.RIGHT, dpToPixels(32))
            applyTo(this@FlightCell)
        }
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(passengerCountView.id, ConstraintSet.TOP, logoView.id, ConstraintSet.TOP, dpToPixels(8))
            connect(passengerCountView.id, ConstraintSet.LEFT, this@FlightCell.id, ConstraintSet.LEFT, dpToPixels(32))
            applyTo(this@FlightCell)
        }
        // Connecting both the LEFT and RIGHT sides to the passenger count centers the flight-type
        // badge under it.
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(flightTypeView.id, ConstraintSet.TOP, passengerCountView.id, ConstraintSet.BOTTOM, dpToPixels(8))
            connect(flightTypeView.id, ConstraintSet.LEFT, passengerCountView.id, ConstraintSet.LEFT, 0)
            connect(flightTypeView.id, ConstraintSet.RIGHT, passengerCountView.id, ConstraintSet.RIGHT, 0)
            applyTo(this@FlightCell)
        }
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(airlineNameView.id, ConstraintSet.TOP, logoView.id, ConstraintSet.TOP, dpToPixels(8))
            connect(airlineNameView.id, ConstraintSet.RIGHT, logoView.id, ConstraintSet.LEFT, dpToPixels(16))
            applyTo(this@FlightCell)
        }
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(detailsView.id, ConstraintSet.TOP, airlineNameView.id, ConstraintSet.BOTTOM, dpToPixels(8))
            connect(detailsView.id, ConstraintSet.RIGHT, airlineNameView.id, ConstraintSet.RIGHT, 0)
            applyTo(this@FlightCell)
        }
        // The time row sits 4dp below the logo, and its 32dp right margin is measured from the
        // logo's right edge.
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(timeView.id, ConstraintSet.RIGHT, logoView.id, ConstraintSet.RIGHT, dpToPixels(32))
            connect(timeView.id, ConstraintSet.TOP, logoView.id, ConstraintSet.BOTTOM, dpToPixels(4))
            applyTo(this@FlightCell)
        }
        // Departure, arrival, duration and the divider all match timeView's top and bottom,
        // forming one row that reads, from left to right: arrival, duration, divider, departure,
        // time.
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(departureView.id, ConstraintSet.RIGHT, timeView.id, ConstraintSet.LEFT, dpToPixels(8))
            connect(departureView.id, ConstraintSet.TOP, timeView.id, ConstraintSet.TOP, 0)
            connect(departureView.id, ConstraintSet.BOTTOM, timeView.id, ConstraintSet.BOTTOM, 0)
            applyTo(this@FlightCell)
        }
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(arrivalView.id, ConstraintSet.LEFT, this@FlightCell.id, ConstraintSet.LEFT, dpToPixels(64))
            connect(arrivalView.id, ConstraintSet.TOP, timeView.id, ConstraintSet.TOP, 0)
            connect(arrivalView.id, ConstraintSet.BOTTOM, timeView.id, ConstraintSet.BOTTOM, 0)
            applyTo(this@FlightCell)
        }
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(durationView.id, ConstraintSet.LEFT, arrivalView.id, ConstraintSet.RIGHT, dpToPixels(8))
            connect(durationView.id, ConstraintSet.TOP, timeView.id, ConstraintSet.TOP, 0)
            connect(durationView.id, ConstraintSet.BOTTOM, timeView.id, ConstraintSet.BOTTOM, 0)
            applyTo(this@FlightCell)
        }
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(dividerView.id, ConstraintSet.LEFT, durationView.id, ConstraintSet.RIGHT, dpToPixels(8))
            connect(dividerView.id, ConstraintSet.RIGHT, departureView.id, ConstraintSet.LEFT, dpToPixels(8))
            connect(dividerView.id, ConstraintSet.TOP, timeView.id, ConstraintSet.TOP, 0)
            connect(dividerView.id, ConstraintSet.BOTTOM, timeView.id, ConstraintSet.BOTTOM, 0)
            applyTo(this@FlightCell)
        }
        // The price's bottom connection to the parent, with a 16dp margin, sets the height of the
        // wrap-content cell. The select button centers vertically on the price.
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(priceView.id, ConstraintSet.RIGHT, logoView.id, ConstraintSet.RIGHT, dpToPixels(16))
            connect(priceView.id, ConstraintSet.TOP, timeView.id, ConstraintSet.BOTTOM, dpToPixels(16))
            connect(priceView.id, ConstraintSet.BOTTOM, this@FlightCell.id, ConstraintSet.BOTTOM, dpToPixels(16))
            applyTo(this@FlightCell)
        }
        ConstraintSet().apply {
            clone(this@FlightCell)
            connect(selectButton.id, ConstraintSet.LEFT, this@FlightCell.id, ConstraintSet.LEFT, dpToPixels(32))
            connect(selectButton.id, ConstraintSet.TOP, priceView.id, ConstraintSet.TOP, 0)
            connect(selectButton.id, ConstraintSet.BOTTOM, priceView.id, ConstraintSet.BOTTOM, 0)
            applyTo(this@FlightCell)
        }

        // The click handler is given the cell itself.
        selectButton.setOnClickListener(FlightCellClickListener(this))
    }

    /**
     * Paints the card under the children: the fill and border are drawn before super.dispatchDraw
     * draws the child views. Both rectangles come from onSizeChanged and stay empty until the
     * first size change.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        fillPath.reset()
        strokePath.reset()
        // The eight values are the x and y radii of the four corners, all 6dp.
        strokePath.addRoundRect(contentRect, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius), Path.Direction.CW)
        fillPath.addRoundRect(viewRect, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius), Path.Direction.CW)
        canvas?.drawPath(fillPath, backgroundPaint)
        canvas?.drawPath(strokePath, strokePaint)
        super.dispatchDraw(canvas)
    }

    /**
     * Example: a 360x200 px cell at density 2 insets by 32 px and 16 px, giving viewRect (32, 16)
     * to (328, 184).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewRect.set(0F, 0F, w.toFloat(), h.toFloat())
        viewRect.inset(dpToPixelsAsFloat(16), dpToPixelsAsFloat(8))
        contentRect.set(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom)
    }

    /**
     * A null listener is still stored; the only difference is the extra log line.
     */
    fun setOnItemClickListener(listener: FlightCellListener?) {
        if (listener == null) {
            Logger.log("$TAG , listener is null.")
        }
        this.listener = listener
    }

    /**
     * Sets each label from the model, with a fallback of an empty string or "-" when a part of the
     * model is null.
     */
    fun bind(model: FlightModel, info: FlightInfo, isDeparture: Boolean, isReturn: Boolean) {
        logoView.loadImage(context, model.airLine?.logoUrl ?: "")
        airlineNameView.text = model.airLine?.name ?: ""
        val airplane = model.airPlane?.name ?: ""
        // A null seat class is looked up as an empty string, and an empty label becomes "-" in the
        // details line.
        val flightClass = context.getString(FlightModel.SeatClass.getLabelRes(model.properties?.seatClass ?: "")) ?: ""
        // Example: the class label "Economy" with an empty aircraft name gives "Economy ، -".
        detailsView.text = "${if (flightClass == "") "-" else flightClass} ، ${if (airplane == "") "-" else airplane}"
        // The free_capacity string is parsed as HTML, so its markup styles the formatted count; a
        // null capacity shows as 0.
        passengerCountView.text = Html.fromHtml(context.getString(R.string.free_capacity, model.capacity ?: 0))
        flightTypeView.text = context.getString(FlightModel.FlightType.getLabelRes(model.properties?.flightType ?: ""))
        // The badge is highlighted only for charter flights.
        flightTypeView.setHighlighted(model.properties?.flightType == FlightModel.FlightType.CHARTER.value)
        timeView.text = model.departureTimeText
        departureView.text = model.departure?.region ?: "-"
        arrivalView.text = model.arrival?.region ?: "-"
        durationView.text = "-"
        // Null pricing leaves the price text null; otherwise the adult fare is turned into a price
        // span.
        priceView.text = model.pricing?.let { it.adult.toString().toSpannablePrice() }

        // Only a round trip changes the button text: the departure leg shows select_return and the
        // return leg shows complete. In every other case the text stays as it was.
        if (info.tripType == TripType.ROUND_TRIP) {
            if (isDeparture) {
                selectButton.text = context.getString(R.string.select_return)
            } else if (isReturn) {
                selectButton.text = context.getString(R.string.complete)
            }
        }
    }

    /**
     * Text label drawn inside a pill-shaped 1dp border whose color follows the highlighted flag.
     */
    class FlightTypeTextView(context: Context, font: Int, textSize: Float, @ColorRes textColor: Int) : HSTextView(context, font, textSize, textColor) {

        private val activeColor = getColorInt(context, R.color.colorPrimary)
        private val inactiveColor = getColorInt(context, R.color.gray_text)
        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = activeColor
            alpha = 200
            strokeWidth = dpToPixelsAsFloat(1)
            style = Paint.Style.STROKE
        }
        private val borderRect = RectF()

        private var highlighted = false

        init {
            id = generateViewId()
            gravity = Gravity.CENTER
            setPaddings(this, 12, 2, 12, 4)
        }

        /**
         * Returns early when the value has not changed, so repeated binds with the same flight
         * type skip the redraw.
         */
        fun setHighlighted(value: Boolean) {
            if (this.highlighted == value) {
                return
            }
            this.highlighted = value
            setTextColor(inactiveColor)
            invalidate()
        }

        /**
         * The border color is chosen on each draw from highlighted. The border is drawn before
         * super.onDraw so the text sits on top of it.
         */
        override fun onDraw(canvas: Canvas?) {
            if (highlighted) {
                borderPaint.color = activeColor
            } else {
                borderPaint.color = inactiveColor
            }
            // Android caps corner radii at half the rectangle's side, so a 24dp radius on a short
            // label gives fully rounded ends.
            canvas?.drawRoundRect(borderRect, dpToPixelsAsFloat(24), dpToPixelsAsFloat(24), borderPaint)
            super.onDraw(canvas)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // The 1dp inset keeps the 1dp stroke, which is centered on the rectangle edge, inside
            // the view bounds.
            borderRect.set(dpToPixelsAsFloat(1), dpToPixelsAsFloat(1), w.toFloat() - dpToPixels(1), h.toFloat() - dpToPixels(1))
        }
    }

    /**
     * Callback for a tap on the cell.
     */
    interface FlightCellListener {
        fun onCellClick()
    }
}
