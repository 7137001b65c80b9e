/*
 * Shows one row per passenger of a flight booking and lets the user fill in or pick the details
 * for each row. The booking's FlightInfo arrives through the fragment arguments. The
 * PassengersView callbacks then supply the data: setPriceSummary builds the rows and setPassengers
 * fills the list of saved passengers. Tapping a row's label opens SelectInformationActivity for a
 * result, and onActivityResult hands the returned passenger to fillPassenger, which writes it into
 * info and redraws that row. The row's button opens a bottom sheet of saved passengers of the same
 * type.
 */
package ir.mimelin.android.ui.evrato.flight.passengers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.flight.passengers.PassengerChangeListener
import app.di.flight.passengers.PassengersPresenter
import app.di.flight.passengers.PassengersView
import app.di.flight.passengers.PriceDetailsClickListener
import app.di.flight.passengers.SubmitClickListener
import app.flight.booking.model.FlightInfo
import app.flight.booking.model.PassengerDataInputResponse
import app.flight.booking.model.PassengerDataInputResponse.PassengerDataInput
import app.flight.booking.model.PassengerRequest
import app.flight.booking.model.PassengerResponse
import app.ui.base.fragment.BaseFragment
import app.ui.sheet.SelectPassengerBottomSheet
import app.ui.widget.LayoutParamsFactory
import app.ui.widget.PassengerType
import app.util.Logger
import app.util.ResourceUtils
import app.util.setPaddings
import app.util.setSimpleRippleBackground
import app.util.toSpannablePrice
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.flight.passengers.info.SelectInformationActivity
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.PassengerItemView
import java.io.Serializable

/**
 * Acts as the PassengersView, so the view callbacks below are where the screen receives its data
 * and its price summary.
 */
