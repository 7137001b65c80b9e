/*
 * Builds and shows a Material bottom sheet that summarises a flight purchase: flight rows and
 * passenger rows separated by thin dividers, with three buttons from the inflated layout. The
 * constructor inflates the layout, creates the BottomSheetDialog and wires the three button
 * listeners. The caller then configures the sheet through chained setters and calls show(). show()
 * fills the layout's parent container from the ItemRow list, adjusts the third button, attaches
 * the view to the dialog and expands it. FlightInfoCell and PassengersCell are ConstraintLayouts
 * built in code, positioned with ConstraintSets and filled by a bind call.
 */
package ir.mimelin.android.ui.useful

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

import app.flight.booking.model.FlightInfo
import app.flight.booking.model.FlightModel
import app.flight.booking.model.PassengerRequest
import app.ui.widget.PassengerType
import app.ui.sheet.ButtonSheetDialog
import app.ui.sheet.FlightPurchaseFirstClickListener
import app.ui.sheet.FlightPurchaseSecondClickListener
import app.ui.sheet.FlightPurchaseToggleClickListener
import app.util.dpToPixels
import app.util.getColorInt
import app.util.getCompatDrawable
import app.util.loadImage
import app.util.setPaddings
import app.util.toSmallSpannablePrice

import ir.mimelin.android.R
import ir.mimelin.android.widget.FlightCell
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.VerticalLinearLayout

import org.jetbrains.anko.backgroundColor

/**
 * Builder-style wrapper around a BottomSheetDialog. Every setter returns the same instance, and
 * state set after show() is not re-rendered until show() runs again.
 */
class FlightPurchaseDetailBottomSheet(private val context: Context) {

  /**
   * Set to null by dismissDialog, after which every dialog call in show() is skipped through the
   * safe call.
   */
  private var dialog: BottomSheetDialog? = null
  /**
   * Assigned only in show(), once the content view has been placed inside the dialog's sheet
   * container.
   */
  private var behavior: BottomSheetBehavior<*>? = null
  /**
   * Inflated once in createDialog and reused. It holds the title, the parent row container and the
   * three buttons.
   */
  private var contentView: View? = null
  /**
   * Read by the companion getListener. It can be set directly or through setButtonListener.
   */
  var buttonListener: ButtonSheetDialog.OnButtonClickListener? = null

  private var flightInfo: FlightInfo? = null
  /**
   * Rows rendered by populateRows in list order. Duplicates are rendered as separate rows.
   */
  private var items = arrayListOf<ItemRow>()
  /**
   * Written into R.id.title when rows are populated. A null title leaves that TextView empty.
   */
  private var title: String? = ""
  private var hideButton = true
  /**
   * Read by show() to restyle the third button and by the companion isEnabled.
   */
  var enabled = true

  /**
   * Static helpers that take the sheet explicitly, so the click listener classes holding a sheet
   * reference can reach its listener, dismissal and enabled flag.
   */
  companion object {

    @JvmStatic
    fun getListener(sheet: FlightPurchaseDetailBottomSheet): ButtonSheetDialog.OnButtonClickListener? {
      return sheet.buttonListener
    }

    @JvmStatic
    fun dismissSheet(sheet: FlightPurchaseDetailBottomSheet) {
      sheet.dismissDialog()
    }

    @JvmStatic
    fun isEnabled(sheet: FlightPurchaseDetailBottomSheet): Boolean {
      return sheet.enabled
    }
  }

  /**
   * Runs before any setter, so contentView and dialog already exist when the builder methods are
   * called.
   */
  init {
    createDialog()
  }

