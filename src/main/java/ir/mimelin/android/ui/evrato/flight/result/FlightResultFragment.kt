/*
 * Shows paged flight search results for one leg of a trip, with a horizontal strip of dates above
 * a vertical list of flight cells. newInstance packs the search and leg flags into arguments,
 * onCreate reads them back, onCreateView builds the whole view tree in code, and setUp fills the
 * date strip around the searched date before resetResults asks the presenter for page 0. Each
 * showFlights call appends one page to flights and to the adapter. It keeps requesting the next
 * page while a page holds a non-zero multiple of ten results, and only then enables and applies
 * sorting. Filters rebuild the shown list from flights, a handler restarts a five-minute refresh
 * after every first page, and tapping a cell writes the chosen flight into info before calling
 * presenter.reload.
 */
package ir.mimelin.android.ui.evrato.flight.result

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.jetbrains.anko.backgroundColor
import ir.mimelin.android.R
import app.ui.widget.LayoutParamsFactory
import app.ui.widget.TripType
import app.flight.booking.model.FlightInfo
import app.flight.booking.model.FlightModel
import app.ui.base.fragment.BaseFragment
import app.ui.sheet.AirlineFilterSheet
import app.ui.sheet.BottomSheetMessage
import app.util.FontUtils
import app.util.Logger
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.util.setOnItemClickListener
import app.util.setPaddings
import app.util.setSimpleRippleBackground
import com.alirezaafkar.sundatepicker.components.DateItem
import com.alirezaafkar.sundatepicker.components.JDF

import ir.mimelin.android.ui.vitrin.flight.FlightActivity
import ir.mimelin.android.widget.EmptyStateView
import ir.mimelin.android.widget.FlightCell
import ir.mimelin.android.widget.HSTextView

import java.util.Calendar
import app.util.ViewExtensions.setOnItemClickListener
import app.util.ViewExtensions.setPaddings
import app.di.flight.result.DayItemClickListener
import app.di.flight.result.DeferredRefreshRunnable
import app.di.flight.result.FlightListPresenter
import app.di.flight.result.FlightListView
import app.di.flight.result.FlightResultNavigator
import app.di.flight.result.FlightScrollListener
import app.di.flight.result.SortMenuClickListener
import app.di.flight.result.SwipeRefreshListener

class FlightResultFragment: BaseFragment(), FlightListView, AirlineFilterSheet.FilterListener {

    /**
     * The search being shown, read from arguments in onCreate; cell taps write the chosen
     * departure or return model back into it, and resetResults, showFlights and the cell binding
     * all dereference it with !!, so it must be present for those calls.
     */
    var info: FlightInfo? = null
    /**
     * Leg flags from arguments: isReturn picks which list showFlights reads, and the two together
     * decide the count text, the paging checks and which model a cell tap fills.
     */
    var isDeparture = false
    var isReturn = false
    var daysAdapter: DayAdapter? = null
    private var passengerAdapter: PassengerAdapter? = null
    /**
     * Entries of the date strip, rebuilt by setUp and read by DayAdapter by position.
     */
    val days = ArrayList<FlightInfo.FlightDate>()
    /**
     * Set in setUp to the current calendar day converted through JDF; it is the earliest day of
     * the strip for a departure leg.
     */
    private val today = DateItem()
    /**
     * Every flight received since the last page-0 response; filters are always applied to this
     * full list, not to the previously filtered one.
     */
    private val flights = ArrayList<FlightModel>()
    private val filteredFlights = ArrayList<FlightModel>()
    /**
     * Distinct airlines found in flights, rebuilt after each page and handed to the filter sheet.
     */
    private val airlines = ArrayList<FlightModel.AirLine>()
    /**
     * Position of the searched date inside days once setUp has run; scrollDaysTo uses it to center
     * that day.
     */
    var dayIndex = 0
    /**
     * Current filter choices, kept so the filter sheet reopens with them and cleared by
     * resetResults.
     */
    private var selectedTime = ""
    private var selectedSeatClass = ""
    private var selectedType = ""
    private val selectedAirLines = HashMap<String, Boolean>()
    /**
     * Compared against the three constants below in sortResults; any other value leaves the list
     * in loaded order.
     */
    var sortMode = ""
    val sortTime = "time"
    val sortPriceAsc = "price_asc"
    val sortPriceDesc = "price_desc"
    private var persianMonths: Array<String>? = null
    private var persianWeekDays: Array<String>? = null
    /**
     * Used only to post refreshRunnable; it is removed before each re-post, in showEmpty and in
     * onDestroyView so it cannot fire after the views are gone.
     */
    private val handler = Handler()
    private val refreshRunnable = DeferredRefreshRunnable(this)
    // 5 minutes
    private val refreshDelay = 300000L
    /**
     * Must be assigned before onViewCreated, which calls it first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: FlightListPresenter<FlightListView>

    /**
     * All view fields are assigned in buildLayout, so they are usable only after onCreateView.
     */
    private lateinit var rootLayout: FrameLayout
    private lateinit var rvDays: RecyclerView
    private lateinit var tvFlightsCount: HSTextView
    private lateinit var tvPassengerCount: HSTextView
    private lateinit var llText: LinearLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyStateView: EmptyStateView
    private lateinit var btnSort: FloatingActionButton
    private lateinit var rvResults: RecyclerView
    private lateinit var shadow: View

