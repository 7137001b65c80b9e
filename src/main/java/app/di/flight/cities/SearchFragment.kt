/*
 * Builds a flight search form in code and keeps a FlightInfo, read from the fragment arguments, in
 * step with what the user picks. buildLayout assigns every view field, so setUp and the listeners
 * it attaches can only run once onCreateView has returned. setUp then fills the passenger rows,
 * seeds one adult and applies the trip type. Origin and destination arrive through
 * onActivityResult, and dates arrive through onDateSet, where Calendar.YEAR and Calendar.MONTH
 * serve as target tags rather than calendar fields. Each of these paths writes to searchInfo and
 * to the matching view, so a null searchInfo leaves the form showing values that are stored
 * nowhere.
 */
package app.di.flight.cities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import app.ui.widget.LayoutParamsFactory
import app.ui.widget.PassengerType
import app.ui.widget.TripType
import app.flight.booking.model.Airport
import app.flight.booking.model.FlightInfo
import app.flight.booking.model.PassengerRequest
import app.ui.base.fragment.BaseFragment
import app.util.ResourceUtils
import app.util.ViewExtensions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ir.mimelin.android.R
import ir.mimelin.android.widget.ClickableTextView
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.PassengerCountView
import ir.mimelin.android.widget.TripTypeView
import java.util.Calendar
import java.util.Locale
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.verticalPadding
import com.alirezaafkar.sundatepicker.components.DateItem
import com.alirezaafkar.sundatepicker.components.JDF
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener

/**
 * Acts as the presenter's view and as the date picker's callback. Because the fragment is itself
 * the DateSetListener, onActivityResult can also call onDateSet directly.
 */
class SearchFragment : BaseFragment(), FlightFormMvpView, DateSetListener {

    /**
     * Tag for the airport picker result. onActivityResult ignores any result whose request code
     * differs from this value, and any result whose result code is not RESULT_OK.
     */
    val requestCode = 1020
    /**
     * Fragment-side copies of the chosen dates, used only to build the text shown in the date
     * fields. searchInfo holds its own FlightDate objects, which onDateSet sets from the same
     * numbers.
     */
    private val departureDate = DateSelector()
    private val returnDate = DateSelector()