  /**
   * The steps must run in this order: rows and button state go into contentView, then the view is
   * attached, and only then can the sheet behavior be looked up.
   */
  fun show() {
    populateRows()
    if (!hideButton) {
      // Reached only when hideButton is false. GONE removes the third button from layout entirely
      // instead of leaving an empty gap.
      contentView?.findViewById<View>(R.id.third_btn)?.visibility = View.GONE
    }
    if (!enabled) {
      contentView?.findViewById<Button>(R.id.third_btn)?.let {
        // The button text becomes the payable string, one space, then the rial string, for example
        // "A B" for strings "A" and "B".
        val s = String.format("%s %s", context.getString(R.string.payable), context.getString(R.string.rial))
        it.text = s
      }
      // Dims the button to 60% opacity as a visual cue. The click listener bound in createDialog
      // stays attached.
      contentView?.findViewById<MaterialButton>(R.id.third_btn)?.alpha = 0.6f
    }
    // The non-null assertion relies on createDialog having inflated the layout in the constructor.
    dialog?.setContentView(contentView!!)

    // After setContentView the content view's parent is the sheet container that carries the
    // BottomSheetBehavior. BottomSheetBehavior.from throws IllegalArgumentException for a view
    // without that behavior, so this lookup cannot move above setContentView.
    behavior = BottomSheetBehavior.from<View>(contentView?.parent as View)
    behavior?.let {
      // Opening expanded shows the full list without the user first dragging the sheet up.
      it.state = BottomSheetBehavior.STATE_EXPANDED
    }

    dialog?.let { it.show() }
  }

  /**
   * Same effect as assigning buttonListener, but returns the sheet so it can sit in a setter
   * chain.
   */
  fun setButtonListener(onButtonClick: ButtonSheetDialog.OnButtonClickListener): FlightPurchaseDetailBottomSheet {
    buttonListener = onButtonClick
    return this
  }

  private fun populateRows() {
    contentView?.findViewById<TextView>(R.id.title)?.let {
      it.text = title
    }
    contentView?.findViewById<VerticalLinearLayout>(R.id.parent)?.let {
      it.addView(createDivider())
    }
    // Iterates by index so the first pass can add the extra top divider before the first row.
    for (index in 0 until items.size) {
      val item = items[index]
      var row: View? = null
      if (index == 0) {
        // add top divider
        addDivider()
      }
      when (item.type) {
        ItemRow.FLIGHT -> {
          row = FlightInfoCell(context)
          // A FLIGHT row requires a non-null flightModel; the assertion throws otherwise.
          row.bindFlight(item.flightModel!!)
        }
        ItemRow.PASSENGER -> {
          row = PassengersCell(context)
          // A PASSENGER row needs both flightModel for pricing and passenger; either being null
          // throws.
          row.bindPassenger(item.flightModel!!, item.passenger!!)
        }
        else -> {
          // Any other type, including ItemRow's default of -1, adds an empty placeholder View in
          // that slot.
          row = View(context)
        }
      }
      contentView?.findViewById<VerticalLinearLayout>(R.id.parent)?.addView(row)
      addDivider()
    }
  }

