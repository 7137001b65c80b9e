/*
 * Builds a vertical Android form for one flight passenger: a header row with an icon and title,
 * gender and nationality selectors, Persian and English name fields, a national code, a passport
 * number and two date fields. bindPassengerModel takes a PassengerDataInput and decides which
 * fields are shown and which ones validate checks. setPassengerData fills the fields from a
 * PassengerRequest and keeps that same object as passengerData, which setBirthDate and
 * setPassportExpDate later update before calling listener. Call bindPassengerModel before
 * validate, because with no model every check is skipped and validate returns true.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import app.flight.booking.model.PassengerDataInputResponse.PassengerDataInput
import app.flight.booking.model.PassengerRequest
import app.ui.widget.Gender2
import app.ui.widget.LayoutParamsFactory
import app.ui.widget.Nationality
import app.ui.widget.PassengerType
import app.util.FontUtils
import app.util.dpToPixels
import app.util.getColorInt
import app.util.getCompatDrawable
import app.util.getString2
import app.widget.listeners.PassengerInformationClickListener
import app.widget.listeners.PassengerInformationCompleteListener
import app.widget.listeners.PassengerInformationEmailListener
import app.widget.listeners.PassengerInformationFieldListener
import app.widget.listeners.PassengerInformationNameListener
import app.widget.listeners.PassengerInformationNationalCodeListener
import app.widget.listeners.PassengerInformationPhoneListener
import app.widget.listeners.PassengerInformationResetListener
import app.widget.listeners.PassengerInformationSubmitListener
import app.widget.listeners.PassengerInformationSurnameListener
import com.google.android.material.textfield.setHelperTextRTL
import com.google.android.material.textfield.setTitleGravities
import ir.mimelin.android.R
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.hintResource

class PassengerInformationView(context: Context) : LinearLayout(context) {
    /**
     * Also set through setOnPassengerInformationChangeListener; while it is null, date changes
     * still update passengerData but nobody is notified.
     */
    var listener: OnPassengerInformationChangeListener? = null
    /**
     * Null until bindPassengerModel runs; validate compares each flag to true, so a null model
     * makes every required-field check pass.
     */
    private var model: PassengerDataInput? = null
    /**
     * Holds the same object given to setPassengerData, not a copy, so the defaults and date writes
     * below change the caller's instance too.
     */
    var passengerData: PassengerRequest? = null
        private set
    /**
     * Header row: titleView stretches to fill the width and passengerIcon keeps a fixed size
     * beside it.
     */
    private val row: LinearLayout = LinearLayout(context)
    private val passengerIcon: ImageView = ImageView(context)
    private val titleView: HSTextView
    private val nationalCodeInput: HSEditText
    private val passportNumberInput: HSEditText
    private val passportExpirationView: ClickableTextView
    private val birthDateView: ClickableTextView
    private val birthDateLabel: HSTextView
    private val passportExpirationLabel: HSTextView
    val nationalityView: NationalityView
    val sexualityView: SexualityView
    val alternateNameLayout: HSTextInputLayout
    val middleNameLayout: HSTextInputLayout
    val familyNameLayout: HSTextInputLayout
    val givenNameLayout: HSTextInputLayout

    /**
     * Always shows the date, but it writes dateOfBirth and notifies only after setPassengerData
     * has supplied an object; before that the change reaches the screen alone. validate reads the
     * view's text, so it still counts there.
     */
    fun setBirthDate(date: String) {
        birthDateView.text = date
        passengerData?.let {
            it.dateOfBirth = date
            listener?.onPassengerDataChanged(it)
        }
    }

    fun setOnPassengerInformationChangeListener(listener: OnPassengerInformationChangeListener) {
        this.listener = listener
    }

    /**
     * Copies a PassengerRequest into the views without notifying listener. An unknown title,
     * including null, falls to the else branch: the view shows MS and MS's value is written back
     * into data, so passengerData leaves here with a known title.
     */
    fun setPassengerData(data: PassengerRequest) {
        passengerData = data
        when (data.title) {
            Gender2.MS.value -> sexualityView.setState(Gender2.MS, false)
            Gender2.MR.value -> sexualityView.setState(Gender2.MR, false)
            else -> {
                sexualityView.setState(Gender2.MS, false)
                passengerData?.title = Gender2.MS.value
            }
        }
        // Null Persian names become empty text. middleNameLayout and alternateNameLayout carry the
        // English first and last name, as their hint resources in init show.
        givenNameLayout.text = data.firstNameFa ?: ""
        familyNameLayout.text = data.lastNameFa ?: ""
        middleNameLayout.text = data.firstNameOrEmpty
        alternateNameLayout.text = data.lastNameOrEmpty
        // Assigned as is, null included; an empty result fails validate when a birth date is
        // required.
        birthDateView.text = data.dateOfBirth
        // Same repair as the title: a nationality that is neither IR nor OTHER is shown as IR and
        // saved back as IR's value.
        when (data.nationality) {
            Nationality.IR.value -> nationalityView.setState(Nationality.IR, false)
            Nationality.OTHER.value -> nationalityView.setState(Nationality.OTHER, false)
            else -> {
                nationalityView.setState(Nationality.IR, false)
                passengerData?.nationality = Nationality.IR.value
            }
        }
        // Null ids become empty strings; these fields then fail validate's empty checks if they
        // are required.
        nationalCodeInput.text = data.nationalId ?: ""
        passportNumberInput.text = data.passportNumber ?: ""
        passportExpirationView.text = data.passportExpirationDate
    }

    /**
     * Same pattern as setBirthDate, for passportExpirationDate: the display always changes, the
     * model and listener only once passengerData exists.
     */
    fun setPassportExpDate(date: String) {
        passportExpirationView.text = date
        passengerData?.let {
            it.passportExpirationDate = date
            listener?.onPassengerDataChanged(it)
        }
    }

    /**
     * position is zero-based and is shown plus one, so position 0 for an adult formats
     * prompt_passenger_adult with 1. A passengerType that matches none of the three values leaves
     * the icon and title as they were.
     */
    fun bindPassengerModel(model: PassengerDataInput, position: Int) {
        this.model = model
        when (model.passengerType) {
            PassengerType.ADULT.value -> {
                passengerIcon.setImageDrawable(
                    context.getCompatDrawable(R.drawable.ic_person_adult)
                )
                titleView.text = context.getString(R.string.prompt_passenger_adult, position + 1)
            }
            PassengerType.CHILD.value -> {
                passengerIcon.setImageDrawable(
                    context.getCompatDrawable(R.drawable.ic_person_child)
                )
                titleView.text = context.getString(R.string.prompt_passenger_child, position + 1)
            }
            PassengerType.INFANT.value -> {
                passengerIcon.setImageDrawable(
                    context.getCompatDrawable(R.drawable.ic_person_infant)
                )
                titleView.text = context.getString(R.string.prompt_passenger_infant, position + 1)
            }
        }
        // Each flag shows or hides its fields as a pair. GONE frees the space in the column, and
        // validate uses the same flags, so a hidden field never blocks the form.
        if (!model.isPersianName) {
            givenNameLayout.visibility = View.GONE
            familyNameLayout.visibility = View.GONE
        } else {
            givenNameLayout.visibility = View.VISIBLE
            familyNameLayout.visibility = View.VISIBLE
        }
        if (!model.isEnglishName) {
            middleNameLayout.visibility = View.GONE
            alternateNameLayout.visibility = View.GONE
        } else {
            middleNameLayout.visibility = View.VISIBLE
            alternateNameLayout.visibility = View.VISIBLE
        }
        // The label and the clickable date view are toggled together so no label stays behind
        // without its value.
        if (!model.isDateOfBirth) {
            birthDateView.visibility = View.GONE
            birthDateLabel.visibility = View.GONE
        } else {
            birthDateView.visibility = View.VISIBLE
            birthDateLabel.visibility = View.VISIBLE
        }
        // The national code and passport number inputs carry their own title, so they have no
        // separate label to toggle.
        if (!model.isNationalId) {
            nationalCodeInput.visibility = View.GONE
        } else {
            nationalCodeInput.visibility = View.VISIBLE
        }
        if (!model.isPassportNumber) {
            passportNumberInput.visibility = View.GONE
        } else {
            passportNumberInput.visibility = View.VISIBLE
        }
        if (!model.isPassportExpirationDate) {
            passportExpirationLabel.visibility = View.GONE
            passportExpirationView.visibility = View.GONE
        } else {
            passportExpirationView.visibility = View.VISIBLE
            passportExpirationLabel.visibility = View.VISIBLE
        }
    }

    // Shared look of the name input fields
    fun HSTextInputLayout.styleInputLayout() {
        // init calls this after each name field's own hint, input type and IME settings, so these
        // shared settings come last. requestLayout re-measures after the gravity and direction
        // changes.
        setSingleLine()
        setHintTextColor(R.color.grayLight)
        textSize = 16.0f
        textTypeface = FontUtils.getRegularFont(context)
        textGravity = Gravity.CENTER
        layoutDirection = View.LAYOUT_DIRECTION_RTL
        setErrorTextColor(ColorStateList.valueOf(context.getColorInt(R.color.red)))
        setHelperTextColor(ColorStateList.valueOf(context.getColorInt(R.color.grayLight)))
        applyStyle()
        setHelperTextRTL()
        setTitleGravities(Gravity.RIGHT or Gravity.TOP, Gravity.CENTER)
        requestLayout()
        // bottomPadding is Anko's property setter; it leaves 8dp under each field.
        bottomPadding = dpToPixels(8)
        setCursorColor(context.getColorInt(R.color.secondary))
    }

    // Shows an error on the first invalid required field
    fun validate(): Boolean {
        // Checks run top to bottom and stop at the first failure, so only one error is set per
        // call. For example, with both Persian names empty only givenNameLayout shows an error.
        // Errors set earlier are not cleared here.
        if (model?.isPersianName == true) {
            if (givenNameLayout.isEmpty()) {
                givenNameLayout.error = getString2(R.string.error_label_first_name_empty)
                return false
            }
            if (familyNameLayout.isEmpty()) {
                familyNameLayout.error = getString2(R.string.error_label_last_name_empty)
                return false
            }
        }
        // The English first and last name reuse the Persian error strings.
        if (model?.isEnglishName == true) {
            if (middleNameLayout.isEmpty()) {
                middleNameLayout.error = getString2(R.string.error_label_first_name_empty)
                return false
            }
            if (alternateNameLayout.isEmpty()) {
                alternateNameLayout.error = getString2(R.string.error_label_last_name_empty)
                return false
            }
        }
        // The dates are checked through the displayed text, not passengerData, so a date shown
        // before setPassengerData still passes.
        if (model?.isDateOfBirth == true && birthDateView.text.isNullOrEmpty()) {
            birthDateView.error = context.getString(R.string.error_label_birth_date_empty)
            return false
        }
        // An empty code gets the empty message; otherwise a code shorter than 10 gets the invalid
        // one. For example, "12345" fails the second check. Typed input is limited to digits and
        // to 10 characters, so a typed code that passes has exactly 10 digits.
        if (model?.isNationalId == true && nationalCodeInput.isEmpty()) {
            nationalCodeInput.setError(R.string.error_label_ssn_empty)
            return false
        }
        if (model?.isNationalId == true && nationalCodeInput.text.length < 10) {
            nationalCodeInput.setError(R.string.error_label_ssn_invalid)
            return false
        }
        // Only emptiness is checked here; the input filter caps the length at 10 and sets no
        // minimum.
        if (model?.isPassportNumber == true && passportNumberInput.isEmpty()) {
            passportNumberInput.setError(R.string.error_label_passport_number_empty)
            return false
        }
        // An empty expiration text fails here, just like an empty birth date.
        if (model?.isPassportExpirationDate == true && passportExpirationView.text.isNullOrEmpty()) {
            passportExpirationView.error = context.getString(R.string.error_label_passport_expiration_date_empty)
            return false
        }
        return true
    }

    /**
     * Implemented by the host. In this class only the two date setters call
     * onPassengerDataChanged; nothing here calls the picker methods.
     */
    interface OnPassengerInformationChangeListener {
        fun onPassengerDataChanged(passengerData: PassengerRequest)
        fun onBirthDatePickerRequested()
        fun onPassportDatePickerRequested()
    }

    /**
     * row and passengerIcon are created where they are declared, so they exist when this block
     * runs. Every other child is a val that must be assigned here before use.
     */
    init {
        orientation = VERTICAL
        // generateViewId gives each instance and child its own id, so several of these forms can
        // sit in one view hierarchy without clashing.
        id = View.generateViewId()
        // Children line up to the right, matching the right-to-left styling of the name fields.
        gravity = Gravity.RIGHT
        clipToPadding = false
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        row.apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        passengerIcon.apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.CENTER
            setColorFilter(context.getColorInt(R.color.grayDark))
        }

        titleView = HSTextView(context, R.font.medium, fontSize = 16.0f, textColor = R.color.grayDark)
        titleView.id = View.generateViewId()

        // The four name layouts differ only in their hint, helper text and id; styleInputLayout
        // applies the rest.
        givenNameLayout = HSTextInputLayout(context).apply {
            setHintRes(R.string.label_first_name)
            setHelperText(getString2(R.string.label_first_name_or_sample_notice))
            setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setImeOption(EditorInfo.IME_ACTION_NEXT)
            setSingleLine()
            styleInputLayout()
        }

        familyNameLayout = HSTextInputLayout(context).apply {
            setHintRes(R.string.label_last_name)
            setHelperText(getString2(R.string.label_last_name_or_sample_notice))
            setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setImeOption(EditorInfo.IME_ACTION_NEXT)
            styleInputLayout()
        }

        middleNameLayout = HSTextInputLayout(context).apply {
            setHintRes(R.string.label_first_name_en)
            setHelperText(getString2(R.string.label_first_name_en_or_sample_notice))
            setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setImeOption(EditorInfo.IME_ACTION_NEXT)
            styleInputLayout()
        }

        alternateNameLayout = HSTextInputLayout(context).apply {
            setHintRes(R.string.label_last_name_en)
            setHelperText(getString2(R.string.label_last_name_en_or_sample_notice))
            setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            setImeOption(EditorInfo.IME_ACTION_NEXT)
            id = View.generateViewId()
            styleInputLayout()
        }

        // The two date labels share one style: regular font, 12sp, grayProfile.
        birthDateLabel = HSTextView(context, R.font.regular, fontSize = 12.0f, textColor = R.color.grayProfile).apply {
            id = View.generateViewId()
            setText(R.string.label_birth_date)
        }

        // The calendar icon and primary colour go to ClickableTextView; the hint shows until a
        // date is set.
        birthDateView = ClickableTextView(context, R.drawable.ic_calendar_check, R.color.primary).apply {
            id = View.generateViewId()
            hintResource = R.string.prompt_select_date
        }

        passportExpirationLabel = HSTextView(context, R.font.regular, fontSize = 12.0f, textColor = R.color.grayProfile).apply {
            id = View.generateViewId()
            setText(R.string.label_passport_expiration_date)
        }

        passportExpirationView = ClickableTextView(context, R.drawable.ic_calendar_check, R.color.primary).apply {
            id = View.generateViewId()
            hintResource = R.string.prompt_select_passport_expiration_date
        }

        // DigitsKeyListener allows only 0 to 9 as typed keys, and LengthFilter caps the code at 10
        // characters. Together with the length check in validate, this requires exactly 10 digits.
        nationalCodeInput = HSEditText(context).apply {
            id = View.generateViewId()
            setHint(R.string.label_ssn)
            setTitle(R.string.label_ssn)
            setSingleLine()
            setMaxLines(1)
            keyListener = DigitsKeyListener.getInstance("0123456789")
            textGravity = Gravity.CENTER
            filters = arrayOf(InputFilter.LengthFilter(10))
        }

        // Unlike the national code, there is no key listener here, so any characters are allowed,
        // still capped at 10.
        passportNumberInput = HSEditText(context).apply {
            id = View.generateViewId()
            setHint(R.string.label_passport_number)
            setTitle(R.string.label_passport_number)
            textGravity = Gravity.CENTER
            filters = arrayOf(InputFilter.LengthFilter(10))
        }

        sexualityView = SexualityView(context).apply {
            id = View.generateViewId()
        }

        // Starts GONE, and no code in this class makes it visible; setPassengerData still sets its
        // state and nationality value.
        nationalityView = NationalityView(context).apply {
            visibility = View.GONE
            id = View.generateViewId()
        }

        // Children are added in display order: header row, gender, Persian names, English names,
        // national code, passport number, nationality, then each date label followed by its date
        // view.
        addView(row, LayoutParamsFactory.linearParams(LayoutParamsFactory.matchParent, 40).apply {
            topMargin = dpToPixels(8)
        })
        // A width of 0 with weight 1 lets the title take all the width left after the 24dp icon
        // and the margins.
        row.addView(titleView,
            LinearLayout.LayoutParams(0, WRAP_CONTENT).apply {
                weight = 1.0f
                gravity = Gravity.CENTER_VERTICAL
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        row.addView(passengerIcon,
            LinearLayout.LayoutParams(dpToPixels(24), dpToPixels(24)).apply {
                gravity = Gravity.CENTER_VERTICAL
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            sexualityView,
            LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            givenNameLayout,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPixels(8)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            familyNameLayout,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPixels(8)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            middleNameLayout,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPixels(8)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            alternateNameLayout,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPixels(8)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            nationalCodeInput,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPixels(8)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            passportNumberInput,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            nationalityView,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            birthDateLabel,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        // The date views have no top margin, so each sits directly under its label, which carries
        // the 16dp gap.
        addView(
            birthDateView,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            passportExpirationLabel,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        addView(
            passportExpirationView,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            }
        )
        // Callbacks are attached after every child exists and has been added. Each listener object
        // is built with this view, which gives it access to the public fields and setters above.
        nationalityView.setOnClickListener(PassengerInformationSubmitListener(this))
        sexualityView.setOnClickListener(PassengerInformationResetListener(this))
        givenNameLayout.setOnTextChangeListener(PassengerInformationFieldListener(this))
        familyNameLayout.setOnTextChangeListener(PassengerInformationPhoneListener(this))
        middleNameLayout.setOnTextChangeListener(PassengerInformationEmailListener(this))
        alternateNameLayout.setOnTextChangeListener(PassengerInformationNationalCodeListener(this))
        nationalCodeInput.setTextChangeListener(PassengerInformationNameListener(this))
        passportNumberInput.setTextChangeListener(PassengerInformationSurnameListener(this))
        // Both date views react to clicks rather than typing, each through its own listener
        // object.
        birthDateView.setOnClickListener(PassengerInformationCompleteListener(this))
        passportExpirationView.setOnClickListener(PassengerInformationClickListener(this))
    }

    companion object
}