    companion object {
        /**
         * Argument keys here must match the ones onCreate reads; by default the fragment shows a
         * departure list.
         */
        fun newInstance(
            info: FlightInfo,
            isDeparture: Boolean = true,
            isReturn: Boolean = false
        ): FlightResultFragment {

            val bundle = Bundle()
            bundle.putSerializable("info", info)
            bundle.putBoolean("isDepartureTicket", isDeparture)
            bundle.putBoolean("isReturnTicket", isReturn)
            val fragment =
                FlightResultFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? gives null when the key is missing or holds another type, so info can stay null.
        info = arguments?.getSerializable("info") as? FlightInfo
        // Both flags fall back to false when the fragment has no arguments.
        isDeparture = arguments?.getBoolean("isDepartureTicket", false) ?: false
        isReturn = arguments?.getBoolean("isReturnTicket", false) ?: false

        Logger.log("DATE_CHECK, info is $info")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return buildLayout(inflater.context)
    }

    /**
     * Loading is hidden and the pending refresh dropped before the views are torn down.
     */
    override fun onDestroyView() {
        presenter.hideLoading()
        handler.removeCallbacks(refreshRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Rebuilds airlines from scratch, skipping flights with no airline and using AirLine equality
     * for duplicates; airlines A, B, A give the list [A, B].
     */
    private fun collectAirlines() {
        airlines.clear()
        flights.forEach { flight ->
            flight.airLine?.let {
                if (!airlines.contains(it)) {
                    airlines.add(it)
                }
            }
        }
        Logger.log("airline list: ")
        airlines.forEach { Logger.log("$it") }
    }

    fun scrollDaysTo(position: Int) {

        val layoutManager = rvDays.layoutManager as LinearLayoutManager
        // Center the item horizontally on screen
        val positionOffset =
            (ScreenUtils.getScreenWidth(rvDays.context) - ResourceUtils.dpToPixels(80)) / 2
        // With a 1080 px screen and 80 dp = 240 px, the offset is (1080 - 240) / 2 = 420, so the
        // 80 dp day cell starts 420 px from the left and sits in the middle.
        layoutManager.scrollToPositionWithOffset(
            position,
            positionOffset
        )
    }

    /**
     * Slides the passenger and flight count bar opposite to dy, clamped between fully hidden above
     * the top (y = -height) and its resting place 64 dp down, just below the day strip; with y at
     * 192 px and dy 50 it moves to 142 px.
     */
    fun moveHeaderText(dy: Int) {
        if (dy > 0) {
            var y = llText.getY() - dy * 1
            if (y < -llText.getHeight()) {
                y = -llText.getHeight().toFloat()
            }
            llText.setY(y)

        } else if (dy < 0) {
            var y = llText.getY() - dy * 1
            if (y > ResourceUtils.dpToPixels(64)) {
                y = ResourceUtils.dpToPixelsAsFloat(64)
            }
            llText.setY(y)

        }
    }

    /**
     * One-way trips always use the plain count text; other trip types use the departure or return
     * wording when the matching flag is set.
     */
    private fun updateFlightsCount(count: Int) {

        if(info?.tripType == TripType.ONE_WAY) {
            tvFlightsCount.text = getString(R.string.flights_count, count)

        }else {
            if (isDeparture) {
                tvFlightsCount.text = getString(R.string.departure_flights_count, count)

            } else if (isReturn) {
                tvFlightsCount.text = getString(R.string.return_flights_count, count)

            } else {
                tvFlightsCount.text = getString(R.string.flights_count, count)

            }
        }
    }

    /**
     * page is 0 for the first response of a search; later pages only append, and the adapter is
     * emptied beforehand by resetResults rather than here.
     */
    override fun showFlights(
        departureFlights: ArrayList<FlightModel>,
        returnFlights: ArrayList<FlightModel>,
        page: Int
    ) {
        swipeRefreshLayout.isRefreshing = false
        // A new first page restarts the five-minute refresh timer and keeps sorting disabled until
        // paging ends.
        if (page == 0) {
            btnSort.isEnabled = false
            flights.clear()
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, refreshDelay)
        }

        if(isReturn) {
            flights.addAll(returnFlights)
            passengerAdapter?.appendItems(returnFlights)

            // The empty state appears only for an empty first page; any later page hides it, even
            // an empty one.
            if (page == 0 && returnFlights.isEmpty()) {
                showEmptyState()
            } else {
                hideEmptyState()
            }
            collectAirlines()
        }else {

            flights.addAll(departureFlights)
            passengerAdapter?.appendItems(departureFlights)

            if (page == 0 && departureFlights.isEmpty()) {
                showEmptyState()
            } else {
                hideEmptyState()
            }
            collectAirlines()
        }

        tvPassengerCount.text = getString(R.string.passengers_count_detail, info?.getTotalPassengers() ?: 0)
        // The count covers every loaded flight, not the filtered subset.
        updateFlightsCount(flights.size)
        // A full page means more results may follow, so request the next one
        if (isDeparture && (departureFlights.size % 10) == 0 && departureFlights.isNotEmpty()) {

            presenter.selectFlight(
                info!!,
                page + 1
            )

        } else if (isReturn && (returnFlights.size % 10) == 0 && returnFlights.isNotEmpty()) {

            presenter.selectFlight(
                info!!,
                page + 1
            )

        } else {
            // Sorting runs only after the last page, so it orders everything the adapter has
            // accumulated.
            btnSort.isEnabled = true
            sortResults()
            hideProgress()
        }
    }

    /**
     * Stops the refresh timer and moves the flow on: the departure leg of a round trip opens the
     * return results, every other case opens passenger information; the host activity must be a
     * FlightActivity or the cast throws.
     */
    override fun showEmpty() {
        handler.removeCallbacks(refreshRunnable)
        if(info?.tripType == TripType.ROUND_TRIP) {
            if (isDeparture && !isReturn) {

                (getBaseActivity() as FlightActivity).openReturnResults()

            } else {

                (getBaseActivity() as FlightActivity).openPassengerInformation()

            }
        }else{

            (getBaseActivity() as FlightActivity).openPassengerInformation()
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity; the sheet reports back
     * through a FlightResultNavigator holding this fragment.
     */
    fun showDatePicker() {
        activity?.let {
            val datePicker = BottomSheetMessage(it)
            datePicker.setListener(FlightResultNavigator(this@FlightResultFragment))
            datePicker.show()
        }
    }

    fun showFilterDialog() {
        // getBaseActivity()!! throws if the fragment is detached; the current choices and airlines
        // are passed so the sheet opens in its previous state.
        val filterSheet = AirlineFilterSheet(getBaseActivity()!!)
        filterSheet.setFilters(selectedTime, selectedSeatClass, selectedType, airlines, selectedAirLines)
        filterSheet.setListener(this)
        filterSheet.show()
    }

    override fun onFilterChanged(
        time: String,
        seatClass: String,
        type: String,
        airLines: HashMap<String, Boolean>
    ) {

        selectedTime = time
        selectedSeatClass = seatClass
        selectedType = type
        // The entries are copied into the fragment's own map rather than keeping the caller's map.
        selectedAirLines.clear()
        selectedAirLines.putAll(airLines)
        Logger.log("airline list selected")
        println(airLines)
        filteredFlights.clear()

        // A flight stays only if it passes all four checks, time range, seat class, flight type
        // and airline.
        val filteredList: List<FlightModel> = flights.filter {

            it.matchesTimeRange(time) &&
                    it.matchesSeatClass(seatClass) &&
                    it.matchesFlightType(type) &&
                    it.matchesAirLines(selectedAirLines)
        }

        filteredFlights.addAll(filteredList)
        passengerAdapter?.replaceItems(filteredFlights)
        updateFlightsCount(filteredFlights.size)
        // Scrolling back to the top is skipped when nothing matched.
        if (filteredFlights.size > 0) {
            rvResults.smoothScrollToPosition(0)
        }
        // replaceItems restores load order, so the active sort is applied again afterwards.
        sortResults()
    }

    fun hideEmptyState() {
        // INVISIBLE keeps the view's space in the layout while hiding it.
        emptyStateView.visibility = View.INVISIBLE
    }

    /**
     * Clears filters, shown items and airlines, then asks for page 0; flights itself is emptied
     * when that page arrives in showFlights.
     */
    fun resetResults() {
        showProgress()
        hideEmptyState()
        selectedTime = ""
        selectedSeatClass = ""
        selectedType = ""
        filteredFlights.clear()
        passengerAdapter?.clearItems()
        selectedAirLines.clear()
        airlines.clear()
        presenter.selectFlight(info!!)
    }

    fun showEmptyState() {
        emptyStateView.visibility = View.VISIBLE
    }

    /**
     * Sorts the adapter's items in place, leaving flights and filteredFlights untouched. Kotlin's
     * sortBy puts null keys first and sortByDescending puts them last, and both keep equal keys in
     * their previous order; prices 300, null, 200 ascending give null, 200, 300.
     */
    fun sortResults() {
        if (sortMode == sortTime) {
            passengerAdapter?.items?.sortBy {
                it.durationMinutes
            }
            passengerAdapter?.notifyDataSetChanged()
        } else if (sortMode == sortPriceAsc) {
            passengerAdapter?.items?.sortBy {
                it.pricing?.adult
            }
            passengerAdapter?.notifyDataSetChanged()
        } else if (sortMode == sortPriceDesc) {

            passengerAdapter?.items?.sortByDescending {
                it.pricing?.adult
            }
            passengerAdapter?.notifyDataSetChanged()
        }
    }

    private fun getWeekDayName(date: DateItem): String {
        // The arrays are loaded once and reused for every bound day.
        if (persianWeekDays == null) {
            persianWeekDays = resources.getStringArray(R.array.persian_week_days)
        }
        // dayOfWeek is used directly as a zero-based index into the resource array, so its range
        // must match the array length.
        return persianWeekDays!![date.dayOfWeek]
    }

    private fun getMonthName(date: DateItem): String {
        if (persianMonths == null) {
            persianMonths = resources.getStringArray(R.array.persian_months)
        }
        // month is one-based here, so month 1 maps to the first name.
        return persianMonths!![date.month - 1]
    }

    /**
     * Vertical menu of sort options drawn as a white rounded card over a blurred shadow that sits
     * 4 dp lower; each row forwards its sort key to listener.
     */
    class SortView(context: Context) : LinearLayout(context) {

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF()
        /**
         * Shadow colour at alpha 80, used both to paint the shape into the alpha-only bitmap and
         * to tint that bitmap when it is drawn.
         */
        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val cornerRadius = ResourceUtils.dpToPixelsAsFloat(12)
        var listener: SortSelectedListener? = null
        /**
         * Built lazily on first draw and dropped whenever a row is added, since the menu height
         * changes.
         */
        private var shadowBitmap: Bitmap? = null

        init {
            orientation = VERTICAL
            paint.color = 0xFFFFFFFF.toInt()
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = ResourceUtils.getColorInt(context, R.color.shadow)
            fillPaint.alpha = 80
            // The bottom padding keeps the rows out of the strip below the card rect where only
            // the shadow shows.
            setPaddings(this, 0, 0, 0, 4)
        }

        /**
         * Drawing order is shadow, then card, then rows, so the rows appear on top of the card.
         * For a view 150 px tall with 4 dp = 12 px, the bitmap is 138 px high and drawn from y =
         * 12, ending at the bottom edge.
         */
        override fun dispatchDraw(canvas: Canvas?) {

            // The bitmap is created here rather than earlier because measured sizes exist only
            // after layout.
            if (shadowBitmap == null) {
                shadowBitmap =
                    createBlurBitmap(measuredWidth, measuredHeight - ResourceUtils.dpToPixels(4))
            }

            canvas?.drawBitmap(shadowBitmap!!, 0f, ResourceUtils.dpToPixelsAsFloat(4), fillPaint)

            canvas?.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            super.dispatchDraw(canvas)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // The card is inset 1 dp on the left, top and right and stops 4 dp above the bottom,
            // leaving that strip to the shadow.
            rect.set(
                ResourceUtils.dpToPixelsAsFloat(1),
                ResourceUtils.dpToPixelsAsFloat(1),
                w - ResourceUtils.dpToPixelsAsFloat(1),
                h.toFloat() - ResourceUtils.dpToPixelsAsFloat(4)
            )
        }

        fun setOnItemClickListener(listener: SortSelectedListener) {
            this.listener = listener
        }

        /**
         * Each option is a 48-tall row whose tag holds the sort key; taps do nothing until a
         * listener is set.
         */
        fun addSortItem(title: String, shouldAddShevron: Boolean, sort: String) {
            shadowBitmap = null
            val context = getContext()
            val tvTitle = HSTextView(context, R.font.regular, 14f, R.color.dark_text)
            tvTitle.tag = sort
            tvTitle.text = title
            setPaddings(tvTitle, 24, 0, 56, 0)
            tvTitle.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            if (shouldAddShevron) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_left, 0)
            }
            tvTitle.setSimpleRippleBackground()
            addView(
                tvTitle,
                LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.matchParent,
                    48
                )
            )
            tvTitle.setOnClickListener {
                listener?.let {
                    listener?.onSelected(sort)
                }
            }
        }

        /**
         * Fills a rounded rect over the whole alpha-only bitmap and blurs it in place with
         * ScriptIntrinsicBlur at radius 25, the highest radius that script accepts. Element.U8
         * matches the single-channel ALPHA_8 bitmap, and all RenderScript objects are destroyed
         * once the result is copied back. Both sizes must be positive, as Bitmap.createBitmap
         * rejects zero or negative ones.
         */
        fun createBlurBitmap(bitmapWidth: Int, bitmapHeight: Int): Bitmap {

            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8)
            Logger.log("FlightResultFragment bitmap size=[" + bitmap.width + " , " + bitmap.height + "]")
            val canvas = Canvas(bitmap)
            val rect = RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
            val rs = RenderScript.create(getContext())
            val intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8(rs))

            intrinsicBlur.setRadius(25f)
            val allIn = Allocation.createFromBitmap(rs, bitmap)
            val allOut = Allocation.createTyped(rs, allIn.type)
            intrinsicBlur.setInput(allIn)
            intrinsicBlur.forEach(allOut)
            allOut.copyTo(bitmap)

            Logger.log("FlightResultFragment bitmap size=[" + bitmap.width + " , " + bitmap.height + "] ")
            rs.destroy()
            intrinsicBlur.destroy()
            allIn.destroy()
            allOut.destroy()


            return bitmap
        }

