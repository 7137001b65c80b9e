/*
 * Builds, entirely in code, a full-screen city picker: an origin row and a destination row with
 * text fields, a back button, a short list of recently chosen airports and a scrolling list of all
 * or searched cities. The mode flags decide which field a pick fills: selectAirport fills the
 * origin first, then switches to destination mode, and then calls the finish listener.
 * CitySearchAdapter shows either allData or its filtered cities list, depending on its searching
 * flag. startSearch schedules a search task on a Timer, and postSearchResults hands results to the
 * main thread. Property initializers and init blocks run in declaration order, so ids, rows and
 * watchers exist before the constraints and listeners that use them.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import ir.mimelin.android.Base
import ir.mimelin.android.R
import app.flight.booking.model.Airport
import app.flight.booking.model.FlightInfo
import app.ui.widget.LayoutParamsFactory
import app.util.FontUtils
import app.util.Logger
import app.util.dpToPixels
import app.util.dpToPixelsAsFloat
import app.util.getActionBarHeight
import app.util.ResourceUtils.getColorInt
import app.util.ResourceUtils.getCompatDrawable
import app.util.setCursorColor
import app.util.setOnItemClickListener
import app.util.setPaddings
import app.util.setSimpleRippleBackground
import ir.mimelin.android.widget.HSTextView
import java.util.Timer
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.hintTextColor
import app.util.ViewExtensions.getActionBarHeight

/**
 * View type stored on header SelectionItems; SelectedCityAdapter binds only rows of this type.
 */
private const val ITEM_VIEW_TYPE_ITEM = 3

/**
 * View type that CitySearchAdapter builds and binds as a CitiesListItemView; any other type gets
 * an empty View.
 */
private const val ITEM_VIEW_TYPE_CITY = 4