class PassengersInformationFragment() : BaseFragment(), PassengersView {
    companion object Factory {
        /**
         * Stores the FlightInfo under the key "info", which onCreate reads back, so this is the
         * way to get a fragment that has a booking to show.
         */
        fun newInstance(info: FlightInfo): PassengersInformationFragment {
            val args = Bundle()
            args.putSerializable("info", info)
            val fragment = PassengersInformationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var rootLayout: ConstraintLayout
    lateinit var rvResults: RecyclerView

    lateinit var llSubmit: LinearLayout
    lateinit var totalPriceView: TotalPriceView
    lateinit var btnSubmit: HSButton
    lateinit var shadow: View

    /**
     * Stays null if the "info" argument is missing or is not a FlightInfo, but setUp,
     * fillPassenger and onBindViewHolder dereference it with !!.
     */
    var info: FlightInfo? = null
    /**
     * Assigned inside createLayout when the RecyclerView's adapter is built, so it is null until
     * the view has been created.
     */
    var adapter: PassengerAdapter? = null
    var loaded: Boolean = false

    lateinit var presenter: PassengersPresenter<PassengersView>

    /**
     * Holds the saved passengers the user can pick from; whether it is empty decides whether each
     * row shows its button.
     */
    private val passengers = ArrayList<PassengerResponse>()
    /**
     * Replaces the contents of the existing list instead of swapping the reference, then rebinds
     * every row so each row's button visibility follows the new list.
     */
    override fun setPassengers(passengers: ArrayList<PassengerResponse>) {
        this.passengers.clear()
        this.passengers.addAll(passengers)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only handles request code 10001, the code onLabelClick starts SelectInformationActivity
     * with; any other code, a non-OK result or a result missing either extra is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10001) {
            Logger.log("PassengersInformationFragment , 1")
            if (resultCode == Activity.RESULT_OK) {
                Logger.log("PassengersInformationFragment , 2")
                if (data != null && data.extras != null && data.extras!!.containsKey("position") && data.extras!!.containsKey(
                        "passenger"
                    )
                ) {
                    Logger.log("PassengersInformationFragment , 3")
                    val passenger = data.getSerializableExtra("passenger") as? PassengerRequest
                    // -1 is the fallback for a missing position, and the check below treats it as
                    // "no row".
                    val position = data.getIntExtra("position", -1)
                    // Every needed object has to be present before fillPassenger runs, because
                    // that method dereferences info and adapter with !!.
                    if (info != null && adapter != null && position != -1 && passenger != null) {
                        fillPassenger(position, passenger)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes this screen's presenter to the hosting activity; baseActivity may be null, and
        // then the call is skipped.
        baseActivity?.presenter = presenter
        // Reads back what newInstance stored; a wrong or missing argument yields null, not an
        // exception.
        this.info = arguments?.getSerializable("info") as? FlightInfo
        Logger.log("PassengersInformationFragment, info is $info")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole hierarchy is built in code, so there is no layout resource to inflate.
        return createLayout(inflater.context)
    }

    override fun onDestroyView() {
        // Hides any loading indicator the presenter is still showing before the view goes away.
        presenter.hideLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Asks the presenter to load this screen's data as soon as the view exists, before the
        // base class handles the same callback.
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Builds the list, the bottom submit panel and the shadow between them; each view gets a
     * generated id because ConstraintSet connects views by id.
     */
    private fun createLayout(context: Context): View {
        rootLayout = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            isClickable = true
            setBackgroundColor(ResourceUtils.getColorInt(context, R.color.background))
        }
        rvResults = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The same adapter instance is attached to the list and kept in the fragment field, so
            // setPriceSummary and fillPassenger update what is on screen.
            adapter = PassengerAdapter(context).apply {
                this@PassengersInformationFragment.adapter = this
            }
            setPaddings(0, 0, 0, 32)
            // With clipToPadding off, the bottom padding only adds space after the last row, and
            // rows still scroll through the padded area.
            clipToPadding = false
        }
        llSubmit = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            setPaddings(16, 16, 16, 16)
            clipToPadding = false
            setBackgroundColor(Color.WHITE)
        }
        shadow = View(context).apply {
            id = View.generateViewId()
            setBackgroundResource(R.drawable.background_top_shadow)
        }

        totalPriceView = TotalPriceView(context)
        btnSubmit = HSButton(
            context = context,
            buttonType = R.attr.buttonFilledStyle,
            textRes = R.string.next
        ).apply {
            setBackColor(R.color.colorPrimary3)
        }

        llSubmit.addView(
            totalPriceView,
            LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, LayoutParamsFactory.wrapContent)
        )
        llSubmit.addView(
            btnSubmit,
            LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent, 48).apply {
                topMargin = ResourceUtils.dpToPixels(16)
            }
        )
        // Children are drawn in the order they are added, so the shadow, added last, draws over
        // the bottom edge of the list.
        rootLayout.addView(llSubmit, ConstraintLayout.LayoutParams(-1, 0))
        // A height of 0 makes the constraints set the height; the list is then stretched from the
        // top of the screen to the top of the submit panel.
        rootLayout.addView(rvResults, ConstraintLayout.LayoutParams(-1, 0))
        rootLayout.addView(
            shadow,
            ConstraintLayout.LayoutParams(-1, ResourceUtils.dpToPixels(3))
        )
        // Submit panel is pinned to the bottom of the screen
        ConstraintSet().apply {
            // Each set clones the current state of the layout before adding its connections, so
            // the three sets applied in turn keep each other's constraints.
            clone(rootLayout)
            connect(llSubmit.id, LEFT, rootLayout.id, LEFT, 0)
            connect(llSubmit.id, RIGHT, rootLayout.id, RIGHT, 0)
            connect(llSubmit.id, BOTTOM, rootLayout.id, BOTTOM, 0)
            applyTo(rootLayout)
        }
        // Shadow sits directly above the submit panel
        ConstraintSet().apply {
            clone(rootLayout)
            connect(shadow.id, LEFT, rootLayout.id, LEFT, 0)
            connect(shadow.id, RIGHT, rootLayout.id, RIGHT, 0)
            connect(shadow.id, BOTTOM, llSubmit.id, TOP, 0)
            applyTo(rootLayout)
        }
        // List fills the space above the submit panel
        ConstraintSet().apply {
            // The list is tied to the panel's top rather than the screen's bottom, so the last
            // rows are never hidden behind the panel.
            clone(rootLayout)
            connect(rvResults.id, LEFT, rootLayout.id, LEFT, 0)
            connect(rvResults.id, RIGHT, rootLayout.id, RIGHT, 0)
            connect(rvResults.id, TOP, rootLayout.id, TOP, 0)
            connect(rvResults.id, BOTTOM, llSubmit.id, TOP, 0)
            applyTo(rootLayout)
        }
        return rootLayout
    }

    override fun setUp(view: View) {
        // Needs info to be non-null; the presenter gets the booking reference, and its pending
        // state is cleared before the screen is used.
        presenter.showItemRef(info!!)
        presenter.clearPending()

        // The total is turned into a string and then styled as a price; this text is not
        // recalculated when passengers change.
        totalPriceView.setValue(info!!.getTotalPrice().toString().toSpannablePrice())
        totalPriceView.setOnClickListener(PriceDetailsClickListener(this))
        btnSubmit.setOnClickListener(SubmitClickListener(this))
    }

    /**
     * Turns a list position into the passenger's type and its index within that type, stores the
     * passenger in info, and marks the row as done; position has to be a valid index into rows.
     */
    fun fillPassenger(
        position: Int,
        passenger: PassengerRequest
    ) {
        info!!.apply {
            adapter!!.apply {
                setPassenger(
                    rows[position].type,
                    rows[position].passengerPosition,
                    passenger
                )
                // The row counts as filled and editable after a result, whatever the earlier
                // validate call returned for it.
                rows[position].isChecked = true
                rows[position].canEdit = true
                // Rebinds only this row, which re-reads the name from info and updates the icon
                // and label state.
                notifyItemChanged(position)
            }
        }

    }

    /**
     * Stores the request numbers on info and appends one row per passenger: all adults, then
     * children, then infants. With 2 adults and 1 child, rows 0 and 1 are adults with
     * passengerPosition 0 and 1, and row 2 is the child with passengerPosition 0.
     */
    override fun setPriceSummary(data: PassengerDataInputResponse.PassengerDataInputResponseData) {
        info?.apply {
            this.departureRequestNumber = data.departureRequestNumber
            this.returnRequestNumber = data.returnRequestNumber

            // first throws NoSuchElementException when no data input has the ADULT type, so the
            // response must include one whenever there are adult passengers.
            for ((i: Int, flightPassenger: PassengerRequest) in adultPassengers.orEmpty()
                .withIndex()) {
                adapter?.apply {
                    // Each row gets its own copy of the data input, while validate is checked
                    // against the shared original; that one result sets both isChecked and
                    // canEdit.
                    addRow(
                        PassengerRow(
                            type = PassengerType.ADULT.value,
                            dataInputs = data.passengerDataInputs.first { it.passengerType == PassengerType.ADULT.value }
                                .copy(),
                            passengerPosition = i,
                            isChecked = flightPassenger.validate(
                                data.passengerDataInputs.first { it.passengerType == PassengerType.ADULT.value }
                            ),
                            canEdit = flightPassenger.validate(
                                data.passengerDataInputs.first { it.passengerType == PassengerType.ADULT.value }
                            )
                        )
                    )
                }
            }
            // Same as the adult loop, but with CHILD inputs and positions counted from 0 within
            // the child list.
            for ((i: Int, flightPassenger: PassengerRequest) in childPassengers.orEmpty()
                .withIndex()) {
                adapter?.apply {
                    addRow(
                        PassengerRow(
                            type = PassengerType.CHILD.value,
                            dataInputs = data.passengerDataInputs.first { it.passengerType == PassengerType.CHILD.value }
                                .copy(),
                            passengerPosition = i,
                            isChecked = flightPassenger.validate(
                                data.passengerDataInputs.first { it.passengerType == PassengerType.CHILD.value }
                            ),
                            canEdit = flightPassenger.validate(
                                data.passengerDataInputs.first { it.passengerType == PassengerType.CHILD.value }
                            )

                        )
                    )
                }
            }
            // Same again for infants; these rows come after all adult and child rows.
            for ((i: Int, flightPassenger: PassengerRequest) in infantPassengers.orEmpty()
                .withIndex()) {
                adapter?.apply {
                    addRow(
                        PassengerRow(
                            type = PassengerType.INFANT.value,
                            dataInputs = data.passengerDataInputs.first { it.passengerType == PassengerType.INFANT.value }
                                .copy(),
                            passengerPosition = i,
                            isChecked = flightPassenger.validate(
                                data.passengerDataInputs.first { it.passengerType == PassengerType.INFANT.value }
                            ),
                            canEdit = flightPassenger.validate(
                                data.passengerDataInputs.first { it.passengerType == PassengerType.INFANT.value }
                            )
                        )
                    )
                }
            }
        }
    }

    // One list row per passenger slot of the booking
    class PassengerRow(
        val type: String = "",
        val dataInputs: PassengerDataInput? = null,
        val passengerPosition: Int = 1,
        var isChecked: Boolean = false,
        var canEdit: Boolean = false
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            // Identical references are equal at once; otherwise all five fields must match,
            // including the mutable isChecked and canEdit.
            return if (this !== other)
                ((other is PassengerRow) && type == other.type && dataInputs == other.dataInputs && passengerPosition == other.passengerPosition && isChecked == other.isChecked && canEdit == other.canEdit)
            else true
        }

        override fun hashCode(): Int {
            // Mixes the same five fields with the usual multiply-by-31 pattern; a null dataInputs
            // adds 0 through Kotlin's nullable hashCode.
            var result = type.hashCode()
            result = 31 * result + (dataInputs.hashCode())
            result = 31 * result + passengerPosition
            result = 31 * result + (if (isChecked) 1 else 0)
            result = 31 * result + (if (canEdit) 1 else 0)
            return result
        }

        override fun toString(): String =
            "PassengerRow(type=$type, dataInputs=$dataInputs, passengerPosition=$passengerPosition, isChecked=$isChecked, canEdit=$canEdit)"

    }

