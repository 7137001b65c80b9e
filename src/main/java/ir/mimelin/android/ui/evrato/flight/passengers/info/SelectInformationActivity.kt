/*
 * Shows a screen for editing one flight passenger's details and hands the edited data back through
 * the confirm and cancel listeners. onCreate builds the whole view tree in code with
 * buildContentView, then bindData reads the passenger and passenger row from the intent extras and
 * fills PassengerInformationView. The info view calls back here when the user wants a date picker.
 * Each picker's result comes back through onDateSet, which formats the chosen date and writes it
 * into the view. The lateinit view fields are shared state: buildContentView must assign them
 * before bindData or any callback reads them.
 */
package ir.mimelin.android.ui.evrato.flight.passengers.info

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.widget.LayoutParamsFactory
import app.util.ResourceUtils.getColorInt as colorInt
import app.util.ResourceUtils.getCompatDrawable as compatDrawable
import app.util.dpToPixels
import app.util.getActionBarHeight
import app.util.setPaddings
import app.util.setSimpleRippleBackground
import ir.mimelin.android.R
import app.flight.booking.model.PassengerRequest
import app.flight.passengers.info.CancelClickListener
import app.flight.passengers.info.ConfirmClickListener
import app.flight.passengers.info.PassengerExtraProvider
import app.flight.passengers.info.PassengerInfoExtraProvider
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.PassengerInformationView
import java.io.Serializable
import java.util.Calendar
import java.util.Locale
import org.jetbrains.anko.backgroundColorResource
import com.alirezaafkar.sundatepicker.DatePicker
import com.alirezaafkar.sundatepicker.components.DateItem
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener

/**
 * Serves as the change listener for PassengerInformationView and as the DateSetListener for the
 * date picker dialogs it opens, so both callbacks land on this activity.
 */