/**
 * The view has only a code constructor taking two flags, so it cannot be inflated from XML, and
 * the lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
class CitiesListView(context: Context, isOriginClick: Boolean, isDestinationClick: Boolean)
    : ConstraintLayout(context) {

    /**
     * The two vals keep the constructor flags unchanged; originMode and destinationMode start from
     * them and are the flags that selection logic changes.
     */
    val originClick = isOriginClick
    val destinationClick = isDestinationClick
    /**
     * Both adapters are inner classes that read allData and headerItems of this view, so those
     * lists are shared with the adapters rather than copied into them.
     */
    val searchAdapter = CitySearchAdapter(context)
    val selectedAdapter = SelectedCityAdapter(context)
    /**
     * Full city list shown when no search is active; updateCities replaces its contents in place,
     * so getAllCities always returns this same instance.
     */
    val allData = ArrayList<CitiesListActivity.CityItem>()
    var originMode = originClick
    var destinationMode = destinationClick
    /**
     * Recently chosen airports wrapped as SelectionItems, filled by setLastSelectedItems; at most
     * the first three are shown.
     */
    val headerItems = arrayListOf<SelectionItem>()

    init {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // The id must be set here, before the constraint blocks below, because every
        // ConstraintSet.connect call anchors to this view's id.
        id = generateViewId()
    }

    // HEADER
    val originRow = LinearLayout(context).apply {
        id = generateViewId()
        backgroundColorResource = R.color.white
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    val destinationRow = LinearLayout(context).apply {
        id = generateViewId()
        backgroundColorResource = R.color.white
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Set from outside through setFlightInfo after construction; selectAirport writes the chosen
     * origin and destination into it.
     */
    private var flightInfo: FlightInfo? = null

    /**
     * Placed over the top-right corner of the header: it is 32dp square with an 8dp margin, so it
     * covers 8dp to 40dp from the right edge, inside the 56dp right margin left by each text
     * field.
     */
    private val backButton = ImageView(context).apply {
        id = generateViewId()
        scaleType = ImageView.ScaleType.CENTER
        setImageDrawable(getCompatDrawable(context, R.drawable.ic_arrow_forward_white_24dp))
        setColorFilter(getColorInt(context, R.color.textColorTitle))
        setPaddings(8, 8, 8, 8)
        setSimpleRippleBackground()
    }

    val originEdit = EditText(context).apply {
        background = null
        setCursorColor(Color.WHITE)
        typeface = FontUtils.getMediumFont(context)
        hint = context.getString(R.string.depart)
        hintTextColor = getColorInt(context, R.color.flight_gray_9)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        setTextColor(getColorInt(context, R.color.textColorTitle))
    }

    val destinationEdit = EditText(context).apply {
        background = null
        setCursorColor(Color.WHITE)
        typeface = FontUtils.getMediumFont(context)
        hint = context.getString(R.string.destination)
        hintTextColor = getColorInt(context, R.color.flight_gray_9)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        setTextColor(getColorInt(context, R.color.textColorTitle))
    }

    /**
     * INVISIBLE keeps its space in the row; selectAirport shows it once an origin is picked, and
     * resetState hides it again.
     */
    val originClearButton = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        setImageDrawable(getCompatDrawable(context, R.drawable.ic_close_black_24dp))
        setColorFilter(getColorInt(context, R.color.textColorTitle))
        setPaddings(8, 8, 8, 8)
        setSimpleRippleBackground()
        visibility = View.INVISIBLE
    }

    val destinationClearButton = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        setImageDrawable(getCompatDrawable(context, R.drawable.ic_close_black_24dp))
        setColorFilter(getColorInt(context, R.color.textColorTitle))
        setPaddings(8, 8, 8, 8)
        setSimpleRippleBackground()
        visibility = View.INVISIBLE
    }

    init {
        originEdit.apply {
            val params = LayoutParamsFactory.createLinearParams(0, LayoutParamsFactory.matchParent)

            // Zero width with weight 1 lets the field take whatever width the 32dp clear button
            // and the margins leave.
            params.weight = 1F
            params.rightMargin = dpToPixels(56)
            // The clear button is added before the field, so it sits at the row's start, left of
            // the text in a left-to-right layout.
            params.leftMargin = dpToPixels(16)
            (originRow as LinearLayout).addView(originClearButton,
                    LayoutParamsFactory.createLinearParams(32, 32).also { it.leftMargin = dpToPixels(8) })
            (originRow as LinearLayout).addView(this, params)
        }

        destinationEdit.apply {
            val params = LayoutParamsFactory.createLinearParams(0, LayoutParamsFactory.matchParent)

            params.weight = 1F
            params.rightMargin = dpToPixels(56)
            params.leftMargin = dpToPixels(16)
            (destinationRow as LinearLayout).addView(destinationClearButton,
                    LayoutParamsFactory.createLinearParams(32, 32).also { it.leftMargin = dpToPixels(8) })
            (destinationRow as LinearLayout).addView(this, params)
        }
    }

    /**
     * Wrap-content height, so it grows with up to three recent rows and pushes the search list
     * down.
     */
    val selectedList = RecyclerView(context).apply {
        id = generateViewId()
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = selectedAdapter
    }

    val selectedDivider = View(context).apply {
        id = generateViewId()
        setBackgroundResource(R.drawable.gradient_divider_layout)
    }

    /**
     * Fills the space from the bottom of selectedList to the bottom of this view.
     */
    private val searchResultList = RecyclerView(context).apply {
        id = generateViewId()
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = searchAdapter
    }

    private val searchDivider = View(context).apply {
        id = generateViewId()
        setBackgroundResource(R.drawable.gradient_divider_layout)
    }

    /**
     * Children are added here with sizes only; their positions come from the ConstraintSet blocks
     * that follow. Both header rows take the action bar height.
     */
    init {
        // HEADER

        addView(originRow, ConstraintLayout.LayoutParams(
                ConstraintSet.MATCH_CONSTRAINT,
                getActionBarHeight(context)))

        addView(destinationRow, ConstraintLayout.LayoutParams(
                ConstraintSet.MATCH_CONSTRAINT,
                getActionBarHeight(context)))

        addView(backButton, LayoutParams(
                dpToPixels(32),
                dpToPixels(32)))

        // Recently selected cities
        addView(selectedList, LayoutParams(
                ConstraintSet.MATCH_CONSTRAINT,
                ConstraintSet.WRAP_CONTENT))

        // Divider
        addView(selectedDivider, LayoutParams(
                ConstraintSet.MATCH_CONSTRAINT,
                dpToPixels(3)))

        // List
        addView(searchResultList, LayoutParams(
                ConstraintSet.MATCH_CONSTRAINT,
                0))

        // Divider 2
        addView(searchDivider, LayoutParams(
                ConstraintSet.MATCH_CONSTRAINT,
                dpToPixels(3)))


        // Each block clones the constraints currently applied, adds its own connections and
        // applies them back, so connections made by earlier blocks are kept.
        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(backButton.id, ConstraintSet.RIGHT, this@CitiesListView.id, ConstraintSet.RIGHT, dpToPixels(8))
            set.connect(backButton.id, ConstraintSet.TOP, this@CitiesListView.id, ConstraintSet.TOP, dpToPixels(8))
            set.applyTo(this)
        }


        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(originRow.id, ConstraintSet.LEFT, this@CitiesListView.id, ConstraintSet.LEFT, 0)
            set.connect(originRow.id, ConstraintSet.RIGHT, this@CitiesListView.id, ConstraintSet.RIGHT, 0)
            set.connect(originRow.id, ConstraintSet.TOP, this@CitiesListView.id, ConstraintSet.TOP, 0)
            set.applyTo(this)
        }

        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(destinationRow.id, ConstraintSet.LEFT, this@CitiesListView.id, ConstraintSet.LEFT, 0)
            set.connect(destinationRow.id, ConstraintSet.RIGHT, this@CitiesListView.id, ConstraintSet.RIGHT, 0)
            // When originRow is GONE, ConstraintLayout collapses it to a point at its top edge, so
            // this row moves to the top of the view.
            set.connect(destinationRow.id, ConstraintSet.TOP, originRow.id, ConstraintSet.BOTTOM, 0)
            set.applyTo(this)
        }

        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(searchDivider.id, ConstraintSet.LEFT, this@CitiesListView.id, ConstraintSet.LEFT, 0)
            set.connect(searchDivider.id, ConstraintSet.RIGHT, this@CitiesListView.id, ConstraintSet.RIGHT, 0)
            // This divider and selectedList both start at the bottom of destinationRow; because it
            // is added later, the divider is drawn over the top 3dp of the list.
            set.connect(searchDivider.id, ConstraintSet.TOP, destinationRow.id, ConstraintSet.BOTTOM, 0)
            set.applyTo(this)
        }

        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(selectedList.id, ConstraintSet.LEFT, this@CitiesListView.id, ConstraintSet.LEFT, 0)
            set.connect(selectedList.id, ConstraintSet.RIGHT, this@CitiesListView.id, ConstraintSet.RIGHT, 0)
            set.connect(selectedList.id, ConstraintSet.TOP, destinationRow.id, ConstraintSet.BOTTOM, 0)
            set.applyTo(this)
        }

        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(selectedDivider.id, ConstraintSet.LEFT, this@CitiesListView.id, ConstraintSet.LEFT, 0)
            set.connect(selectedDivider.id, ConstraintSet.RIGHT, this@CitiesListView.id, ConstraintSet.RIGHT, 0)
            set.connect(selectedDivider.id, ConstraintSet.TOP, selectedList.id, ConstraintSet.BOTTOM, 0)
            set.applyTo(this)
        }

        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(searchResultList.id, ConstraintSet.LEFT, this@CitiesListView.id, ConstraintSet.LEFT, 0)
            set.connect(searchResultList.id, ConstraintSet.RIGHT, this@CitiesListView.id, ConstraintSet.RIGHT, 0)
            set.connect(searchResultList.id, ConstraintSet.TOP, selectedList.id, ConstraintSet.BOTTOM, 0)
            // Top and bottom anchors with a height of 0 (match constraints) make the search list
            // fill the remaining space; with selectedList empty or GONE it starts right under the
            // header.
            set.connect(searchResultList.id, ConstraintSet.BOTTOM, this@CitiesListView.id, ConstraintSet.BOTTOM, 0)
            set.applyTo(this)
        }
    }

    /**
     * Declared above the init that calls setupListeners, because initializers run in order; placed
     * below it, these would still be null when the watchers are attached.
     */
    val originWatcher: TextWatcher = OriginSearchWatcher(this)
    val destinationWatcher: TextWatcher = DestinationSearchWatcher(this)

    init {
        // Runs during construction, before setFlightInfo can be called, so flightInfo is still
        // null inside setupListeners.
        setupListeners()
    }

    /**
     * These initializers run after setupListeners, which does not touch them.
     */
    private var finishListener: (() -> Unit)? = null
    var searchActive = false
    var selectionPending = false

    /**
     * Replaces the full list through the adapter, which then notifies a full rebind.
     */
    fun setDataSet(data: ArrayList<CitiesListActivity.CityItem>) {
        searchAdapter.updateCities(data)
    }

    fun setFinishListener(callback: () -> Unit) {
        finishListener = callback
    }

    fun setFlightInfo(info: FlightInfo) {
        this.flightInfo = info
    }

    /**
     * Each Airport becomes one SelectionItem of the header type; flatMap over one-element lists
     * acts as a plain map. Example: five airports give five items, but getItemCount shows three.
     */
    fun setLastSelectedItems(lastSelectedItems: ArrayList<Airport>) {
        headerItems.clear()
        headerItems.addAll(lastSelectedItems.flatMap {
            listOf(SelectionItem().apply {
                type = ITEM_VIEW_TYPE_ITEM
                city = it
            })
        })
        selectedAdapter.notifyDataSetChanged()

    }

    fun setOnBackButtonClickListener(callback: () -> Unit) {
        backButton.setOnClickListener(ActionClickListener(callback))
    }

    fun showDestinationRow() {

        // beginDelayedTransition records the scene now and animates the visibility change at the
        // next layout pass.
        TransitionManager.beginDelayedTransition(this)
        destinationRow.visibility = View.VISIBLE

    }

    fun hideDestinationRow() {

        TransitionManager.beginDelayedTransition(this)
        destinationRow.visibility = View.GONE

    }

    fun hideOriginRow() {

        TransitionManager.beginDelayedTransition(this)
        originRow.visibility = View.GONE

    }


    /**
     * Wires list clicks and the clear buttons, then sets the starting layout from the mode flags.
     * Destination mode hides the origin row and focuses the destination field. Origin mode focuses
     * the origin field and hides the destination row when flightInfo has no destination. If both
     * flags are true, both branches run.
     */
    private fun setupListeners() {
        Logger.log("CITIES: " + originMode + " , " + destinationMode + " , " + originClick + " , " + destinationClick)
        searchResultList.setOnItemClickListener(CitiesItemSelectedLambda(this))

        originClearButton.setOnClickListener(ClearOriginClickListener(this))

        destinationClearButton.setOnClickListener(ClearDestinationClickListener(this))

        if (destinationMode) {
            hideOriginRow()
            destinationEdit.requestFocus()
            // Since flightInfo is still null when this runs from init, no prefill happens here,
            // and in origin mode the destination row is hidden.
            if (flightInfo?.destination != null) {
                destinationEdit.setText(flightInfo!!.destination!!.region)
            }
        }

        if (originMode) {
            originEdit.requestFocus()
            if (flightInfo?.destination != null) {
                destinationEdit.setText(flightInfo!!.destination!!.region)
            } else {
                hideDestinationRow()
            }

        }

        // Watchers are attached last, so the setText calls above do not reach them.
        originEdit.addTextChangedListener(originWatcher)
        destinationEdit.addTextChangedListener(destinationWatcher)
    }


    /**
     * Returns the view to its idle state: search off, results cleared and any pending search timer
     * cancelled through startSearch(null), clear buttons hidden, and the recent list shown again.
     */
    fun resetState() {
        selectionPending = false
        searchActive = false
        searchAdapter.setSearching(false)

        searchAdapter.startSearch(null)

        originClearButton.visibility = View.INVISIBLE
        destinationClearButton.visibility = View.INVISIBLE

        // The transition begins after the clear buttons change, so only the list and divider
        // reappearing are animated.
        TransitionManager.beginDelayedTransition(this)

        selectedList.visibility = View.VISIBLE
        selectedDivider.visibility = View.VISIBLE


    }

    /**
     * Row for a recent airport. The title and subtitle are stacked, an optional tinted icon is
     * drawn straight onto the canvas near the right edge, and a delete button at the left starts
     * INVISIBLE.
     */
    class SelectedCityItemView(context: Context) : FrameLayout(context) {

        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = getColorInt(context, R.color.colorDivider)
            strokeWidth = dpToPixelsAsFloat(1)
        }

        val titleView = HSTextView(context, R.font.flight_medium_font, 15F, R.color.textColorDark)

        val subtitleView = HSTextView(context, R.font.flight_light_font, 14F, R.color.textColorLight)

        val deleteButton = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
            setImageDrawable(getCompatDrawable(context, R.drawable.ic_delete_black_24dp))
            setSimpleRippleBackground()
            setColorFilter(getColorInt(context, R.color.colorFailed))
            visibility = View.INVISIBLE
        }

        private var icon: Drawable? = null

        /**
         * The icon is drawn before super.onDraw; children such as the texts and delete button are
         * drawn later in dispatchDraw, so they cover it where they overlap.
         */
        override fun onDraw(canvas: Canvas?) {
            canvas?.let {
                icon?.draw(canvas)
            }
            super.onDraw(canvas)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Height is forced to exactly 64dp whatever the parent asks, including the
            // WRAP_CONTENT set by the adapter; width follows the parent's spec.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dpToPixels(64), MeasureSpec.EXACTLY))
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // Icon bounds are 24dp square: for a 360dp-wide row, left is 324dp, right 348dp, top
            // 12dp and bottom 36dp. Bounds are computed only here, on a size change.
            icon?.setBounds(w - dpToPixels(36), dpToPixels(12), (w - dpToPixels(12)), dpToPixels(36))
        }

        fun setDeleteListener(callback: () -> Unit) {
            deleteButton.setOnClickListener(FunctionClickListener(callback))
        }

        /**
         * A res of 0 leaves any earlier icon as it is; a color of 0 falls back to colorPrimary.
         * SRC_ATOP paints the color over the drawable's opaque pixels.
         */
        fun setValues(title: String, subtitle: String,
                      @DrawableRes res: Int = 0, @ColorRes color: Int = 0) {
            titleView.text = title
            subtitleView.text = subtitle
            if (res != 0) {
                icon = getCompatDrawable(context, res)
                icon?.setColorFilter(getColorInt(context, if(color == 0) R.color.colorPrimary else color), PorterDuff.Mode.SRC_ATOP)
                invalidate()
            }
        }

        fun setVisibleDelete(visible: Boolean) {
            if (visible) {
                deleteButton.visibility = View.VISIBLE
            } else {
                // The hidden state uses GONE, unlike the INVISIBLE state the button starts in.
                deleteButton.visibility = View.GONE
            }
            invalidate()
        }

        init {
            // A ViewGroup skips onDraw by default; this turns it on so the icon gets drawn.
            setWillNotDraw(false)



            setSimpleRippleBackground()

            addView(LinearLayout(context).also { layout ->
                layout.orientation = LinearLayout.VERTICAL
                layout.gravity = Gravity.CENTER_VERTICAL
                // The 60dp right margins on both texts keep them clear of the icon area, which
                // spans 12dp to 36dp from the right edge.
                layout.addView(titleView, LayoutParamsFactory.createLinearParams(
                        LayoutParamsFactory.matchParent,
                        LayoutParamsFactory.wrapContent).also { params ->
                    params.rightMargin = dpToPixels(60)
                    params.leftMargin = dpToPixels(8)
                    params.bottomMargin = dpToPixels(2)
                })
                layout.addView(subtitleView, LayoutParamsFactory.createLinearParams(
                        LayoutParamsFactory.matchParent,
                        LayoutParamsFactory.wrapContent).also { params ->
                    params.rightMargin = dpToPixels(60)
                    params.topMargin = dpToPixels(2)
                    params.leftMargin = dpToPixels(8)
                })
            }, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.matchParent, LayoutParamsFactory.matchParent.toFloat()))

            // The delete button is vertically centred at the left with a 16dp margin, on top of
            // the start of the text block.
            addView(deleteButton, LayoutParamsFactory.createFrameParams(32, 32, Gravity.CENTER_VERTICAL or Gravity.LEFT)
                    .apply { leftMargin = dpToPixels(16) })

        }
    }

    /**
     * Row for one city in the search list: title above subtitle, clickable with a ripple, and
     * forced to a height of 64dp.
     */
    class CitiesListItemView(context: Context) : LinearLayout(context) {
        val titleView = HSTextView(context, R.font.flight_medium_font, 15F, R.color.textColorDark)

        val subtitleView = HSTextView(context, R.font.flight_light_font, 14F, R.color.textColorLight)

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dpToPixels(64), MeasureSpec.EXACTLY))
        }

        fun setValues(title: String, subtitle: String) {
            titleView.text = title
            subtitleView.text = subtitle
        }

        init {
            setSimpleRippleBackground()
            isClickable = true
            orientation = VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            addView(titleView, LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.matchParent,
                    LayoutParamsFactory.wrapContent).also { params ->
                params.rightMargin = dpToPixels(24)
                params.leftMargin = dpToPixels(8)
                params.bottomMargin = dpToPixels(2)
            })
            addView(subtitleView, LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.matchParent,
                    LayoutParamsFactory.wrapContent).also { params ->
                params.rightMargin = dpToPixels(24)
                params.topMargin = dpToPixels(2)
                params.leftMargin = dpToPixels(8)
            })
        }
    }

    /**
     * Looks up the recent item at pos in headerItems and selects its airport, which may be null.
     */
    fun selectItem(pos: Int) = selectAirport(selectedAdapter.getSelectionItem(pos).city)

    /**
     * Takes city as the origin or the destination, whichever is being picked.
     */
    fun selectAirport(city: Airport?) {
        // The origin is filled first. Example with both flags true: the first pick sets the origin
        // and switches to destination mode, and the second sets the destination and calls
        // finishListener. If neither flag is set, nothing happens.
        if (originMode) {

            originMode = false

            flightInfo?.origin = city

            // If a destination is already known, picking the origin completes the selection at
            // once and the fields are not updated.
            if (flightInfo?.destination != null && finishListener != null) {
                finishListener!!.invoke()
                return
            }

            // The watcher is removed around setText, so filling the field with the chosen region
            // is not handled as typed search input.
            originEdit.removeTextChangedListener(originWatcher)
            originEdit.setText(flightInfo?.origin?.region ?: "")
            originClearButton.visibility = View.VISIBLE
            originEdit.addTextChangedListener(originWatcher)

            showDestinationRow()
            destinationEdit.requestFocus()
            // The next selection then takes the destination branch.
            destinationMode = true

        } else if (destinationMode) {
            // Without a finish listener, the destination is still stored and nothing else happens.
            destinationMode = false
            flightInfo?.destination = city
            finishListener?.invoke()
        }
    }

    /**
     * Header list entry holding a view type and the airport it shows; type stays 0 until set.
     */
    class SelectionItem {
        var type: Int = 0
        var city: Airport? = null

        companion object {

        }
    }

    // ADAPTERS
    inner class SelectedCityAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        fun getSelectionItem(i: Int): SelectionItem = this@CitiesListView.headerItems[i]

        /**
         * Shows at most three rows: five items give three rows, two items give two.
         */
        override fun getItemCount(): Int = if (headerItems.size < 3) headerItems.size else 3


        /**
         * The type comes from the stored item; setLastSelectedItems always sets the header type.
         */
        override fun getItemViewType(position: Int): Int = headerItems[position].type


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only the header type is bound, with a fixed icon and tint; a row of any other type
            // keeps whatever it last showed.
            when (getItemViewType(position)) {
                ITEM_VIEW_TYPE_ITEM -> {
                    (holder.itemView as SelectedCityItemView)
                            .setValues(getSelectionItem(position).city?.region ?: "",
                                    getSelectionItem(position).city?.name ?: "",
                                    R.drawable.ic_people_black_24dp,
                                    R.color.iconColorGray)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The same view is built for every view type, so the cast in onBindViewHolder matches
            // any holder made here.
            return SelectedCityViewHolder(SelectedCityItemView(context).also {
                it.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT)
            })
        }

        inner class SelectedCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            init {
                itemView.setOnClickListener(CityClickListener(this))
            }

        }
    }

    inner class CitySearchAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Chooses the data source for every count, type and bind call: cities when true, allData
         * when false. It changes only through setSearching, which notifies, so all three stay
         * consistent.
         */
        private var searching = false
        /**
         * Filtered results and their labels, which startSearch(null) clears.
         */
        var cities = ArrayList<CitiesListActivity.CityItem>()
        var searchLabels = ArrayList<CharSequence>()
        /**
         * Timer of the latest search; each startSearch cancels the one before it.
         */
        var debounceTimer: Timer? = null
        fun getCity(i: Int): CitiesListActivity.CityItem =
                if (searching) cities[i] else allData[i]

        fun getAllCities(): ArrayList<CitiesListActivity.CityItem> = allData

        override fun getItemCount(): Int = if (searching) cities.size else allData.size


        override fun getItemViewType(position: Int): Int =
                if (searching) cities[position].viewType else allData[position].viewType

        /**
         * The as? casts skip holders that are not a CitiesListItemView, such as the empty View
         * made for unknown types; missing airport fields show as empty text.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Logger.log("SEARCHING3 : position = $position , searching = $searching")
            when (getItemViewType(position)) {
                ITEM_VIEW_TYPE_CITY -> {
                    if (searching) {
                        (holder.itemView as? CitiesListItemView)?.setValues(cities[position].airport?.region
                                ?: "",
                                cities[position].airport?.name
                                        ?: "")
                    } else {
                        (holder.itemView as? CitiesListItemView)?.setValues(allData[position].airport?.region
                                ?: "",
                                allData[position].airport?.name
                                        ?: "")
                    }

                }
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = when (viewType) {
                ITEM_VIEW_TYPE_CITY -> {
                    CitiesListItemView(context).also {
                        it.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT)
                    }
                }
                else -> {
                    null
                }
            }
            // Unknown view types get a blank View, so the RecyclerView always receives a holder.
            return if (itemView == null) {
                CitySearchViewHolder(View(context))
            } else {
                CitySearchViewHolder(itemView)
            }
        }

        fun setSearching(value: Boolean) {
            // Skips the full rebind when the flag does not change.
            if (searching == value) return
            searching = value
            notifyDataSetChanged()
        }

        /**
         * Writes into the outer allData in place; this changes the visible list only while
         * searching is false.
         */
        fun updateCities(data: ArrayList<CitiesListActivity.CityItem>) {
            this@CitiesListView.allData.clear()
            this@CitiesListView.allData.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Debounces searches: each call first cancels the pending timer. A null label clears
         * results and labels at once without changing the searching flag.
         */
        fun startSearch(label: String?) {
            try {
                debounceTimer?.cancel()
            } catch (e: Exception) {
                // Failures while cancelling the previous timer are ignored
            }

            if (label == null) {
                cities.clear()
                searchLabels.clear()
                notifyDataSetChanged()
            } else {
                // The task first runs 200 ms after the call, then repeats every 300 ms on the
                // Timer's own thread until the next startSearch or resetState cancels this timer.
                // Example: typing two letters 150 ms apart cancels the first timer before it runs.
                debounceTimer = Timer().apply {
                    schedule(CitiesSearchTask(
                            adapter = this@CitySearchAdapter,
                            label = label),
                            200, 300)
                }
            }

        }

        /**
         * May be called from the Timer thread, so the publishing task is posted to the main
         * thread's handler, where Android requires adapter changes to run. If getMainHandler
         * returns null, the results are dropped.
         */
        fun postSearchResults(cities: ArrayList<CitiesListActivity.CityItem>, labels: ArrayList<CharSequence>) {
            Logger.log("SEARCHING : cities size = ${cities.size} ")
            Base.getMainHandler()?.post(PublishResultsTask(
                    adapter = this,
                    cities = cities,
                    labels = labels))
        }

        inner class CitySearchViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    }
}