    /**
     * An inner class so it can read info and passengers and call the fragment's
     * startActivityForResult.
     */
    inner class PassengerAdapter(val context: Context) :
        RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder>() {
        val tag = "PassengerInformationAdapter"

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PassengerViewHolder {
            val view = PassengerItemView(context)
            return PassengerViewHolder(view)
        }

        /**
         * Its order is the order setPriceSummary appended in, and fillPassenger maps a list
         * position back to a passenger by indexing this list.
         */
        val rows = ArrayList<PassengerRow>()

        /**
         * Picks the title format and icon by row type and reads the name from info's list at
         * passengerPosition, so that list has to exist and be long enough. Shown numbers start at
         * 1: passengerPosition 0 appears as 1. An unknown type gets empty texts and icon id 0.
         */
        override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
            Logger.log("$tag onBindViewHolder $position ${rows[position]}")
            val tvName: String
            val tvTitle: String
            val resId: Int = when (rows[position].type) {
                PassengerType.ADULT.value -> {
                    tvTitle =
                        context.getString(R.string.pc_format, rows[position].passengerPosition + 1)
                    tvName = info!!.adultPassengers!![rows[position].passengerPosition].fullName
                    R.drawable.ic_user_
                }
                PassengerType.CHILD.value -> {
                    tvTitle =
                        context.getString(R.string.pe_format, rows[position].passengerPosition + 1)
                    tvName = info!!.childPassengers!![rows[position].passengerPosition].fullName
                    R.drawable.ic_child
                }
                PassengerType.INFANT.value -> {
                    tvTitle =
                        context.getString(R.string.pi_format, rows[position].passengerPosition + 1)
                    tvName = info!!.infantPassengers!![rows[position].passengerPosition].fullName
                    R.drawable.ic_baby_
                }
                else -> {
                    tvTitle = ""
                    tvName = ""
                    0
                }
            }
            (holder.itemView as? PassengerItemView)?.setData(
                title = tvName,
                subTitle = tvTitle
            )
            (holder.itemView as? PassengerItemView)?.setIconDrawableRes(resId)
            (holder.itemView as? PassengerItemView)?.setIconSelected(rows[position].isChecked)
            (holder.itemView as? PassengerItemView)?.setLabelVisible(rows[position].canEdit)
            (holder.itemView as? PassengerItemView)?.setButtonVisible(passengers.isNotEmpty())
        }