  /**
   * A new ImageView is built on each call because a view can have only one parent. Width matches
   * the parent, and height comes from the view_divider dimension.
   */
  private fun createDivider(): ImageView {
    val line = ImageView(context)
    line.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.view_divider))
    line.setBackgroundColor(context.getColorInt(R.color.light_divider))
    return line
  }

  /**
   * Appends a fresh divider to the same parent container the rows go into.
   */
  private fun addDivider() {
    contentView?.findViewById<VerticalLinearLayout>(R.id.parent)?.addView(createDivider())
  }

  /**
   * Clearing the field makes repeated calls no-ops. A later show() then skips the dialog steps.
   */
  fun dismissDialog() {
    dialog?.let {
      it.dismiss()
      dialog = null
    }
  }

  /**
   * Called only from init, so the view, its background and its listeners are set up once per
   * sheet.
   */
  private fun createDialog() {
    // Inflated with a null root, so the layout's root params take effect only once the view is
    // attached by setContentView.
    contentView = View.inflate(context, R.layout.flight_purchase_detail_sheet, null)
    contentView?.let {
      it.backgroundColor = context.getColorInt(R.color.dialog_background_stroke)
    }
    // The dialog is created with the app's BottomSheetDialog style but stays empty until show()
    // sets its content.
    dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)

    bindClickListeners()
  }

  /**
   * Each listener gets this sheet, so it can use the companion helpers to read the listener and
   * enabled flag or to dismiss.
   */
  private fun bindClickListeners() {
    contentView?.findViewById<View>(R.id.first_btn)?.setOnClickListener(FlightPurchaseFirstClickListener(this))
    contentView?.findViewById<View>(R.id.second_btn)?.setOnClickListener(FlightPurchaseSecondClickListener(this))
    contentView?.findViewById<View>(R.id.third_btn)?.setOnClickListener(FlightPurchaseToggleClickListener(this))
  }

  /**
   * Flight summary row. The logo sits at the top right, departure beside it, arrival on the left
   * edge with an icon between them, and a three-column row below for duration/date, cabin
   * class/aircraft and airline/flight type.
   */
  class FlightInfoCell(context: Context) : ConstraintLayout(context) {

    private val TAG = "FlightInfoCell"

    /**
     * Kotlin runs initializers in source order, so this block gives the cell its id before the
     * child properties below are created and before the constraint block refers to that id.
     */
    init {
      id = View.generateViewId()
      layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
      setPaddings(0, 0, 0, 8)
      setBackgroundColor(context.getColorInt(R.color.dialog_background))
    }

    private val logo: ImageView = ImageView(context).apply {
      id = View.generateViewId()
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      setPadding(8.dpToPixels,
          8.dpToPixels,
          8.dpToPixels,
          8.dpToPixels)
    }
    private val icon = ImageView(context).apply {
      id = View.generateViewId()
      setImageDrawable(context.getCompatDrawable(R.drawable.ic_level_down))
      setColorFilter(context.getColorInt(R.color.icon_color))
    }
    private val departureName = HSTextView(context, R.font.iran_yekan_mobile_medium, 14.0f, R.color.text_regular)
    private val departureCity = HSTextView(context, R.font.iran_yekan_mobile_light, 12.0f, R.color.text_light)
    private val arrivalName = HSTextView(context, R.font.iran_yekan_mobile_medium, 14.0f, R.color.text_regular)
    private val arrivalCity = HSTextView(context, R.font.iran_yekan_mobile_light, 12.0f, R.color.text_light)
    private val airlineName = HSTextView(context, R.font.iran_yekan_mobile_light, 15.0f, R.color.text_regular).apply {
      gravity = Gravity.CENTER
    }
    /**
     * A FlightCell.FlightTypeTextView rather than an HSTextView, because bindFlight calls its
     * setHighlighted.
     */
    private val flightType = FlightCell.FlightTypeTextView(context, R.font.iran_yekan_mobile_light, 13.0f, R.color.text_light).apply {
      gravity = Gravity.CENTER
    }
    private val cabinClass = HSTextView(context, R.font.iran_yekan_mobile_light, 15.0f, R.color.text_regular).apply {
      gravity = Gravity.CENTER
    }
    private val aircraftName = HSTextView(context, R.font.iran_yekan_mobile_light, 13.0f, R.color.text_light).apply {
      gravity = Gravity.CENTER
    }
    private val duration = HSTextView(context, R.font.iran_yekan_mobile_light, 15.0f, R.color.text_regular).apply {
      gravity = Gravity.CENTER
    }
    private val date = HSTextView(context, R.font.iran_yekan_mobile_light, 13.0f, R.color.text_light).apply {
      gravity = Gravity.CENTER
    }

    /**
     * Adds every child first, then positions them. ConstraintSet.clone reads the current children,
     * so views must be attached before any constraints are built.
     */
    init {

      addView(logo, LayoutParams(64.dpToPixels, 64.dpToPixels))
      addView(icon, LayoutParams(32.dpToPixels, 32.dpToPixels))
      addView(departureName, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(departureCity, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(arrivalName, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(arrivalCity, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(airlineName, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(flightType, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(cabinClass, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(aircraftName, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(duration, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(date, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      // ConstraintSet addresses views only by id, and the HSTextViews are created without one. Any
      // child still at NO_ID gets a generated id before the first clone.
      for (i in 0 until childCount) if (getChildAt(i).id == View.NO_ID) getChildAt(i).id = View.generateViewId()

      // Each block clones the current state, adds its links and applies them, so earlier links
      // survive. Physical LEFT/RIGHT sides keep the same placement in both text directions.
      val constraintSet = ConstraintSet()
      constraintSet.clone(this)
      // Places the logo in the top-right corner, 12dp from the top and 16dp from the right.
      constraintSet.connect(logo.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 12.dpToPixels)
      constraintSet.connect(logo.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, 16.dpToPixels)
      constraintSet.applyTo(this)

      val constraintSet1 = ConstraintSet()
      constraintSet1.clone(this)
      constraintSet1.connect(departureName.id, ConstraintSet.TOP, logo.id, ConstraintSet.TOP, 0)
      constraintSet1.connect(departureName.id, ConstraintSet.RIGHT, logo.id, ConstraintSet.LEFT, 16.dpToPixels)
      constraintSet1.applyTo(this)

      val constraintSet2 = ConstraintSet()
      constraintSet2.clone(this)
      constraintSet2.connect(departureCity.id, ConstraintSet.TOP, departureName.id, ConstraintSet.BOTTOM, 0)
      constraintSet2.connect(departureCity.id, ConstraintSet.RIGHT, departureName.id, ConstraintSet.RIGHT, 0)
      // Linking both the top and the bottom centres the city label between the name's bottom and
      // the logo's bottom.
      constraintSet2.connect(departureCity.id, ConstraintSet.BOTTOM, logo.id, ConstraintSet.BOTTOM, 0)
      constraintSet2.applyTo(this)

      val constraintSet3 = ConstraintSet()
      constraintSet3.clone(this)
      constraintSet3.connect(arrivalName.id, ConstraintSet.TOP, departureName.id, ConstraintSet.TOP, 0)
      // Arrival sits on the left edge, 16dp in, top-aligned with departureName so both names share
      // a line.
      constraintSet3.connect(arrivalName.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 16.dpToPixels)
      constraintSet3.applyTo(this)

      val constraintSet4 = ConstraintSet()
      constraintSet4.clone(this)
      constraintSet4.connect(arrivalCity.id, ConstraintSet.TOP, arrivalName.id, ConstraintSet.BOTTOM, 0)
      constraintSet4.connect(arrivalCity.id, ConstraintSet.LEFT, arrivalName.id, ConstraintSet.LEFT, 0)
      constraintSet4.connect(arrivalCity.id, ConstraintSet.BOTTOM, logo.id, ConstraintSet.BOTTOM, 0)
      constraintSet4.applyTo(this)

      val constraintSet5 = ConstraintSet()
      constraintSet5.clone(this)
      constraintSet5.connect(icon.id, ConstraintSet.TOP, departureName.id, ConstraintSet.TOP, 0)
      constraintSet5.connect(icon.id, ConstraintSet.BOTTOM, departureName.id, ConstraintSet.BOTTOM, 0)
      constraintSet5.connect(icon.id, ConstraintSet.LEFT, arrivalName.id, ConstraintSet.RIGHT, 0)
      // Top and bottom tie to departureName, and left and right sit between arrivalName and
      // departureName. This centres the icon on the name row between the two airports.
      constraintSet5.connect(icon.id, ConstraintSet.RIGHT, departureName.id, ConstraintSet.LEFT, 0)
      constraintSet5.applyTo(this)

      val constraintSet6 = ConstraintSet()
      constraintSet6.clone(this)
      // The lower three-column row starts 8dp below the logo.
      constraintSet6.connect(airlineName.id, ConstraintSet.TOP, logo.id, ConstraintSet.BOTTOM, 8.dpToPixels)
      constraintSet6.connect(airlineName.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, 16.dpToPixels)
      constraintSet6.applyTo(this)


      val constraintSet7 = ConstraintSet()
      constraintSet7.clone(this)
      constraintSet7.connect(flightType.id, ConstraintSet.TOP, airlineName.id, ConstraintSet.BOTTOM, 8.dpToPixels)
      constraintSet7.connect(flightType.id, ConstraintSet.LEFT, airlineName.id, ConstraintSet.LEFT, 0)
      constraintSet7.connect(flightType.id, ConstraintSet.RIGHT, airlineName.id, ConstraintSet.RIGHT, 0)
      constraintSet7.applyTo(this)

      val constraintSet8 = ConstraintSet()
      constraintSet8.clone(this)
      // cabinClass shares the airline's top edge, so the three labels read as one row.
      constraintSet8.connect(cabinClass.id, ConstraintSet.TOP, airlineName.id, ConstraintSet.TOP, 0)
      constraintSet8.connect(cabinClass.id, ConstraintSet.RIGHT, airlineName.id, ConstraintSet.LEFT, 0)
      constraintSet8.applyTo(this)

      val constraintSet9 = ConstraintSet()
      constraintSet9.clone(this)
      constraintSet9.connect(aircraftName.id, ConstraintSet.RIGHT, cabinClass.id, ConstraintSet.RIGHT, 0)
      constraintSet9.connect(aircraftName.id, ConstraintSet.LEFT, cabinClass.id, ConstraintSet.LEFT, 0)
      constraintSet9.connect(aircraftName.id, ConstraintSet.TOP, cabinClass.id, ConstraintSet.BOTTOM, 8.dpToPixels)
      constraintSet9.applyTo(this)

      val constraintSet10 = ConstraintSet()
      constraintSet10.clone(this)
      constraintSet10.connect(duration.id, ConstraintSet.TOP, cabinClass.id, ConstraintSet.TOP, 0)
      constraintSet10.connect(duration.id, ConstraintSet.RIGHT, cabinClass.id, ConstraintSet.LEFT, 0)
      constraintSet10.connect(duration.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 16.dpToPixels)
      constraintSet10.applyTo(this)

      val constraintSet11 = ConstraintSet()
      constraintSet11.clone(this)
      constraintSet11.connect(date.id, ConstraintSet.RIGHT, duration.id, ConstraintSet.RIGHT, 0)
      constraintSet11.connect(date.id, ConstraintSet.LEFT, duration.id, ConstraintSet.LEFT, 0)
      constraintSet11.connect(date.id, ConstraintSet.TOP, duration.id, ConstraintSet.BOTTOM, 8.dpToPixels)
      constraintSet11.applyTo(this)

      val constraintSet12 = ConstraintSet()
      constraintSet12.clone(this)
      // Id 0 is ConstraintSet.PARENT_ID. A spread chain from parent left to parent right spaces
      // duration, cabinClass and airlineName evenly. Because it is applied last, it reconnects
      // their left and right sides and replaces the earlier horizontal links of those three views.
      constraintSet12.createHorizontalChain(0, ConstraintSet.LEFT, 0, ConstraintSet.RIGHT, intArrayOf(duration.id, cabinClass.id, airlineName.id), null, ConstraintSet.CHAIN_SPREAD)
      constraintSet12.applyTo(this)
    }

    /**
     * Null parts of the model leave the matching label empty or fall back to an empty-string
     * lookup.
     */
    fun bindFlight(model: FlightModel) {
      // With no airline, an empty URL is passed to loadImage.
      logo.loadImage(context, model.airLine?.logoUrl ?: "")
      departureName.text = model.departure?.region
      // Removes only the first occurrence of the airport string. For example, with that string
      // "Airport", "Foo Airport" becomes "Foo ".
      departureCity.text = model.departure?.name?.replaceFirst(context.getString(R.string.airport), "")
      arrivalName.text = model.arrival?.region
      arrivalCity.text = model.arrival?.name?.replaceFirst(context.getString(R.string.airport), "")
      airlineName.text = model.airLine?.name ?: ""
      // A missing flight type is passed as an empty string. The label therefore comes from
      // whatever getLabelRes returns for "".
      flightType.text = context.getString(FlightModel.FlightType.getLabelRes(model.properties?.flightType
          ?: ""))
      // True only when the raw flight type equals the CHARTER value, and false when properties is
      // null.
      flightType.setHighlighted(model.properties?.flightType == FlightModel.FlightType.CHARTER.value)
      // A missing seat class is looked up as an empty string, the same way the flight type is.
      cabinClass.text = context.getString(FlightModel.SeatClass.getLabelRes(model.properties?.seatClass
          ?: ""))
      aircraftName.text = model.airPlane?.name
      duration.text = model.departureTimeText
      date.text = model.formattedDepartureDate
    }
  }

  /**
   * Passenger row. The type icon and name sit at the top right with the price at the left edge,
   * and below them are three label/value columns: typeLabel over ticketDetail at the right,
   * seatLabel over documentNumber in the middle, and baggageLabel over nationality at the left.
   */
  class PassengersCell(context: Context) : ConstraintLayout(context) {

    private val TAG = "PassengersCell"

    /**
     * Runs before the property initializers below, so the cell's id exists when the constraint
     * block uses it.
     */
    init {
      id = View.generateViewId()
      layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
      setPaddings(0, 0, 0, 8)
    }

    /**
     * Only the tint is set here; bindPassenger picks the drawable.
     */
    private val passengerIcon: ImageView = ImageView(context).apply {
      id = View.generateViewId()
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      setColorFilter(context.getColorInt(R.color.passenger_icon))
    }
    private val fullName: HSTextView = HSTextView(context, R.font.iran_yekan_mobile_medium, 14.0f, R.color.text_regular)
    private val passengerCount: HSTextView = HSTextView(context, R.font.iran_yekan_mobile_light, 12.0f, R.color.passenger_count_label)
    /**
     * The three column headings are fixed at construction. Only the value views below them change
     * in bindPassenger.
     */
    private val typeLabel: HSTextView = HSTextView(context, R.font.iran_yekan_mobile_light, 12.0f, R.color.icon_color).apply {
      setText(R.string.passenger_type_3d)
    }
    private val ticketDetail: HSTextView = HSTextView(context, R.font.iran_yekan_mobile_medium, 13.0f, R.color.selected)
    private val seatLabel: HSTextView = HSTextView(context, R.font.iran_yekan_mobile_light, 12.0f, R.color.icon_color).apply {
      setText(R.string.seat_3)
    }
    private val documentNumber: HSTextView = HSTextView(context, R.font.iran_yekan_mobile_medium, 13.0f, R.color.selected)
    private val baggageLabel: HSTextView = HSTextView(context, R.font.iran_yekan_mobile_light, 12.0f, R.color.icon_color).apply {
      setText(R.string.baggage)
    }
    private val nationality: HSTextView = HSTextView(context, R.font.iran_yekan_mobile_medium, 13.0f, R.color.selected)


    init {
      addView(passengerIcon, LayoutParams(18.dpToPixels, 18.dpToPixels))
      addView(fullName, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(passengerCount, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(typeLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(ticketDetail, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(seatLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(documentNumber, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(baggageLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      addView(nationality, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
      // Generates ids for children created without one, because ConstraintSet addresses views only
      // by id.
      for (i in 0 until childCount) if (getChildAt(i).id == View.NO_ID) getChildAt(i).id = View.generateViewId()

      val constraintSet = ConstraintSet()
      constraintSet.clone(this)
      constraintSet.connect(passengerIcon.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 12.dpToPixels)
      constraintSet.connect(passengerIcon.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, 16.dpToPixels)
      constraintSet.applyTo(this)

      val constraintSet1 = ConstraintSet()
      constraintSet1.clone(this)
      constraintSet1.connect(fullName.id, ConstraintSet.TOP, passengerIcon.id, ConstraintSet.TOP, 0)
      constraintSet1.connect(fullName.id, ConstraintSet.BOTTOM, passengerIcon.id, ConstraintSet.BOTTOM, 0)
      // fullName is centred vertically on the 18dp icon and sits 12dp to its left.
      constraintSet1.connect(fullName.id, ConstraintSet.RIGHT, passengerIcon.id, ConstraintSet.LEFT, 12.dpToPixels)
      constraintSet1.applyTo(this)


      val constraintSet2 = ConstraintSet()
      constraintSet2.clone(this)
      constraintSet2.connect(passengerCount.id, ConstraintSet.TOP, passengerIcon.id, ConstraintSet.TOP, 0)
      constraintSet2.connect(passengerCount.id, ConstraintSet.BOTTOM, passengerIcon.id, ConstraintSet.BOTTOM, 0)
      // passengerCount shares the icon's row but is pinned 12dp from the left edge.
      constraintSet2.connect(passengerCount.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 12.dpToPixels)
      constraintSet2.applyTo(this)

      val constraintSet3 = ConstraintSet()
      constraintSet3.clone(this)
      constraintSet3.connect(typeLabel.id, ConstraintSet.TOP, passengerIcon.id, ConstraintSet.BOTTOM, 12.dpToPixels)
      constraintSet3.connect(typeLabel.id, ConstraintSet.RIGHT, fullName.id, ConstraintSet.RIGHT, 0)
      constraintSet3.applyTo(this)

      val constraintSet4 = ConstraintSet()
      constraintSet4.clone(this)
      constraintSet4.connect(ticketDetail.id, ConstraintSet.TOP, typeLabel.id, ConstraintSet.BOTTOM, 4.dpToPixels)
      constraintSet4.connect(ticketDetail.id, ConstraintSet.RIGHT, typeLabel.id, ConstraintSet.RIGHT, 0)
      constraintSet4.applyTo(this)

      val constraintSet5 = ConstraintSet()
      constraintSet5.clone(this)
      constraintSet5.connect(baggageLabel.id, ConstraintSet.TOP, passengerIcon.id, ConstraintSet.BOTTOM, 12.dpToPixels)
      constraintSet5.connect(baggageLabel.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 12.dpToPixels)
      constraintSet5.applyTo(this)

      val constraintSet6 = ConstraintSet()
      constraintSet6.clone(this)
      constraintSet6.connect(nationality.id, ConstraintSet.TOP, baggageLabel.id, ConstraintSet.BOTTOM, 4.dpToPixels)
      constraintSet6.connect(nationality.id, ConstraintSet.LEFT, baggageLabel.id, ConstraintSet.LEFT, 0)
      constraintSet6.applyTo(this)

      val constraintSet7 = ConstraintSet()
      constraintSet7.clone(this)
      constraintSet7.connect(seatLabel.id, ConstraintSet.TOP, passengerIcon.id, ConstraintSet.BOTTOM, 12.dpToPixels)
      // With links on both sides and 8dp gaps, seatLabel is centred between baggageLabel on the
      // left and typeLabel on the right.
      constraintSet7.connect(seatLabel.id, ConstraintSet.RIGHT, typeLabel.id, ConstraintSet.LEFT, 8.dpToPixels)
      constraintSet7.connect(seatLabel.id, ConstraintSet.LEFT, baggageLabel.id, ConstraintSet.RIGHT, 8.dpToPixels)
      constraintSet7.applyTo(this)

      val constraintSet8 = ConstraintSet()
      constraintSet8.clone(this)
      // Left and right tied to seatLabel centre this value under the seat heading, 4dp below it.
      constraintSet8.connect(documentNumber.id, ConstraintSet.TOP, seatLabel.id, ConstraintSet.BOTTOM, 4.dpToPixels)
      constraintSet8.connect(documentNumber.id, ConstraintSet.RIGHT, seatLabel.id, ConstraintSet.RIGHT, 0)
      constraintSet8.connect(documentNumber.id, ConstraintSet.LEFT, seatLabel.id, ConstraintSet.LEFT, 0)
      constraintSet8.applyTo(this)
    }

    /**
     * The flightModel is used only for pricing. Every visible text comes from the passenger, apart
     * from the price.
     */
    fun bindPassenger(flightModel: FlightModel, passenger: PassengerRequest) {
      // An unrecognised passenger type falls back to the adult icon.
      val iconRes = when (passenger.passengerType) {
        PassengerType.ADULT.value -> R.drawable.ic_group_adult
        PassengerType.CHILD.value -> R.drawable.ic_group_child
        PassengerType.INFANT.value -> R.drawable.ic_group_infant
        else -> R.drawable.ic_group_adult
      }
      passengerIcon.setImageResource(iconRes)
      // toUpperCase with no argument uses the device's default locale.
      fullName.text = passenger.titledName.toUpperCase()
      // Picks the fare for the passenger's type and formats it with toSmallSpannablePrice. Missing
      // pricing yields null, and an unrecognised type yields an empty string.
      val labelRaw = when (passenger.passengerType) {
        PassengerType.ADULT.value -> {
          flightModel.pricing?.adult?.toString()?.toSmallSpannablePrice()
        }
        PassengerType.CHILD.value -> {
          flightModel.pricing?.child?.toString()?.toSmallSpannablePrice()
        }
        PassengerType.INFANT.value -> {
          flightModel.pricing?.infant?.toString()?.toSmallSpannablePrice()
        }
        else -> ""
      }

      passengerCount.setText(labelRaw)
      ticketDetail.text = passenger.nationalId
      // An empty or null date of birth is shown as "-".
      documentNumber.text = if (passenger.dateOfBirth.isNullOrEmpty()) "-" else passenger.dateOfBirth
      // A null nationality shows as empty text.
      nationality.text = passenger.nationality?.toUpperCase() ?: ""
    }
  }

  /**
   * One entry in the sheet's list. The type selects the cell, and the other fields must be filled
   * as populateRows requires for that type.
   */
  data class ItemRow(
      var type: Int = -1,
      var flightModel: FlightModel? = null,
      var passenger: PassengerRequest? = null
  ) {
    companion object {
      /**
       * Values compared against type in populateRows. Any other value renders an empty placeholder
       * view.
       */
      const val FLIGHT = 1
      const val PASSENGER = 2
    }
  }

  /**
   * Stores the flight info and returns the sheet for chaining.
   */
  fun setFlightInfo(flightInfo: FlightInfo):  FlightPurchaseDetailBottomSheet {
    this.flightInfo = flightInfo

    return this
  }

  fun setTitle(title: String?):  FlightPurchaseDetailBottomSheet {
    this.title = title

    return this
  }

  /**
   * Read only in show(), so it must be set before show() is called.
   */
  fun setHideButton(hideButton: Boolean):  FlightPurchaseDetailBottomSheet {
    this.hideButton = hideButton

    return this
  }

  /**
   * Appends one row. Rows take effect on the next show().
   */
  fun addItem(item: ItemRow):  FlightPurchaseDetailBottomSheet {
    this.items.add(item)

    return this
  }

  /**
   * Appends all rows after any already added; earlier items are kept.
   */
  fun addItems(models: List<ItemRow>):  FlightPurchaseDetailBottomSheet {
    this.items.addAll(models)

    return this
  }

  /**
   * Must be set before show() for the third button's text and opacity to change. isEnabled reads
   * it at any time.
   */
  fun setButtonEnabled(enabled: Boolean):  FlightPurchaseDetailBottomSheet {
    this.enabled = enabled

    return this
  }
}