class SelectInformationActivity : BaseActivity(), PassengerInformationView.OnPassengerInformationChangeListener,
    DateSetListener {
    /**
     * Resolved on first access by PassengerExtraProvider from this activity; bindData treats null
     * as missing input and closes the screen.
     */
    val passenger: PassengerRequest? by lazy(PassengerExtraProvider(this))
    /**
     * Resolved lazily by PassengerInfoExtraProvider; it supplies the data inputs and passenger
     * position that bindData passes to the info view.
     */
    val passengerRow: PassengersInformationFragment.PassengerRow? by lazy(PassengerInfoExtraProvider(this))

    /**
     * This and the other lateinit view fields are assigned only in buildContentView; reading any
     * of them before that throws UninitializedPropertyAccessException.
     */
    lateinit var passengerInfoView: PassengerInformationView

    lateinit var llButtonContainer: LinearLayout

    lateinit var btnSubmit: HSButton

    lateinit var shadow: View

    lateinit var mRootLayout: ConstraintLayout

    lateinit var flToolbar: FrameLayout

    lateinit var sv: ScrollView

    lateinit var llScrollViewContainer: LinearLayout

    lateinit var toolbarShadow: View

    lateinit var ivBack: ImageView

    lateinit var tvTitle: HSTextView

    /**
     * Stays -1 until bindData reads the "position" extra, and stays -1 if that extra is absent.
     */
    var position = -1

    /**
     * Opens a date picker with callback id 2 that lets the user pick from 50 years before today up
     * to 100 years after it.
     */
    override fun onBirthDatePickerRequested() {
        val minDate = Calendar.getInstance()
        val maxDate = Calendar.getInstance()
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) + 100)
        // Moves the year back 50 but keeps today's month and day, so for a current year N the
        // earliest pick is today's day and month in year N-50.
        minDate.set(minDate.get(Calendar.YEAR) - 50, minDate.get(Calendar.MONTH), minDate.get(Calendar.DATE))
        val builder = DatePicker.Builder()
        builder.id(2)
        builder.maxDate(maxDate)
        builder.minDate(minDate)
        val persianDatePickerDialog = builder.build(this)
        persianDatePickerDialog.show(supportFragmentManager, "")
    }

    /**
     * Opens a date picker with callback id 1, ranging from 100 years before today up to today.
     */
    override fun onPassportDatePickerRequested() {
        val minDate = Calendar.getInstance()

        //month of calender is one less than pattern: JANUARY = 0
        val maxDate = Calendar.getInstance()
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR))
        minDate.set(minDate.get(Calendar.YEAR) - 100, minDate.get(Calendar.MONTH), minDate.get(Calendar.DATE))
        val builder = DatePicker.Builder()
        builder.id(1)
        builder.maxDate(maxDate)
        builder.minDate(minDate)
        val persianDatePickerDialog = builder.build(this)
        persianDatePickerDialog.show(supportFragmentManager, "")
    }

    /**
     * Builds the toolbar, scrollable form, submit bar and two shadows in code, then anchors them
     * with constraints, and returns the root for setContentView.
     */
    fun buildContentView(): View {
        val rootLayout = ConstraintLayout(this)
        // Each view placed directly in the ConstraintLayout gets a generated id, because
        // ConstraintSet.connect addresses views by id. The inner LinearLayout lives inside the
        // ScrollView, so it needs none.
        rootLayout.id = View.generateViewId()

        val toolbar = FrameLayout(rootLayout.context)
        toolbar.id = View.generateViewId()
        toolbar.backgroundColorResource = R.color.colorPassengerToolbar
        val back = ImageView(toolbar.context)
        back.scaleType = ImageView.ScaleType.CENTER
        back.setImageDrawable(compatDrawable(back.context, R.drawable.ic_arrow_back))
        back.setColorFilter(colorInt(back.context, R.color.white))
        back.setPaddings(8, 8, 8, 8)
        back.setSimpleRippleBackground()
        ivBack = back
        tvTitle = HSTextView(toolbar.context, R.font.font_value, 16f, R.color.white)
        tvTitle.setText(R.string.title_passengers_information)
        // The back arrow sits at the right edge, vertically centred, with 8dp between it and the
        // edge.
        val backParams = LayoutParamsFactory.createFrame(32, 32, Gravity.CENTER_VERTICAL or Gravity.RIGHT)
        backParams.rightMargin = dpToPixels(8)
        toolbar.addView(ivBack, backParams)
        val titleParams = LayoutParamsFactory.createFrame(
            LayoutParamsFactory.wrapContent(),
            LayoutParamsFactory.wrapContent(),
            Gravity.CENTER_VERTICAL or Gravity.RIGHT
        )
        // The 48dp right margin keeps the title clear of the back arrow, which takes the 8dp
        // margin plus its own width at the same edge.
        titleParams.rightMargin = dpToPixels(48)
        titleParams.leftMargin = dpToPixels(16)
        toolbar.addView(tvTitle, titleParams)
        flToolbar = toolbar
        // The toolbar takes the theme's action bar height.
        rootLayout.addView(
            flToolbar,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootLayout.context.getActionBarHeight())
        )

        val scroll = ScrollView(rootLayout.context)
        scroll.id = View.generateViewId()
        val container = LinearLayout(scroll.context)
        container.orientation = LinearLayout.VERTICAL
        passengerInfoView = PassengerInformationView(container.context)
        val infoParams = LayoutParamsFactory.createLinear(LayoutParamsFactory.matchParent(), LayoutParamsFactory.wrapContent())
        infoParams.topMargin = dpToPixels(16)
        container.addView(passengerInfoView, infoParams)
        llScrollViewContainer = container
        scroll.addView(
            llScrollViewContainer,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        sv = scroll
        mRootLayout = rootLayout
        // A height of 0 means match constraints, so the scroll view's height comes from the top
        // and bottom constraints set later in this method.
        mRootLayout.addView(sv, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))

        // The toolbar shadow is added after the scroll view, so it is drawn on top of the scroll
        // content's top edge.
        val toolbarShadowView = View(this)
        toolbarShadowView.id = View.generateViewId()
        toolbarShadowView.setBackgroundResource(R.drawable.toolbar_shadow)
        toolbarShadow = toolbarShadowView
        mRootLayout.addView(toolbarShadow, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPixels(3)))

        val buttonContainer = LinearLayout(this)
        buttonContainer.id = View.generateViewId()
        buttonContainer.orientation = LinearLayout.VERTICAL
        // Turning off clipToPadding lets the filled button's drawing extend into the container's
        // padding.
        buttonContainer.clipToPadding = false
        buttonContainer.gravity = Gravity.CENTER_VERTICAL
        buttonContainer.setBackgroundColor(Color.WHITE)
        btnSubmit = HSButton(buttonContainer.context, R.attr.buttonFilledStyle, R.string.submit)
        btnSubmit.setBackColor(R.color.blue_dark)
        btnSubmit.setTextColor(Color.WHITE)
        val submitParams = LayoutParamsFactory.createLinear(LayoutParamsFactory.matchParent(), 48)
        submitParams.leftMargin = dpToPixels(16)
        submitParams.rightMargin = dpToPixels(16)
        buttonContainer.addView(btnSubmit, submitParams)
        llButtonContainer = buttonContainer
        // The submit bar has a fixed height of 78dp and holds the button, which has 16dp side
        // margins.
        mRootLayout.addView(llButtonContainer, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPixels(78)))

        val shadowView = View(this)
        shadowView.id = View.generateViewId()
        shadowView.setBackgroundResource(R.drawable.login_shadow)
        shadow = shadowView
        mRootLayout.addView(shadow, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPixels(3)))

        // Each ConstraintSet clones the layout's current constraints before adding its own.
        // Because every set is applied before the next one clones, earlier connections are kept
        // rather than overwritten.
        val toolbarSet = ConstraintSet()
        toolbarSet.clone(mRootLayout)
        toolbarSet.connect(flToolbar.id, ConstraintSet.LEFT, mRootLayout.id, ConstraintSet.LEFT, 0)
        toolbarSet.connect(flToolbar.id, ConstraintSet.RIGHT, mRootLayout.id, ConstraintSet.RIGHT, 0)
        toolbarSet.connect(flToolbar.id, ConstraintSet.TOP, mRootLayout.id, ConstraintSet.TOP, 0)
        toolbarSet.applyTo(mRootLayout)

        val toolbarShadowSet = ConstraintSet()
        toolbarShadowSet.clone(mRootLayout)
        toolbarShadowSet.connect(toolbarShadow.id, ConstraintSet.LEFT, mRootLayout.id, ConstraintSet.LEFT, 0)
        toolbarShadowSet.connect(toolbarShadow.id, ConstraintSet.RIGHT, mRootLayout.id, ConstraintSet.RIGHT, 0)
        toolbarShadowSet.connect(toolbarShadow.id, ConstraintSet.TOP, flToolbar.id, ConstraintSet.BOTTOM, 0)
        toolbarShadowSet.applyTo(mRootLayout)

        val buttonContainerSet = ConstraintSet()
        buttonContainerSet.clone(mRootLayout)
        buttonContainerSet.connect(llButtonContainer.id, ConstraintSet.LEFT, mRootLayout.id, ConstraintSet.LEFT, 0)
        buttonContainerSet.connect(llButtonContainer.id, ConstraintSet.RIGHT, mRootLayout.id, ConstraintSet.RIGHT, 0)
        buttonContainerSet.connect(llButtonContainer.id, ConstraintSet.BOTTOM, mRootLayout.id, ConstraintSet.BOTTOM, 0)
        buttonContainerSet.applyTo(mRootLayout)

        val scrollSet = ConstraintSet()
        scrollSet.clone(mRootLayout)
        scrollSet.connect(sv.id, ConstraintSet.LEFT, mRootLayout.id, ConstraintSet.LEFT, 0)
        scrollSet.connect(sv.id, ConstraintSet.TOP, flToolbar.id, ConstraintSet.BOTTOM, 0)
        scrollSet.connect(sv.id, ConstraintSet.RIGHT, mRootLayout.id, ConstraintSet.RIGHT, 0)
        // With the top tied to the toolbar and the bottom tied to the submit bar, the form scrolls
        // between them and never slides under the button.
        scrollSet.connect(sv.id, ConstraintSet.BOTTOM, llButtonContainer.id, ConstraintSet.TOP, 0)
        scrollSet.applyTo(mRootLayout)

        val shadowSet = ConstraintSet()
        shadowSet.clone(mRootLayout)
        shadowSet.connect(shadow.id, ConstraintSet.LEFT, mRootLayout.id, ConstraintSet.LEFT, 0)
        shadowSet.connect(shadow.id, ConstraintSet.RIGHT, mRootLayout.id, ConstraintSet.RIGHT, 0)
        // The bottom shadow's bottom edge meets the top of the submit bar, so it overlaps the
        // lower edge of the scroll view.
        shadowSet.connect(shadow.id, ConstraintSet.BOTTOM, llButtonContainer.id, ConstraintSet.TOP, 0)
        shadowSet.applyTo(mRootLayout)

        return mRootLayout
    }

    /**
     * Expects buildContentView to have run already. It reads the extras and wires the listeners;
     * if either extra is missing it finishes before attaching anything.
     */
    private fun bindData() {
        position = intent.getIntExtra("position", -1)
        // Reading these lazy properties here triggers the extra providers for the first time.
        if (passengerRow == null || passenger == null) {
            finish()
            return
        }

        ivBack.setOnClickListener(CancelClickListener(this))

        passengerInfoView.setOnPassengerInformationChangeListener(this)
        // The earlier check covers passengerRow and passenger, but dataInputs is asserted with !!,
        // so a row without data inputs throws a NullPointerException here.
        passengerInfoView.bindPassengerModel(passengerRow!!.dataInputs!!, passengerRow!!.passengerPosition)
        passengerInfoView.setPassengerData(passenger!!)

        // passenger is updated in place by onPassengerDataChanged, so the result carries the
        // edited fields together with the position received in the intent.
        btnSubmit.setOnClickListener(ConfirmClickListener(this))
    }

    /**
     * The order is required: the views are built and attached first, then bindData fills them,
     * since bindData touches the lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the content view is built, so the views are created after the language is
        // set.
        setLanguage("fa")
        val notificationLayout = buildContentView()
        setContentView(notificationLayout)
        bindData()
    }

    // callback id 1 is the birth date picker, 2 the passport expiry date picker
    override fun onDateSet(callbackId: Int, calendar: Calendar?, year: Int, month: Int, day: Int) {
        // Only callback ids 1 and 2 are handled. Any other id is ignored and the view is left
        // unchanged.
        when (callbackId) {
            1 -> {
                val birth = DateSelection()
                birth.setDate(year, month, day)
                passengerInfoView.setBirthDate(birth.formatDate())
            }
            2 -> {
                val passport = DateSelection()
                passport.setDate(year, month, day)
                passengerInfoView.setPassportExpDate(passport.formatDate())
            }
        }
    }

    /**
     * Invoked by passengerInfoView, which is registered as the change listener in bindData.
     */
    override fun onPassengerDataChanged(passenger: PassengerRequest) {
        val info = passenger
        if (info != null) {
            info.firstName = passenger.firstName
            info.lastName = passenger.lastName
            info.firstNameFa = passenger.firstNameFa
            info.lastNameFa = passenger.lastNameFa
            info.title = passenger.title
            info.dateOfBirth = passenger.dateOfBirth
            info.nationalId = passenger.nationalId
            info.nationality = passenger.nationality
            info.passportExpirationDate = passenger.passportExpirationDate
            info.passportNumber = passenger.passportNumber
        }
    }

    /**
     * Uses the picker library's DateItem to hold the selected year, month and day, and turns them
     * into a string for the info view.
     */
    inner class DateSelection : DateItem() {
        fun formatDate(): String =
            String.format(
                Locale.US, "%d-%s-%s",
                getYear(),
                if (getMonth() < 10) "0" + getMonth() else getMonth().toString(),
                if (getDay() < 10) "0" + getDay() else getDay().toString()
            )
    }

}