        interface SortSelectedListener {
            fun onSelected(sort: String)
        }
    }

    /**
     * Fixed-size day cell: when selected it draws a blurred accent shadow and an accent rounded
     * rect behind its two text lines, otherwise only the text in muted colours.
     */
    class DayItemView(context: Context) : LinearLayout(context) {
        private val unselectedColor: Int
        private val selectedColor: Int
        private val blurPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var blurredBitmap: Bitmap? = null
        /**
         * 80 x 44 dp matches the cell's 80 dp width and its 48 dp height minus the 4 dp shadow
         * strip.
         */
        private val blurWidth = ResourceUtils.dpToPixels(80)
        private val blurHeight = ResourceUtils.dpToPixels(44)
        private val selectedTextColor: Int
        private val unselectedTextColor: Int
        private val selectedTypeface: Typeface?
        private val unselectedTypeface: Typeface?
        private val cornerRadius = ResourceUtils.dpToPixelsAsFloat(8)
        private val rect = RectF()
        private val width = ResourceUtils.dpToPixels(80)
        private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val titleView: TextView
        private val subtitleView: TextView
        private var selected = false
        private var height = ResourceUtils.dpToPixels(48)

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            unselectedColor = Color.TRANSPARENT
            selectedColor = ResourceUtils.getColorInt(context, R.color.accent)
            selectedTextColor = ResourceUtils.getColorInt(context, R.color.white)
            unselectedTextColor = ResourceUtils.getColorInt(context, R.color.silver_chalice)
            selectedTypeface = FontUtils.getBoldFont(context)
            unselectedTypeface = FontUtils.getRegularFont(context)
            // Both text views start in the selected style; applyStyle sets the real one at bind
            // time.
            titleView = object : TextView(context) {

                override fun onDraw(canvas: Canvas) {
                    super.onDraw(canvas)
                }

                init {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    setTypeface(selectedTypeface)
                    setTextColor(selectedTextColor)
                }
            }
            subtitleView = object : TextView(context) {

                override fun onDraw(canvas: Canvas) {
                    super.onDraw(canvas)
                }

                init {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    setTypeface(selectedTypeface)
                    setTextColor(selectedTextColor)
                }
            }

            backgroundPaint.color = unselectedColor
            backgroundPaint.style = Paint.Style.FILL

            // Accent colour at alpha 100, used both to fill the shape inside the blur bitmap and
            // to tint that bitmap on draw.
            blurPaint.style = Paint.Style.FILL
            blurPaint.color = selectedColor
            blurPaint.alpha = 100

            addView(
                titleView, LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.wrapContent,
                    LayoutParamsFactory.wrapContent
                )
            )
            addView(
                subtitleView, LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.wrapContent,
                    LayoutParamsFactory.wrapContent
                )
            )
        }

        /**
         * The blurred bitmap is made once, on the first selected draw, and reused; it is drawn 4
         * dp lower than the rect so it shows as a shadow under the 44 dp background.
         */
        override fun dispatchDraw(canvas: Canvas?) {

            if (selected) {
                if (blurredBitmap == null) {
                    blurredBitmap =
                        createBlurBitmap(blurWidth, blurHeight)
                }
                canvas?.drawBitmap(
                    blurredBitmap!!,
                    0f, ResourceUtils.dpToPixelsAsFloat(4), blurPaint
                )
                canvas?.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)
            }
            super.dispatchDraw(canvas)
        }

        /**
         * Parent specs are ignored, so the cell is always exactly 80 x 48 dp whatever layout
         * params it is given.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)

            // The background rect leaves the bottom 4 dp free; with h = 48 dp it covers 44 dp.
            rect.set(
                0f,
                0f,
                w.toFloat(),
                h.toFloat() - ResourceUtils.dpToPixelsAsFloat(4)
            )
        }

        fun setValues(title: String, subtitle: String) {
            titleView.text = title
            subtitleView.text = subtitle
        }

        /**
         * invalidate is needed because the background and shadow are drawn in dispatchDraw from
         * selected and backgroundPaint.
         */
        fun applyStyle(isSelected: Boolean) {
            selected = isSelected

            if (isSelected) {
                backgroundPaint.color = selectedColor
                titleView.setTextColor(selectedTextColor)
                subtitleView.setTextColor(selectedTextColor)
                titleView.setTypeface(selectedTypeface)
                subtitleView.setTypeface(selectedTypeface)
                invalidate()
            } else {
                backgroundPaint.color = unselectedColor
                titleView.setTypeface(unselectedTypeface)
                subtitleView.setTypeface(unselectedTypeface)
                titleView.setTextColor(unselectedTextColor)
                subtitleView.setTextColor(unselectedTextColor)
                invalidate()
            }
        }

        fun createBlurBitmap(bitmapWidth: Int, bitmapHeight: Int): Bitmap {

            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8)
            Logger.log("FlightResultFragment bitmap size=[" + bitmap.width + " , " + bitmap.height + "]")
            val canvas = Canvas(bitmap)
            val rect = RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, blurPaint)
            val rs = RenderScript.create(getContext())
            val intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8(rs))

            intrinsicBlur.setRadius(25f)
            val allIn = Allocation.createFromBitmap(rs, bitmap)
            val allOut = Allocation.createTyped(rs, allIn.type)
            intrinsicBlur.setInput(allIn)
            intrinsicBlur.forEach(allOut)
            allOut.copyTo(bitmap)

            Logger.log("FlightResultFragment bitmap size=[" + bitmap.width + " , " + bitmap.height + "] ")
            rs.destroy()
            intrinsicBlur.destroy()
            allIn.destroy()
            allOut.destroy()

            return bitmap
        }
    }

    /**
     * Layers everything in one FrameLayout: a 64 dp day strip, its drop shadow and the count bar
     * at the top, then the refreshable result list across the whole area, the empty state and the
     * sort button.
     */
    private fun buildLayout(context: Context): View {
        rootLayout = FrameLayout(context)
        rootLayout.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Being clickable makes the root consume taps on empty areas instead of letting them reach
        // views underneath.
        rootLayout.setClickable(true)
        rootLayout.setBackgroundColor(ResourceUtils.getColorInt(context, R.color.window_background))
        rvDays = RecyclerView(context)
        rvDays.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        // -1 is the colour int for opaque white.
        rvDays.backgroundColor = -1
        daysAdapter = DayAdapter(context)
        rvDays.setAdapter(daysAdapter)

        // LinearSnapHelper settles the strip with the nearest day centered after a fling.
        val helper: SnapHelper = LinearSnapHelper()
        helper.attachToRecyclerView(rvDays)

        rootLayout.addView(rvDays, LayoutParamsFactory.createFrameParams(
            LayoutParamsFactory.matchParent,
            64,
            Gravity.TOP
        ))

        shadow = View(context)
        shadow.setBackgroundResource(R.drawable.drop_shadow)
        rootLayout.addView(
            shadow, LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent,
                3,
                Gravity.TOP
            ).apply { topMargin = ResourceUtils.dpToPixels(64) }
        )

        tvFlightsCount = HSTextView(
            context,
            R.font.bold,
            14f,
            R.color.tomato
        )
        tvFlightsCount.gravity = Gravity.RIGHT
        tvPassengerCount = HSTextView(
            context,
            R.font.regular,
            14f,
            R.color.dodger
        )
        val lLayout = LinearLayout(context)
        lLayout.backgroundColor = -1
        lLayout.orientation = LinearLayout.HORIZONTAL
        setPaddings(
            lLayout, 16, 8, 16, 16
        )
        lLayout.addView(
            tvPassengerCount,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.wrapContent,
                LayoutParamsFactory.wrapContent
            )
        )
        lLayout.addView(
            tvFlightsCount,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.wrapContent,
                LayoutParamsFactory.wrapContent
            ).apply { weight = 1f }
        )
        llText = lLayout

        rootLayout.addView(
            llText, LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent,
                Gravity.TOP
            ).apply {
                topMargin = ResourceUtils.dpToPixels(64)
            }
        )
        swipeRefreshLayout = SwipeRefreshLayout(context)
        swipeRefreshLayout.setColorSchemeResources(
            R.color.transparent_dodger,
            R.color.transparent_plum,
            R.color.green
        )
        // The refresh spinner is pushed down to 112 dp so it appears below the header instead of
        // behind it.
        swipeRefreshLayout.setProgressViewOffset(false, 0, ResourceUtils.dpToPixels(112))
        rvResults = RecyclerView(context)
        rvResults.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        passengerAdapter = PassengerAdapter(context)
        rvResults.setAdapter(passengerAdapter)
        // Top padding lets the first result start below the day strip and count bar, bottom
        // padding keeps the last one clear of the sort button; clipToPadding false lets rows
        // scroll under the header.
        setPaddings(
            rvResults, 0, 112, 0, 56
        )
        rvResults.setClipToPadding(false)
        swipeRefreshLayout.addView(
            rvResults, LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.matchParent.toFloat()
            )
        )
        rootLayout.addView(
            swipeRefreshLayout,
            LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.matchParent.toFloat()
            )
        )
        emptyStateView = EmptyStateView(context)
        emptyStateView.setLogo(R.drawable.bg_empty_state, R.color.yellow)
        val text = context.getString(R.string.flight_result_empty_state_text)
        emptyStateView.setDescription(text)
        emptyStateView.visibility = View.INVISIBLE
        rootLayout.addView(
            emptyStateView,
            LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent,
                Gravity.CENTER_VERTICAL
            )
        )
        btnSort = FloatingActionButton(context)
        btnSort.setCompatElevation(ResourceUtils.dpToPixelsAsFloat(4))
        btnSort.size = FloatingActionButton.SIZE_NORMAL
        btnSort.setImageDrawable(ResourceUtils.getCompatDrawable(context, R.drawable.ic_sort))
        btnSort.supportImageTintList = ColorStateList.valueOf(-0x1)
        btnSort.supportBackgroundTintList =
            ColorStateList.valueOf(ResourceUtils.getColorInt(context, R.color.accent))
        // Stays disabled until showFlights has received the last page.
        btnSort.isEnabled = false
        rootLayout.addView(
            btnSort,
            LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.wrapContent,
                LayoutParamsFactory.wrapContent.toFloat(),
                Gravity.BOTTOM or Gravity.RIGHT,
                0f,
                0f,
                16f,
                16f
            )
        )

        // Called in this order, the shadow ends on top and the day strip covers the count bar, so
        // the bar slides behind the strip when moveHeaderText hides it.
        llText.bringToFront()
        rvDays.bringToFront()
        shadow.bringToFront()

        return rootLayout
    }

    /**
     * Builds the date strip around the searched date, wires the listeners and starts loading page
     * 0 through resetResults.
     */
    override fun setUp(view: View) {
        val currentYear = Calendar.getInstance()
        currentYear.set(
            currentYear.get(Calendar.YEAR),
            currentYear.get(Calendar.MONTH),
            currentYear.get(Calendar.DAY_OF_MONTH)
        )
        today.setDate(JDF(currentYear))

        // Earliest day of the strip: the departure date for a return leg, today otherwise; for a
        // return leg info and its departureDate must be non-null or !! throws.
        var departureDate = if (isReturn) info?.departureDate!! else today
        // date is the searched date of this leg; endDate bounds the strip only for the departure
        // leg of a round trip, otherwise up to 50 later days are added.
        var date = if (isReturn) info?.returnDate else info?.departureDate
        val endDate = if (info?.tripType == TripType.ROUND_TRIP && !isReturn) info?.returnDate else null
        days.clear()
        dayIndex = 0
        // With no searched date the strip stays empty.
        if (date != null) {
            val ld =
                FlightInfo.FlightDate()
            ld.setDate(date.day, date.month, date.year)
            // Only the searched date is marked valid in this method, so it is the only day
            // DayAdapter draws as selected.
            ld.valid = true
            days.add(ld)

            // Prepend up to 50 earlier days, stopping once departureDate (the earliest day) is reached
            for (i in 1..50) {
                if (departureDate.year == ld.year && departureDate.month == ld.month && departureDate.day == ld.day) break
                val cd = FlightInfo.FlightDate()
                // A fresh JDF is set to ld on each pass and moved by i. With ld on the 10th and
                // departureDate on the 7th of the same month, passes add the 9th, 8th and 7th,
                // leaving [7, 8, 9, 10] and dayIndex 3; if departureDate is never met, all 50
                // earlier days are added.
                val jcal = JDF().apply { setIranianDate(ld.year, ld.month, ld.day) }
                jcal.previousDay(i)
                cd.setDate(jcal.iranianDay, jcal.iranianMonth, jcal.iranianYear)

                days.add(0, cd)
                // dayIndex counts the days inserted before ld, so it ends as ld's index in days.
                dayIndex++
                if (departureDate.year == cd.year && departureDate.month == cd.month && departureDate.day == cd.day) {
                    break
                }
            }

            // Append up to 50 later days, stopping once endDate (the return date) is reached
            if (!(endDate != null && endDate.year == ld.year && endDate.month == ld.month && endDate.day == ld.day)) {
                // At most 50 later days are added. This loop is skipped when ld already equals
                // endDate, and a matching day is added before it stops.
                for (i in 1..50) {
                    val cd = FlightInfo.FlightDate()
                    val jcal = JDF().apply { setIranianDate(ld.year, ld.month, ld.day) }
                    // With endDate three days after ld, three days are appended and the loop stops
                    // on the match.
                    jcal.nextDay(i)
                    cd.setDate(jcal.iranianDay, jcal.iranianMonth, jcal.iranianYear)
                    days.add(cd)
                    if (endDate != null && endDate.year == cd.year && endDate.month == cd.month && endDate.day == cd.day) {
                        break
                    }
                }
            }
            daysAdapter?.notifyDataSetChanged()
        }
        // Day taps, result scrolling and pull-to-refresh are handled by helper objects that
        // receive this fragment.
        setOnItemClickListener(rvDays, DayItemClickListener(this))

        rvResults.addOnScrollListener(FlightScrollListener(this))

        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshListener(this))
        // Centers the searched date, whose index setUp just computed.
        scrollDaysTo(dayIndex)
        presenter.showRetry()

        btnSort.setOnClickListener(SortMenuClickListener(this))

        resetResults()
    }

    /**
     * Inner class so it reads the fragment's days and the week-day and month name helpers.
     */
    inner class DayAdapter(private val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return days.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val dayName =
                getWeekDayName(days[position])
            val monthName =
                getMonthName(days[position])
            val itemView =
                holder.itemView as DayItemView
            // Subtitle is the day number followed by the month name, such as 12 and the month's
            // name.
            val date = String.format(
                "%s %s",
                days[position].day,
                monthName
            )
            itemView.setValues(dayName, date)
            // Selection follows the valid flag that setUp sets.
            if (days[position].valid) {
                itemView.applyStyle(true)
            } else {
                itemView.applyStyle(false)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val dayItemView = DayItemView(context)
            val params =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            params.topMargin = ResourceUtils.dpToPixels(8)
            dayItemView.setLayoutParams(params)
            return DayViewHolder(dayItemView)
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        inner class DayViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
    }

    /**
     * Holds the flight results shown in rvResults; items is the displayed list, changed by the
     * three item methods and sorted in place by sortResults.
     */
    inner class PassengerAdapter(private val context: Context) :
        RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder>() {
        private val logTag = "PassengerInformationAdapter"
        val items = ArrayList<FlightModel>()

        override fun onBindViewHolder(holder: PassengerViewHolder, i: Int) {
            Logger.log(logTag + " onBindViewHolder " + i)
            // Each cell needs info and the leg flags, so info must be non-null when rows bind.
            holder.cell.bind(items[i], info!!, isDeparture, isReturn)
        }

        fun replaceItems(data: ArrayList<FlightModel>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): PassengerViewHolder {
            val cell =
                FlightCell(context)
            return PassengerViewHolder(cell)
        }

        fun appendItems(data: ArrayList<FlightModel>) {
            Logger.log(logTag + " addAll " + data.size)
            items.addAll(data)
            notifyDataSetChanged()
        }

        fun clearItems() {
            items.clear()
            notifyDataSetChanged()
        }

        inner class PassengerViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView), FlightCell.FlightCellListener {
            val cell = itemView as FlightCell

            init {
                cell.setOnItemClickListener(this)
            }

            /**
             * Stores the tapped flight for the current leg and calls presenter.reload; when both
             * flags are set, neither model is written.
             */
            override fun onCellClick() {
                if(isDeparture && !isReturn) {
                    info?.departureFlightModel = items[adapterPosition]
                }
                if(isReturn && !isDeparture) {
                    info?.returnFlightModel = items[adapterPosition]
                }

                presenter.reload()
            }
        }
    }
}
