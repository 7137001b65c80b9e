/*
 * Builds and shows a bottom-sheet dialog for filtering flights by departure time range, seat
 * class, ticket type and airline. The whole view tree is built in code once, from the constructor,
 * and kept in lateinit fields. show() then rebuilds the option lists from the current filter
 * strings, attaches fresh adapters and puts the view into the dialog. Callers chain setFilters
 * before show(), because the options and airline rows are read from the values it copies in.
 * Selection state lives in public index fields and the selectedAirLines map, and the separately
 * defined click and sheet callback objects are each handed this sheet.
 */
package app.ui.sheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.flight.booking.model.FlightModel
import app.radio.model.RadioThumbModel
import app.ui.widget.LayoutParamsFactory
import app.ui.widget.RadioAdapter
import app.util.ResourceUtils
import app.util.ViewExtensions
import ir.mimelin.android.R
import ir.mimelin.android.helper.RtlGridLayoutManager
import ir.mimelin.android.widget.CheckableListItemView
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource

/**
 * Holds one dialog for its whole life. The constructor creates it and dismiss() drops it without
 * making another, so after dismiss() the dialog calls in show() are skipped.
 */
class AirlineFilterSheet(private val context: Context) {
    var listener: FilterListener? = null
    private var dialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Taken from the dialog's sheet container in show(). It is null until the first show().
     */
    private var sheetBehavior: com.google.android.material.bottomsheet.BottomSheetBehavior<*>? = null

    /**
     * Refers to the same object as rootLayout and is assigned during construction.
     */
    private var contentView: View? = null
    /**
     * Assigned by createContentView from init, so it is initialized before any caller can read it.
     */
    lateinit var rootLayout: android.widget.FrameLayout
    private lateinit var topShadow: View
    private lateinit var scrollView: androidx.core.widget.NestedScrollView
    private lateinit var contentContainer: LinearLayout
    /**
     * Multiplier for the header corner radius that is read on every draw. With 0 the radius is the
     * full 16 dp and with 1 the corners are square. This class never assigns it, so the radius
     * stays at 16 dp until some caller changes it.
     */
    var cornerProgress: Float = 0f
    private lateinit var titleView: HSTextView
    private lateinit var closeButton: ImageView
    private lateinit var resetView: HSTextView

    private lateinit var timesTitleView: HSTextView
    private lateinit var timesList: RecyclerView
    var timesAdapter: RadioAdapter? = null
    /**
     * Position in timeOptions of the entry matching filterTime, written while buildFilterOptions
     * runs; 0 is the "all" entry.
     */
    var selectedTimeIndex: Int = 0

    private lateinit var classTitleView: HSTextView
    private lateinit var classList: RecyclerView
    var classAdapter: RadioAdapter? = null
    var selectedSeatClassIndex: Int = 0

    private lateinit var ticketTypeTitleView: HSTextView
    private lateinit var ticketTypeList: RecyclerView
    var ticketTypeAdapter: RadioAdapter? = null
    var selectedTicketTypeIndex: Int = 0

    private lateinit var airLinesTitleView: HSTextView
    private lateinit var airLinesList: RecyclerView
    private var airLinesAdapter: AirlineAdapter? = null

    private lateinit var buttonContainer: LinearLayout
    private lateinit var submitButton: HSButton
    private lateinit var bottomShadow: View

    /**
     * Each entry pairs (label, sublabel, filter value) with whether it starts checked. List
     * positions are the numbers stored in the matching selected index field.
     */
    private var timeOptions = arrayListOf<Pair<Triple<String, String, String>, Boolean>>()
    private var classOptions = arrayListOf<Pair<Triple<String, String, String>, Boolean>>()
    private var ticketTypeOptions = arrayListOf<Pair<Triple<String, String, String>, Boolean>>()

    /**
     * An empty string matches the "all" option of its group.
     */
    private var filterTime: String = ""
    private var filterSeatClass: String = ""
    private var filterType: String = ""
    /**
     * The sheet's own copy, and also the backing list handed to AirlineAdapter, so clearing it
     * here empties what that adapter shows.
     */
    val airlines = arrayListOf<FlightModel.AirLine>()
    /**
     * Keyed by airline code name. A row is checked only when its id is present and mapped to true. A
     * missing key and a false value both show as unchecked.
     */
    val selectedAirLines = hashMapOf<String, Boolean>()

    init {
        createDialog()
    }

    fun setListener(listener: FilterListener): AirlineFilterSheet {
        this.listener = listener
        return this
    }