    /**
     * Read from the "info" argument in onCreate. It stays null when the argument is missing or is
     * not a FlightInfo, and then every searchInfo?. write in this class is skipped without notice.
     */
    var searchInfo: FlightInfo? = null
    private var isReady = false
    /**
     * Must be assigned from outside before onViewCreated. Otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: FlightFormView<FlightFormMvpView>

    // Views
    private lateinit var flRootLayout: ConstraintLayout
    /**
     * Every view field from here down is first assigned in buildLayout. Touching one before
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var sv: ScrollView
    private lateinit var llScrollViewContainer: LinearLayout
    lateinit var tripTypeView: TripTypeView
    private lateinit var flOriginDestinationContainer: FrameLayout
    private lateinit var btnSwap: FloatingActionButton
    lateinit var etOrigin: ClickableTextView
    lateinit var etDestination: ClickableTextView
    lateinit var etDepartureDate: ClickableTextView
    lateinit var etReturnDate: ClickableTextView
    private lateinit var tvOriginTitle: HSTextView
    private lateinit var tvDestinationTitle: HSTextView
    private lateinit var tvPassengersTitle: HSTextView
    private lateinit var tvDepartureDateTitle: HSTextView
    private lateinit var tvReturnDateTitle: HSTextView
    lateinit var passengerCountViewAdult: PassengerCountView
    lateinit var passengerCountViewChild: PassengerCountView
    lateinit var passengerCountViewInfant: PassengerCountView
    private lateinit var llButtonContainer: LinearLayout
    private lateinit var btnSubmit: HSButton
    private lateinit var shadow: View

    companion object Factory {
        /**
         * The "info" key must match the key read in onCreate. putSerializable requires FlightInfo
         * to be Serializable.
         */
        fun newInstance(info: FlightInfo) = SearchFragment().apply {
            arguments = Bundle().apply {
                putSerializable("info", info)
            }
        }
    }

    /**
     * Extends the picker's DateItem so that the year, month and day stored through setDate can be
     * turned into display text. Being inner, each instance holds a reference to the fragment.
     * Locale.US keeps the %d year in ASCII digits whatever the device locale.
     */
    inner class DateSelector : DateItem() {
        /**
         * The year is printed unpadded, while month and day get a leading zero below 10, so 7 becomes
         * "07" and 12 stays "12".
         */
        val formattedDate: String
            get() = String.format(Locale.US, "%d-%s-%s",
                    year,
                    if (month < 10) "0${month}" else month.toString(),
                    if (day < 10) "0${day}" else day.toString())
    }

    /**
     * Sets the mode of the origin and destination fields from searchInfo. Nothing is reset when a
     * value is null, so a field keeps its previous mode. When both are set and compare equal
     * through Airport.equals, as when the same airport is picked on both sides, the destination
     * goes to error mode and a message is shown instead.
     */
    fun updateFieldStates() {

        if (searchInfo?.origin != null)
            etOrigin.setSelectedMode()

        if (searchInfo?.destination != null) {
            if (searchInfo?.destination == searchInfo?.origin) {
                etDestination.setErrorMode()
                showResMessage(R.string.error_destination_is_equal_with_origin)
            } else
                etDestination.setSelectedMode()
        }
    }

    /**
     * Both branches clear the stored and shown return date. Any switch of trip type, and the call
     * from setUp, drop a return date that was already chosen, including one that came in
     * through the arguments.
     */
    fun updateReturnDateVisibility() {
        // Only ONE_WAY and ROUND_TRIP are handled; any other state changes nothing.
        // beginDelayedTransition is called before the visibility changes because it records the
        // starting layout, which lets the hide or show animate inside the scroll container.
        if (tripTypeView.currentState == TripType.ONE_WAY) {
            TransitionManager.beginDelayedTransition(llScrollViewContainer)
            etReturnDate.visibility = View.GONE
            tvReturnDateTitle.visibility = View.GONE

            searchInfo?.returnDate = null
            etReturnDate.text = ""
        } else if (tripTypeView.currentState == TripType.ROUND_TRIP) {
            TransitionManager.beginDelayedTransition(llScrollViewContainer)
            etReturnDate.visibility = View.VISIBLE
            tvReturnDateTitle.visibility = View.VISIBLE
            etReturnDate.text = ""
            searchInfo?.returnDate = null
        }
    }

    /**
     * Either airport may come back alone and is then stored and shown by itself. Extras that are
     * missing or are not an Airport become null through the safe casts and are skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val origin: Airport? = data?.getSerializableExtra("origin") as? Airport
            val destination: Airport? = data?.getSerializableExtra("destination") as? Airport

            if (origin != null) {
                searchInfo?.origin = origin
                etOrigin.text = origin.region
            }
            if (destination != null) {
                searchInfo?.destination = destination
                etDestination.text = destination.region
            }
            // Only when both airports arrive is the departure date written again, replacing any
            // date picked before. The values come from JDF's iranianDay, iranianMonth and
            // iranianYear for the current calendar. Target Calendar.YEAR routes the call to the
            // departure branch.
            if (origin != null && destination != null) {
                val calendar = Calendar.getInstance()
                val currentDate = JDF(calendar)
                onDateSet(
                        Calendar.YEAR,
                        null,
                        currentDate.iranianDay,
                        currentDate.iranianMonth,
                        currentDate.iranianYear)
            }
            // Runs whether or not an airport came back, so field modes and the same-airport check
            // follow searchInfo after every accepted result.
            updateFieldStates()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so searchInfo is already set when the views are
        // built. The as? cast yields null instead of throwing when the key is absent.
        searchInfo = arguments?.getSerializable("info") as? FlightInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the inflater's context is used; buildLayout returns an unattached root view.
        return buildLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment passes itself to the presenter through FlightFormMvpView before the base
        // class handles the view.
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.hideLoading()
        super.onDestroyView()
    }

    /**
     * Seeds the form once the views exist. An empty adult list gets one ADULT request first, so
     * the adult row shows at least one whenever the list exists; a null list is left alone and the
     * row shows 0. Trip type and return-date visibility are applied before any click listener is
     * attached.
     */
    override fun setUp(view: View) {

        // At the beginning, there is one -adult-  passenger
        if (searchInfo?.adultPassengers?.isEmpty() == true)
            searchInfo?.adultPassengers?.add(PassengerRequest().apply {
                passengerType = PassengerType.ADULT.value
            })

        // A missing trip type falls back to ONE_WAY, which hides the return date in the later
        // updateReturnDateVisibility call.
        tripTypeView.setState(searchInfo?.tripType ?: TripType.ONE_WAY, false)

        // set passenger views
        val adultTitle = getString(R.string.adult_passenger)
        val adultSubTitle = getString(R.string.greater_than_12_years)
        passengerCountViewAdult.setValues(adultTitle, adultSubTitle, R.drawable.ic_passenger_adult)

        val childTitle = getString(R.string.child_passenger)
        val childSubTitle = getString(R.string.between_2_and_12_years)
        passengerCountViewChild.setValues(childTitle, childSubTitle, R.drawable.ic_passenger_child)

        val infantTitle = getString(R.string.infant_passenger)
        val infantSubTitle = getString(R.string.between_10_days_and_2_years)
        passengerCountViewInfant.setValues(infantTitle, infantSubTitle, R.drawable.ic_passenger_infant)

        // set passenger views count
        val adultCount = searchInfo?.adultPassengers?.size ?: 0
        passengerCountViewAdult.setCount(adultCount, 1)
        val childCount = searchInfo?.childPassengers?.size ?: 0
        passengerCountViewChild.setCount(childCount)
        val infantCount = searchInfo?.infantPassengers?.size ?: 0
        passengerCountViewInfant.setCount(infantCount)

        // etReturnDate is not hidden in buildLayout, so this call is what hides it for one-way
        // trips and shows both return views for round trips.
        updateReturnDateVisibility()
        // Listeners
        tripTypeView.setOnClickListener(ResetClickListener(this))
        // Each listener receives the fragment itself, so it can reach searchInfo and the public
        // view fields.
        etOrigin.setOnClickListener(OriginClickListener(this))
        etDestination.setOnClickListener(DestinationClickListener(this))
        etDepartureDate.setOnClickListener(DepartureDateClickListener(this))
        etReturnDate.setOnClickListener(ReturnDateClickListener(this))
        passengerCountViewAdult.setOnButtonClickListener(AdultCountListener(this))
        passengerCountViewChild.setOnButtonClickListener(ChildCountListener(this))
        passengerCountViewInfant.setOnButtonClickListener(PassengerCountListener(this))
        btnSubmit.setOnClickListener(SearchClickListener(this))
        btnSwap.setOnClickListener(ToggleFormClickListener(this))

        presenter.showRetry()
    }

    /**
     * Date picker callback: target 1 sets the departure date, target 2 the return date.
     */

    override fun onDateSet(target: Int, calendar: Calendar?, year: Int, month: Int, day: Int) {
        // Targets other than Calendar.YEAR and Calendar.MONTH are ignored. The calendar argument
        // is never read, which is why onActivityResult can pass null.
        when (target) {
        // Set date for departure
            Calendar.YEAR -> {
                departureDate.setDate(year, month, day)
                // Inside apply the receiver is FlightInfo, so departureDate names the FlightInfo
                // property. The fragment's departureDate is a val and is not replaced.
                searchInfo?.apply {
                    departureDate = FlightInfo.FlightDate().apply {
                        this.setDate(year, month, day)
                    }
                }
                // Outside apply, departureDate is the fragment's DateSelector again. Year 1234,
                // month 3, day 9 gives "1234-03-09" here, and the field is then marked as chosen.
                etDepartureDate.text = departureDate.formattedDate
                etDepartureDate.setSelectedMode()
            }
        // Set date for return
            Calendar.MONTH -> {
                returnDate.setDate(year, month, day)
                // The same receiver rule applies: returnDate here is the FlightInfo property, not
                // the fragment's DateSelector.
                searchInfo?.apply {
                    returnDate = FlightInfo.FlightDate().apply {
                        setDate(year, month, day)
                    }
                }
                etReturnDate.text = returnDate.formattedDate
                etReturnDate.setSelectedMode()
            }
        }
    }

    /**
     * This method simply build the layout programmatically
     */

    fun buildLayout(context: Context): View {

        // 1: Initialize Views

        flRootLayout = ConstraintLayout(context).apply {
            // ConstraintSet connects views by id, so the root and every constrained child get a
            // generated id.
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A clickable root consumes touches that reach it instead of letting them pass to
            // whatever lies beneath.
            isClickable = true
            setBackgroundColor(ResourceUtils.getColorInt(context, R.color.grey_10))
        }

        sv = ScrollView(context).apply {
            id = View.generateViewId()
        }

        llScrollViewContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            ViewExtensions.setPaddings(this, 0, 0, 0, 64)
            // With clipToPadding off, children still draw across the bottom padding, which only
            // adds scrollable space after the last passenger row.
            clipToPadding = false
        }

        tripTypeView = TripTypeView(context)

        // Origin
        tvOriginTitle = HSTextView(context,
                typeface = R.font.neu_haas_grotesk_bold,
                fontSize = 12f,
                textColor = R.color.hintformGray).apply {
            setText(R.string.from_select)
        }
        etOrigin = ClickableTextView(context, R.drawable.ic_plane_departure, R.color.colorPrimary).apply {
            hintResource = R.string.origin_hint
            gravity = Gravity.CENTER
            verticalPadding = ResourceUtils.dipToPixels(16)
        }

        // Destination
        tvDestinationTitle = HSTextView(context,
                typeface = R.font.neu_haas_grotesk_bold,
                fontSize = 12f,
                textColor = R.color.hintformGray).apply {
            setText(R.string.to_select)
        }
        etDestination = ClickableTextView(context, R.drawable.ic_plane_arrival, R.color.colorPrimary).apply {
            hintResource = R.string.destination_hint
            gravity = Gravity.CENTER
            verticalPadding = ResourceUtils.dipToPixels(16)
        }

        btnSwap = FloatingActionButton(context).apply {
            compatElevation = ResourceUtils.dipToPixelsAsFloat(4)
            size = FloatingActionButton.SIZE_MINI
            setImageDrawable(ResourceUtils.getDrawable(context, R.drawable.ic_action_refresh))
            supportImageTintList = ColorStateList.valueOf(Color.WHITE)
            supportBackgroundTintList = ColorStateList.valueOf(ResourceUtils.getColorInt(context, R.color.colorPrimary))
        }

        // Departure Date
        tvDepartureDateTitle = HSTextView(context,
                typeface = R.font.neu_haas_grotesk_bold,
                fontSize = 12f,
                textColor = R.color.hintformGray).apply {
            setText(R.string.departure)
        }

        // Return Date
        tvReturnDateTitle = HSTextView(context,
                typeface = R.font.neu_haas_grotesk_bold,
                fontSize = 12f,
                textColor = R.color.hintformGray).apply {
            setText(R.string.return_date)
            // Only the title starts hidden. updateReturnDateVisibility in setUp sets both
            // return-date views for the current trip type.
            visibility = View.GONE
        }

        // Passenger Section
        tvPassengersTitle = HSTextView(context,
                typeface = R.font.neu_haas_grotesk_bold,
                fontSize = 12f,
                textColor = R.color.hintformGray).apply {
            setText(R.string.passengers)
        }

        etDepartureDate = ClickableTextView(context, R.drawable.ic_calendar_departure, R.color.colorPrimary).apply {
            hintResource = R.string.departure_date_hint
            gravity = Gravity.CENTER
            verticalPadding = ResourceUtils.dipToPixels(16)
        }

        etReturnDate = ClickableTextView(context, R.drawable.ic_calendar_departure, R.color.colorPrimary).apply {
            hintResource = R.string.return_date_hint
            gravity = Gravity.CENTER
            verticalPadding = ResourceUtils.dipToPixels(16)
        }

        passengerCountViewAdult = PassengerCountView(context)
        passengerCountViewChild = PassengerCountView(context)
        passengerCountViewInfant = PassengerCountView(context)

        // A FrameLayout lets btnSwap overlap the stacked origin and destination rows. It is added
        // after the column, so it is drawn on top.
        flOriginDestinationContainer = FrameLayout(context)
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tvOriginTitle, LayoutParamsFactory.linear(LayoutParamsFactory.MATCH_PARENT, 24).apply {
                topMargin = ResourceUtils.dipToPixels(16)
                rightMargin = ResourceUtils.dipToPixels(16)
            })
            addView(etOrigin, LayoutParamsFactory.linear(LayoutParamsFactory.MATCH_PARENT, 48).apply {
                leftMargin = ResourceUtils.dipToPixels(16)
                rightMargin = ResourceUtils.dipToPixels(16)
            })
            addView(tvDestinationTitle, LayoutParamsFactory.linear(LayoutParamsFactory.MATCH_PARENT, 24).apply {
                topMargin = ResourceUtils.dipToPixels(24)
                rightMargin = ResourceUtils.dipToPixels(16)
            })
            addView(etDestination, LayoutParamsFactory.linear(LayoutParamsFactory.MATCH_PARENT, 48).apply {
                leftMargin = ResourceUtils.dipToPixels(16)
                rightMargin = ResourceUtils.dipToPixels(16)
                bottomMargin = ResourceUtils.dipToPixels(16)
            })
        }
        flOriginDestinationContainer.addView(container, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT.toFloat()))

        // LEFT with CENTER_VERTICAL places the button at the left edge, vertically centred in the
        // frame and shifted by the top margin.
        flOriginDestinationContainer.addView(btnSwap, LayoutParamsFactory.createFrameParams(LayoutParamsFactory.WRAP_CONTENT, LayoutParamsFactory.WRAP_CONTENT, Gravity.LEFT or Gravity.CENTER_VERTICAL).apply {
            topMargin = ResourceUtils.dipToPixels(18)
            leftMargin = ResourceUtils.dipToPixels(16)
        })

        llScrollViewContainer.apply {
            val match: Int = ViewGroup.LayoutParams.MATCH_PARENT
            val wrap: Int = ViewGroup.LayoutParams.WRAP_CONTENT

            addView(tripTypeView, LayoutParamsFactory.linear(LayoutParamsFactory.WRAP_CONTENT, LayoutParamsFactory.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = ResourceUtils.dipToPixels(16)
                bottomMargin = ResourceUtils.dipToPixels(16)
            })

            addView(flOriginDestinationContainer, LayoutParamsFactory.linear(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT))

            addView(tvDepartureDateTitle, LayoutParamsFactory.linear(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT).apply {
                topMargin = ResourceUtils.dipToPixels(8)
                rightMargin = ResourceUtils.dipToPixels(16)
            })

            addView(etDepartureDate, LayoutParamsFactory.linear(LayoutParamsFactory.MATCH_PARENT, 48).apply {
                leftMargin = ResourceUtils.dipToPixels(16)
                rightMargin = ResourceUtils.dipToPixels(16)
            })

            addView(tvReturnDateTitle, LayoutParamsFactory.linear(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT).apply {
                topMargin = ResourceUtils.dipToPixels(24)
                rightMargin = ResourceUtils.dipToPixels(16)
            })

            addView(etReturnDate, LayoutParamsFactory.linear(LayoutParamsFactory.MATCH_PARENT, 48).apply {
                leftMargin = ResourceUtils.dipToPixels(16)
                rightMargin = ResourceUtils.dipToPixels(16)
            })

            addView(tvPassengersTitle, LayoutParamsFactory.linear(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT).apply {
                topMargin = ResourceUtils.dipToPixels(24)
                rightMargin = ResourceUtils.dipToPixels(16)
            })

            addView(passengerCountViewAdult, LinearLayout.LayoutParams(match, wrap).apply {
                topMargin = ResourceUtils.dipToPixels(16)
                leftMargin = ResourceUtils.dipToPixels(8)
                rightMargin = ResourceUtils.dipToPixels(8)
            })

            addView(passengerCountViewChild, LinearLayout.LayoutParams(match, wrap).apply {
                leftMargin = ResourceUtils.dipToPixels(8)
                rightMargin = ResourceUtils.dipToPixels(8)
            })

            addView(passengerCountViewInfant, LinearLayout.LayoutParams(match, wrap).apply {
                leftMargin = ResourceUtils.dipToPixels(8)
                rightMargin = ResourceUtils.dipToPixels(8)
            })
        }
        // A ScrollView accepts a single direct child, so every form row lives in
        // llScrollViewContainer.
        sv.addView(llScrollViewContainer, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        shadow = View(context).apply {
            id = View.generateViewId()
            setBackgroundResource(R.drawable.toolbar_shadow)
        }

        // The bar centres its button vertically within the fixed height it is given in the root
        // layout.
        llButtonContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            clipToPadding = false
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        btnSubmit = HSButton(context, R.attr.buttonStyle, R.string.search).apply {
            setBackColor(R.color.secondaryColor)
            setTextColor(Color.WHITE)
        }
        llButtonContainer.addView(btnSubmit, LayoutParamsFactory.linear(
                LayoutParamsFactory.MATCH_PARENT, 48).apply {
            leftMargin = ResourceUtils.dipToPixels(16)
            rightMargin = ResourceUtils.dipToPixels(16)
        })
        // 2: Begin building the layout
        flRootLayout.apply {
            // A size of zero means match-constraints, so the scroll view's width and height come
            // entirely from the connections below. The bar and the shadow take their width the
            // same way.
            addView(sv, ConstraintLayout.LayoutParams(0, 0))
            addView(llButtonContainer, ConstraintLayout.LayoutParams(0, ResourceUtils.dipToPixels(78)))
            addView(shadow, ConstraintLayout.LayoutParams(0, ResourceUtils.dipToPixels(3)))

            // Apply constraints
            var constraintSet = ConstraintSet()
            // Each pass clones the current layout, adds connections and applies them, so later
            // passes keep the earlier ones. This pass pins the button bar across the bottom edge.
            constraintSet.clone(this)
            constraintSet.connect(llButtonContainer.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 0)
            constraintSet.connect(llButtonContainer.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, 0)
            constraintSet.connect(llButtonContainer.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 0)
            constraintSet.applyTo(this)

            constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.connect(sv.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 0)
            constraintSet.connect(sv.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 0)
            constraintSet.connect(sv.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, 0)
            // Tying the bottom to the bar's top makes the scroll view fill from the top down to
            // the bar, so its last rows never slide under the button bar.
            constraintSet.connect(sv.id, ConstraintSet.BOTTOM, llButtonContainer.id, ConstraintSet.TOP, 0)
            constraintSet.applyTo(this)

            constraintSet = ConstraintSet()
            constraintSet.clone(this)
            // The shadow strip sits directly above the bar. It was added after the scroll view, so
            // it is drawn over the scroll view's bottom edge rather than under it.
            constraintSet.connect(shadow.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 0)
            constraintSet.connect(shadow.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, 0)
            constraintSet.connect(shadow.id, ConstraintSet.BOTTOM, llButtonContainer.id, ConstraintSet.TOP, 0)
            constraintSet.applyTo(this)
        }

        // The root is returned unattached, and onCreateView hands it on as the fragment's view.
        return flRootLayout
    }

}