        override fun getItemCount(): Int {
            return rows.size
        }

        /**
         * Every append refreshes the whole list, so building n rows triggers n full refreshes.
         */
        fun addRow(item: PassengerRow) {
            rows.add(item)
            notifyDataSetChanged()
        }

        inner class PassengerViewHolder constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView), PassengerItemView.Listener {
            /**
             * The holder registers itself as the item view's listener once, and the clicks below
             * use adapterPosition to find their row.
             */
            init {
                (itemView as? PassengerItemView)?.setListener(this)
            }

            /**
             * Sends the row itself, its list position and the passenger currently stored in info
             * for that slot; the activity is expected to echo back "position" and "passenger" with
             * code 10001, which onActivityResult checks for.
             */
            override fun onLabelClick() {

                startActivityForResult(
                    org.jetbrains.anko.internals.AnkoInternals.createIntent(requireActivity(), SelectInformationActivity::class.java, arrayOf())
                        .putExtra("info", rows[adapterPosition])
                        .putExtra("position", adapterPosition)
                        .putExtra(
                            "passenger",
                            info!!.getPassenger(
                                rows[adapterPosition].type,
                                rows[adapterPosition].passengerPosition
                            )
                        ),
                    10001
                )
            }

            override fun onButtonClick() {
                // Passes both the list position and the row type, so the bottom sheet offers only
                // matching passengers and the listener knows which row to fill.
                showPreviousPassengers(adapterPosition, rows[adapterPosition].type)
            }
        }
    }

    /**
     * Needs baseActivity to be non-null; the filter builds a new list, so the sheet never holds
     * the fragment's own passengers list.
     */
    private fun showPreviousPassengers(position: Int, type: String) {
        val bottomSheet = SelectPassengerBottomSheet(baseActivity!!)
        bottomSheet.setTitle(getString(R.string.select_passenger))
        bottomSheet.setItems(ArrayList(passengers.filter { it.passengerType == type }))
        // The listener gets the fragment and the row position, so a pick can be applied to that
        // row.
        bottomSheet.setOnItemClickListener(PassengerChangeListener(this, position))
        bottomSheet.show()
    }

    /**
     * The tappable total-price row shown above the submit button, with an arrow icon, the price
     * value and a price title.
     */
    class TotalPriceView constructor(context: Context) : LinearLayout(context) {

        /**
         * Assigned once in init and only replaced in text through setValue.
         */
        private val valueView: HSTextView

        fun setValue(price: CharSequence) {
            valueView.text = price
        }

        init {
            id = View.generateViewId()
            orientation = HORIZONTAL
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            setSimpleRippleBackground()

            valueView = HSTextView(
                context = context,
                typeface = R.font.font_value,
                fontSize = 14f,
                textColor = R.color.blue_dark
            ).apply {
                gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL

            }

            val moreView = ImageView(context).apply {
                setImageDrawable(ResourceUtils.getCompatDrawable(context, R.drawable.ic_next))
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setColorFilter(ResourceUtils.getColorInt(context, R.color.darkish_blue))
            }

            // The icon has a fixed 24 by 24 size with an 8 dp left margin and is centered
            // vertically.
            addView(
                moreView,
                LayoutParamsFactory.createLinearParams(
                    24,
                    24
                ).apply {
                    leftMargin = ResourceUtils.dpToPixels(8)
                    gravity = Gravity.CENTER_VERTICAL
                }
            )

            addView(
                valueView,
                LayoutParamsFactory.createLinearParams(
                    0,
                    LayoutParamsFactory.matchParent
                ).apply {
                    // Width 0 with weight 1 makes the value take all the width left over after the
                    // icon and the title.
                    weight = 1f
                }
            )
            addView(
                HSTextView(context, R.font.font_title, 13f, R.color.blue_grey_80).apply {
                    setText(R.string.title_price)
                    gravity = Gravity.CENTER_VERTICAL
                }, LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.wrapContent,
                    LayoutParamsFactory.matchParent
                ).apply {
                    rightMargin = ResourceUtils.dpToPixels(16)
                }
            )
        }

        /**
         * The row is always measured at exactly 48 dp tall whatever the parent asks for; the width
         * spec is passed on unchanged.
         */
        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int
        ) {
            super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(ResourceUtils.dpToPixels(48), View.MeasureSpec.EXACTLY)
            )
        }
    }
}