    /**
     * Copies every argument; the list and map contents go into the sheet's own collections. Later
     * edits to selectedAirLines inside the sheet therefore never reach the caller's map, and the
     * reverse holds too. Nothing on screen changes until show() rebuilds the lists. Returns this
     * so it can be chained with show().
     */
    fun setFilters(
        filterTime: String,
        filterSeatClass: String,
        filterType: String,
        airlinesList: ArrayList<FlightModel.AirLine>,
        selectedAirLines: HashMap<String, Boolean>
    ): AirlineFilterSheet {
        this.filterTime = filterTime
        this.filterSeatClass = filterSeatClass
        this.filterType = filterType
        this.airlines.clear()
        this.airlines.addAll(airlinesList)
        this.selectedAirLines.clear()
        this.selectedAirLines.putAll(selectedAirLines)
        return this
    }

    fun show() {
        // Must run before setupRecyclerViews, because the adapters are filled from the option
        // lists this fills.
        buildFilterOptions()
        setupRecyclerViews()
        dialog?.setContentView(contentView!!)
        // The parent exists only once setContentView has placed the view inside the dialog's sheet
        // container. Before that the null parent would fail the cast. BottomSheetBehavior.from
        // throws if that parent carries no bottom-sheet behavior.
        sheetBehavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(contentView?.parent as View)
        sheetBehavior?.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
        // With 300 dp as peek height, the collapsed sheet shows the header and the first groups.
        sheetBehavior?.peekHeight = ResourceUtils.dpToPixels(300)
        sheetBehavior?.setBottomSheetCallback(FlightsFilterSheetCallback(this))
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Runs from init, so every lateinit view exists before setFilters or show() can be called.
     */
    private fun createDialog() {
        contentView = createContentView()
        // Gray backdrop behind the whole sheet. The rounded strip painted in dispatchDraw lies
        // over its top.
        contentView?.let { it.backgroundColor = ResourceUtils.getColorInt(context, R.color.gray300) }
        dialog = com.google.android.material.bottomsheet.BottomSheetDialog(
            context,
            R.style.BottomSheetDialog
        )
    }

    private fun createContentView(): View {
        rootLayout = object : android.widget.FrameLayout(context) {
            val topCornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = ResourceUtils.getColorInt(context, R.color.currentWidgetBackground)
            }

            // Top corners flatten as the sheet slides towards full height
            override fun dispatchDraw(canvas: Canvas?) {
                // Example: with cornerProgress 0.5 the radius is 0.5 × 16 dp = 8 dp; with 0.25 it
                // is 12 dp.
                val cornerRadius =
                    (1f - cornerProgress) * ResourceUtils.dpToPixels(16).toFloat()
                val radius = cornerRadius
                // Fills a strip 32 dp tall across the full width. It is drawn before
                // super.dispatchDraw so every child paints over it.
                canvas?.drawRoundRect(
                    RectF(
                        0f,
                        0f,
                        measuredWidth.toFloat(),
                        ResourceUtils.dpToPixelsAsFloat(32)
                    ),
                    radius,
                    radius,
                    topCornerPaint
                )
                super.dispatchDraw(canvas)
            }
        }

        titleView = HSTextView(
            context,
            R.font.bold,
            14f,
            R.color.colorDark
        ).apply {
            setText(R.string.flightFilterTitle)
        }

        closeButton = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
            setColorFilter(ResourceUtils.getColorInt(context, R.color.colorAccent))
            setImageDrawable(ResourceUtils.getDrawable(context, R.drawable.ic_close))
            ViewExtensions.setPaddings(this, 8, 8, 8, 8)
            ViewExtensions.setSimpleRippleBackground(this)
            isClickable = true
        }

        resetView = HSTextView(
            context,
            R.font.bold,
            13f,
            R.color.error
        ).apply {
            setText(R.string.reset)
            ViewExtensions.setSimpleRippleBackground(this)
            ViewExtensions.setPaddings(this, 8, 4, 8, 4)
        }

        // The close button sits in the top-right corner, 12 dp in from the edge.
        rootLayout.addView(
            closeButton,
            LayoutParamsFactory.createFrameParams(
                32,
                32,
                Gravity.TOP or Gravity.RIGHT
            ).apply {
                rightMargin = ResourceUtils.dpToPixels(12)
                topMargin = ResourceUtils.dpToPixels(8)
            }
        )

        rootLayout.addView(
            titleView,
            LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.wrapContent,
                LayoutParamsFactory.wrapContent,
                Gravity.TOP or Gravity.RIGHT
            ).apply {
                // A 56 dp right margin keeps the title clear of the close button, which takes its
                // 12 dp margin plus its 32 width.
                rightMargin = ResourceUtils.dpToPixels(56)
                topMargin = ResourceUtils.dpToPixels(12)
            }
        )

        rootLayout.addView(
            resetView,
            LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.wrapContent,
                LayoutParamsFactory.wrapContent,
                Gravity.TOP or Gravity.LEFT
            ).apply {
                // The reset label sits opposite the title, in the top-left corner.
                leftMargin = ResourceUtils.dpToPixels(16)
                topMargin = ResourceUtils.dpToPixels(12)
            }
        )

        topShadow = View(context).apply {
            setBackgroundResource(R.drawable.simple_reversed_rect_shadow_bacground)
        }

        scrollView = androidx.core.widget.NestedScrollView(context)
        // A 56 dp top margin starts the scrolling area below the header row of close button, title
        // and reset.
        rootLayout.addView(
            scrollView,
            LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.matchParent.toFloat()
            ).apply {
                topMargin = ResourceUtils.dpToPixels(56)
            }
        )

        contentContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            clipToPadding = false
            // The 120 of bottom padding, with clipToPadding off, lets the last airline rows scroll
            // up past the button bar of height 88 that overlays the bottom of the scroll view.
            ViewExtensions.setPaddings(this, 0, 0, 0, 120)
        }

        timesTitleView = HSTextView(
            contentContainer.context,
            R.font.bold,
            14f,
            R.color.iconTintActive
        ).apply {
            setText(R.string.flightFilterTimesTitle)
        }
        contentContainer.addView(
            timesTitleView,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            ).apply {
                topMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
            }
        )

        // Three columns, so the six time options fill two rows and the three class or type options
        // fill one row.
        timesList = androidx.recyclerview.widget.RecyclerView(contentContainer.context).apply {
            setHasFixedSize(true)
            layoutManager = RtlGridLayoutManager(context, 3)
        }
        contentContainer.addView(
            timesList,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            ).apply { topMargin = ResourceUtils.dpToPixels(16) }
        )

        classTitleView = HSTextView(
            contentContainer.context,
            R.font.bold,
            14f,
            R.color.iconTintActive
        ).apply {
            setText(R.string.seatClass)
        }
        contentContainer.addView(
            classTitleView,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            ).apply {
                topMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
            }
        )

        classList = androidx.recyclerview.widget.RecyclerView(contentContainer.context).apply {
            setHasFixedSize(true)
            layoutManager = RtlGridLayoutManager(context, 3)
        }
        contentContainer.addView(
            classList,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            ).apply { topMargin = ResourceUtils.dpToPixels(16) }
        )

        ticketTypeTitleView = HSTextView(
            contentContainer.context,
            R.font.bold,
            14f,
            R.color.iconTintActive
        ).apply {
            setText(R.string.flightFilterTypeTitle)
        }
        contentContainer.addView(
            ticketTypeTitleView,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            ).apply {
                topMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
            }
        )

        ticketTypeList = androidx.recyclerview.widget.RecyclerView(contentContainer.context).apply {
            setHasFixedSize(true)
            layoutManager = RtlGridLayoutManager(context, 3)
        }
        contentContainer.addView(
            ticketTypeList,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            ).apply { topMargin = ResourceUtils.dpToPixels(16) }
        )

        airLinesTitleView = HSTextView(
            contentContainer.context,
            R.font.bold,
            14f,
            R.color.iconTintActive
        ).apply {
            setText(R.string.flightFilterAirLinesTitle)
        }
        contentContainer.addView(
            airLinesTitleView,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            ).apply {
                topMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
            }
        )

        // A plain vertical list with wrap-content height. The outer NestedScrollView does the
        // scrolling, not this list.
        airLinesList = androidx.recyclerview.widget.RecyclerView(contentContainer.context).apply {
            layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    context,
                    androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                    false
                )
        }
        contentContainer.addView(
            airLinesList,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            )
        )

        scrollView.addView(
            contentContainer,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            )
        )

        // Added after the scroll view, so it draws above scrolled content along the header's lower
        // edge. -1 is MATCH_PARENT.
        rootLayout.addView(
            topShadow,
            android.widget.FrameLayout.LayoutParams(
                -1,
                ResourceUtils.dpToPixels(3)
            ).apply {
                gravity = Gravity.TOP
                topMargin = ResourceUtils.dpToPixels(56)
            }
        )

        submitButton =
            ((HSButton(
                context,
                R.attr.materialButtonStyle,
                R.string.done
            ).apply {
                backgroundTintList = android.content.res.ColorStateList.valueOf(
                    ResourceUtils.getColorInt(context, R.color.colorAccent)
                )
            }))

        // White bar that holds the done button centred, with 16 dp side margins.
        buttonContainer = LinearLayout(context).apply {
            backgroundColor = android.graphics.Color.WHITE
            gravity = Gravity.CENTER
            addView(
                submitButton,
                LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.matchParent,
                    48
                ).apply {
                    rightMargin = ResourceUtils.dpToPixels(16)
                    leftMargin = ResourceUtils.dpToPixels(16)
                }
            )
        }

        // Added after the scroll view, so the bar overlays the bottom of the scrolled content.
        rootLayout.addView(
            buttonContainer,
            LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent,
                88,
                Gravity.BOTTOM
            )
        )

        bottomShadow = View(context).apply {
            backgroundResource = R.drawable.simple_rect_shadow_background
        }
        rootLayout.addView(
            bottomShadow,
            LayoutParamsFactory.createFrameParams(
                LayoutParamsFactory.matchParent,
                ResourceUtils.dpToPixels(3),
                Gravity.BOTTOM
            ).apply {
                // A bottom margin equal to the bar height of 88 puts this shadow just above the
                // button bar.
                bottomMargin = ResourceUtils.dpToPixels(88)
            }
        )

        return rootLayout
    }

    /**
     * Creates new adapters on every call. Checked states therefore come only from the option lists
     * and selectedAirLines as they are at that moment, not from earlier taps.
     */
    private fun setupRecyclerViews() {
        timesAdapter = RadioAdapter(arrayListOf(), context)
        timesAdapter?.setListener(FirstListSelectionListener(this))
        timesList.adapter = timesAdapter
        // Maps each Triple to the row model: first is the title, second the subtitle, third the
        // value sent as the filter.
        timeOptions.forEach { (data, isSelected) ->
            timesAdapter?.addItem(
                RadioThumbModel().apply {
                    title = data.first
                    subTitle = data.second
                    serverValue = data.third
                    checked = isSelected
                    radioType = 3
                    bgColorRes = R.color.colorPrimary
                }
            )
        }

        // Seat-class rows are built the same way as the time rows, with
        // SecondListSelectionListener in place of the first listener.
        classAdapter = RadioAdapter(arrayListOf(), context)
        classAdapter?.setListener(SecondListSelectionListener(this))
        classList.adapter = classAdapter
        classOptions.forEach { (data, isSelected) ->
            classAdapter?.addItem(
                RadioThumbModel().apply {
                    title = data.first
                    subTitle = data.second
                    serverValue = data.third
                    checked = isSelected
                    radioType = 3
                    bgColorRes = R.color.colorPrimary
                }
            )
        }

        // Ticket-type rows are built the same way, with ThirdListSelectionListener.
        ticketTypeAdapter = RadioAdapter(arrayListOf(), context)
        ticketTypeAdapter?.setListener(ThirdListSelectionListener(this))
        ticketTypeList.adapter = ticketTypeAdapter
        ticketTypeOptions.forEach { (data, isSelected) ->
            ticketTypeAdapter?.addItem(
                RadioThumbModel().apply {
                    title = data.first
                    subTitle = data.second
                    serverValue = data.third
                    checked = isSelected
                    radioType = 3
                    bgColorRes = R.color.colorPrimary
                }
            )
        }

        // Shares the sheet's airlines list rather than a copy, so the adapter shows whatever that
        // list holds.
        airLinesAdapter = AirlineAdapter(airlines, context)
        airLinesList.adapter = airLinesAdapter
        ViewExtensions.setOnItemClickListener(airLinesList, AirlineCheckToggleAction(this))

        // Each click target gets its own listener object holding this sheet, whose selection
        // indices, adapters and airline map are public.
        submitButton.setOnClickListener(SearchClickListener(this))

        closeButton.setOnClickListener(ResetClickListener(this))

        resetView.setOnClickListener(SearchSubmitClickListener(this))
    }

    /**
     * Clears and refills all three option lists. The selected index fields are written only when
     * an option matches and are not reset first. An unmatched string such as "5-9" therefore
     * leaves no time option checked, and selectedTimeIndex keeps its earlier value, which is 0 on
     * the first show.
     */
    private fun buildFilterOptions() {
        timeOptions.clear()
        classOptions.clear()
        ticketTypeOptions.clear()
        timeOptions.add(
            Triple(context.getString(R.string.all), "", "") to ("" == filterTime).also {
                if (it) selectedTimeIndex = 0
            }
        )
        timeOptions.add(
            Triple(
                context.getString(R.string.flightFilterTime00),
                context.getString(R.string.flightFilterTime001),
                "0-6"
            ) to ("0-6" == filterTime).also {
                if (it) selectedTimeIndex = 1
            }
        )
        timeOptions.add(
            Triple(
                context.getString(R.string.flightFilterTime610),
                context.getString(R.string.flightFilterTime6101),
                "6-10"
            ) to ("6-10" == filterTime).also {
                if (it) selectedTimeIndex = 2
            }
        )
        timeOptions.add(
            Triple(
                context.getString(R.string.flightFilterTime1014),
                context.getString(R.string.flightFilterTime10141),
                "10-14"
            ) to ("10-14" == filterTime).also {
                if (it) selectedTimeIndex = 3
            }
        )
        timeOptions.add(
            Triple(
                context.getString(R.string.flightFilterTime1418),
                context.getString(R.string.flightFilterTime14181),
                "14-18"
            ) to ("14-18" == filterTime).also {
                if (it) selectedTimeIndex = 4
            }
        )
        timeOptions.add(
            Triple(
                context.getString(R.string.flightFilterTime1824),
                context.getString(R.string.flightFilterTime18241),
                "18-24"
            ) to ("18-24" == filterTime).also {
                if (it) selectedTimeIndex = 5
            }
        )

        // The class group uses the same pattern. Index 0 is "all" and the other two take their
        // values from the FlightModel.SeatClass entries.
        classOptions.add(
            Triple(context.getString(R.string.all), "", "")
                to ("" == filterSeatClass).also {
                if (it) selectedSeatClassIndex = 0
            }
        )
        classOptions.add(
            Triple(context.getString(R.string.economy), "", FlightModel.SeatClass.ECONOMY.value)
                to (FlightModel.SeatClass.ECONOMY.value == filterSeatClass).also {
                if (it) selectedSeatClassIndex = 1
            }
        )
        classOptions.add(
            Triple(context.getString(R.string.businessClass), "", FlightModel.SeatClass.BUSINESS.value)
                to (FlightModel.SeatClass.BUSINESS.value == filterSeatClass).also {
                if (it) selectedSeatClassIndex = 2
            }
        )

        // The ticket-type group uses the same pattern, with values from FlightModel.FlightType for
        // system and charter flights.
        ticketTypeOptions.add(
            Triple(context.getString(R.string.all), "", "")
                to ("" == filterType).also {
                if (it) selectedTicketTypeIndex = 0
            }
        )
        ticketTypeOptions.add(
            Triple(context.getString(R.string.systemFlight), "", FlightModel.FlightType.SYSTEM.value)
                to (FlightModel.FlightType.SYSTEM.value == filterType).also {
                if (it) selectedTicketTypeIndex = 1
            }
        )
        ticketTypeOptions.add(
            Triple(context.getString(R.string.charterFlight), "", FlightModel.FlightType.CHARTER.value)
                to (FlightModel.FlightType.CHARTER.value == filterType).also {
                if (it) selectedTicketTypeIndex = 2
            }
        )
    }

    /**
     * Declared inner so that binding can read the outer sheet's selectedAirLines. A row reflects
     * changes to that map only when it is bound again.
     */
    inner class AirlineAdapter(
        private val items: ArrayList<FlightModel.AirLine>,
        private val context: Context
    ) : androidx.recyclerview.widget.RecyclerView.Adapter<AirlineAdapter.AirlineViewHolder>() {

        inner class AirlineViewHolder(itemView: android.view.View) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

        override fun getItemCount(): Int = items.size

        /**
         * Sets the airline name and the checked state each time a row is bound.
         */
        override fun onBindViewHolder(
            holder: AirlineViewHolder,
            position: Int
        ) {
            (holder.itemView as CheckableListItemView).run {
                setTitle(items[position].name)
                isChecked = selectedAirLines.containsKey(items[position].codeName) && (selectedAirLines[items[position].codeName] ?: false)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AirlineViewHolder {
            // Every row is a CheckableListItemView, which onBindViewHolder relies on when it casts
            // itemView. -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            return AirlineViewHolder(
                CheckableListItemView(context).apply {
                    layoutParams =
                        androidx.recyclerview.widget.RecyclerView.LayoutParams(
                            -1,
                            -2
                        )
                }
            )
        }
    }

    /**
     * Callback shape carrying the three filter strings and the airline map, the same values
     * setFilters takes in.
     */
    interface FilterListener {
        fun onFilterChanged(
            filterTime: String,
            filterSeatClass: String,
            filterType: String,
            selectedAirLines: HashMap<String, Boolean>
        )
    }
}
