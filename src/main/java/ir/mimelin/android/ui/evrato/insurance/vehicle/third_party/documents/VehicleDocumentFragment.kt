/*
 * Builds in code, without layout XML, a scrolling form for a third-party vehicle insurance order.
 * The form asks for name, national ID, phone, sex, birth date, three document photos, state, city,
 * address and postal code. Entered values are kept in the ThirdPartyInsuranceInfo read from the
 * fragment arguments, and onResume copies its non-empty fields back into the views each time the
 * screen comes back. Edits and taps go to listener objects that are built with the fragment
 * itself, and the public views, request codes and openImagePicker can be reached from them. A
 * document photo moves from a permission request to the image picker, then through uCrop into a
 * fixed cache file, and ends in handleCropResult, which stores the file path in info and shows the
 * bitmap.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.yalantis.ucrop.UCrop
import androidx.fragment.app.Fragment

import app.radio.model.RadioThumbModel
import app.ui.base.fragment.BaseFragment
import app.insurance.vehicle.documents.listeners.AddressInputListener
import app.insurance.vehicle.documents.listeners.BirthMonthClickListener
import app.insurance.vehicle.documents.listeners.BirthYearClickListener
import app.insurance.vehicle.documents.listeners.BirthdayClickListener
import app.insurance.vehicle.documents.listeners.FirstDocumentSaveClickListener
import app.insurance.vehicle.documents.listeners.ManSexClickListener
import app.insurance.vehicle.documents.listeners.NameInputListener
import app.insurance.vehicle.documents.listeners.NationalIdInputListener
import app.insurance.vehicle.documents.listeners.PhoneInputListener
import app.insurance.vehicle.documents.listeners.PostalCodeInputListener
import app.insurance.vehicle.documents.listeners.SecondDocumentSaveClickListener
import app.insurance.vehicle.documents.listeners.ThirdDocumentSaveClickListener
import app.insurance.vehicle.documents.listeners.VehicleDocumentPresenter
import app.insurance.vehicle.documents.listeners.VehicleDocumentView
import app.insurance.vehicle.documents.listeners.WomanSexClickListener
import app.util.Logger
import app.util.dpToPixels
import app.util.dpToPixelsAsFloat
import app.util.getBoldFont
import app.util.getColorInt
import app.util.getRegularFont
import app.util.getString2
import app.util.setOnTextChangeListener
import app.util.setSimpleRippleBackground
import app.ui.widget.Gender
import app.ui.widget.LayoutParamsFactory
import app.ui.widget.LayoutParamsFactory.matchParent
import app.ui.widget.LayoutParamsFactory.wrapContent
import app.ui.widget.PartialGapFormatWatcher

import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.helper.CustomTypefaceSpan
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.ImageSelectorView
import ir.mimelin.android.widget.InputSelectable
import ir.mimelin.android.widget.RadioThumb

import java.io.File

import org.jetbrains.anko.hintResource
import org.jetbrains.anko.hintTextColor

/**
 * Serves as the VehicleDocumentView for a presenter; the presenter field is lateinit and must be
 * assigned before onDestroyView runs, since that method calls it unconditionally.
 */
class VehicleDocumentFragment : BaseFragment(), VehicleDocumentView {

    // region * * * View Variables * * *
    private lateinit var tvSex:              HSTextView
    /**
     * Public so code outside the class, such as the listeners given this fragment in setUp, can
     * reach the sex choices; onResume checks exactly one of the pair when info.sex matches a
     * Gender value.
     */
    lateinit var rtMen:              RadioThumb
    lateinit var rtWomen:            RadioThumb
    private lateinit var tvBirthday:         HSTextView
    /**
     * Day, month and year selectors start with placeholder text in grey; onResume switches a
     * selector to blue bold text once info holds a value for it.
     */
    lateinit var tvDay:              TextView
    lateinit var tvMonth:            TextView
    lateinit var tvYear:             TextView
    private lateinit var llSex:              LinearLayout
    private lateinit var llBirthday:         LinearLayout

    /**
     * Two-column grid holding the three document image selectors, so one of its four cells stays
     * empty.
     */
    private lateinit var glDocuments:               GridLayout
    private lateinit var imageSelectorCarCardFront: ImageSelectorView
    private lateinit var imageSelectorCarCardBack:  ImageSelectorView
    private lateinit var imageSelectorCarPolicy:    ImageSelectorView

    private lateinit var tvAddressHeader: HSTextView
    private lateinit var llAddressContainer: LinearLayout
    private lateinit var iState:      InputSelectable
    private lateinit var iCity:       InputSelectable
    private lateinit var etAddress:   TextInputEditText
    private lateinit var etPostalCode: TextInputEditText
    // endregion

    // region * * * Local Variables * * *
    var info:          ThirdPartyInsuranceInfo?      = null
    // endregion

    // region * * * Dependencies * * *
    lateinit var presenter:         VehicleDocumentPresenter<VehicleDocumentView>
    // endregion

    // region * * * Global Variables * * *
    private lateinit var svRootLayout: ScrollView
    /**
     * Readable from outside but assigned only by createView; reading any of these before
     * createView has run throws because they are lateinit.
     */
    lateinit var llContainer: LinearLayout
        private set
    lateinit var etName: TextInputEditText
        private set
    lateinit var etNationalId: TextInputEditText
        private set
    lateinit var tilPhone: TextInputLayout
        private set
    lateinit var etPhone: TextInputEditText
        private set
    // endregion

    // region * * * Companion Objects * * *
    companion object
    // endregion

    // region * * * IINT STATES * * *
    val requestPermissionCarCardFront = 200
    /**
     * Every request code here and below must differ from the others, because
     * onRequestPermissionsResult and onActivityResult choose their branch by code alone;
     * permission codes lead to pick codes 200 to 108, 210 to 109 and 220 to 110, and a finished
     * pick starts the crop with 130, 140 or 150.
     */
    val requestPermissionCarCardBack  = 210
    val requestPermissionCarPolicy    = 220
    val pickCarCardFront              = 108
    val pickCarCardBack               = 109
    val pickCarPolicy                 = 110
    /**
     * Crop codes stay private because only onActivityResult and handleCropResult, both inside this
     * class, use them.
     */
    private val cropCarCardFront              = 130
    private val cropCarCardBack               = 140
    private val cropCarPolicy                 = 150

    /**
     * Fixed names inside the activity cache directory, so cropping a new photo for a slot
     * overwrites the earlier file for that slot instead of adding files.
     */
    private val carCardFrontFileName = "img-car-card-front.png"
    private val carCardBackFileName  = "img-car-card-back.png"
    private val carPolicyFileName    = "img-car-policy.png"
    // endregion

    // region * * * Life Cycle * * *
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or one of another type leaves info null; then onResume fills nothing
        // and crop results are not recorded in info.
        info = arguments?.getSerializable("info") as? ThirdPartyInsuranceInfo
    }
    
    /**
     * The view tree comes from createView instead of inflated XML; the inflater only supplies the
     * context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = createView(inflater.context)

    override fun onDestroyView() {
        // Dismisses any loading state the presenter shows before the view goes away; presenter is
        // lateinit, so this throws if it was never set.
        presenter.hideLoading()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Each permission code leads to the picker for the same slot; an empty grantResults, as
        // when the request is interrupted, or a denial in the first entry makes nothing happen.
        if(requestCode == requestPermissionCarCardFront){
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openImagePicker(pickCarCardFront)
            }
        }else if(requestCode == requestPermissionCarCardBack){
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openImagePicker(pickCarCardBack)
            }
        }else if(requestCode == requestPermissionCarPolicy){
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openImagePicker(pickCarPolicy)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        Logger.log("VehicleDocumentFragment , uCrop reqCode = $requestCode , resultCode = $resultCode ${data?.data?.toString()}")

        // Only successful results go through the pick and crop branches; a cancelled picker or
        // crop falls through without any message.
        if(resultCode == Activity.RESULT_OK){

            if(requestCode == pickCarCardFront){
                // The picked content URI becomes the crop source and a named file in the cache
                // directory the crop target; if no URI came back the user sees operationFailed,
                // and activity!! throws if the fragment is no longer attached.
                data?.data?.let { sourceUri  ->
                    val destinationUri  = Uri.fromFile(File(activity?.cacheDir , carCardFrontFileName))
                    startCrop(sourceUri , destinationUri , activity!! , this@VehicleDocumentFragment , cropCarCardFront)
                } ?: showResMessage(R.string.operationFailed)
            }else if(requestCode == pickCarCardBack){
                data?.data?.let { sourceUri  ->
                    val destinationUri  = Uri.fromFile(File(activity?.cacheDir , carCardBackFileName))
                    startCrop(sourceUri , destinationUri , activity!! , this@VehicleDocumentFragment , cropCarCardBack)
                } ?: showResMessage(R.string.operationFailed)
            }else if(requestCode == pickCarPolicy){
                data?.data?.let { sourceUri  ->
                    val destinationUri  = Uri.fromFile(File(activity?.cacheDir , carPolicyFileName))
                    startCrop(sourceUri , destinationUri , activity!! , this@VehicleDocumentFragment , cropCarPolicy)
                } ?: showResMessage(R.string.operationFailed)
            }else if(requestCode == cropCarCardFront){
                // A null data intent from uCrop is ignored without a message.
                data?.let { handleCropResult(it , cropCarCardFront) }
            }else if(requestCode == cropCarCardBack){
                data?.let { handleCropResult(it , cropCarCardBack) }
            }else if(requestCode == cropCarPolicy){
                data?.let { handleCropResult(it , cropCarPolicy) }
            }

        }

        // Checked separately from RESULT_OK, so a uCrop failure for any of the three slots shows
        // errorCropImage.
        if (resultCode == UCrop.RESULT_ERROR) {
            Logger.log("VehicleDocumentFragment , uCrop result error")
            showResMessage(R.string.errorCropImage)
        }

    }
    // endregion

    // region * * * Override Methods * * *
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the picker and uCrop, so the form is
        // refilled from info; Android delivers onActivityResult before onResume, so a path just
        // stored by handleCropResult is decoded a second time here.
        info?.let {
            // Only the empty string is skipped; a null name passes the check and sets empty text
            // through the elvis fallback.
            if(it.name != ""){
                etName.setText(it.name ?: "")
            }

            if(it.nationalId != ""){
                etNationalId.setText(it.nationalId ?: "")
            }

            if(it.phone != ""){
                etPhone.setText(it.phone ?: "")
            }

            if(it.address != ""){
                etAddress.setText(it.address ?: "")
            }

            if(it.postalCode != ""){
                etPostalCode.setText(it.postalCode ?: "")
            }

            // A non-empty birth part replaces the placeholder and gets the chosen look of blue
            // primary color and bold font; an empty part keeps the grey placeholder.
            if(it.birthday != ""){
                tvDay.text = it.birthday
                tvDay.setTextColor(tvDay.context.getColorInt(R.color.v4_blue_primary))
                tvDay.typeface = tvDay.context.getBoldFont()
            }

            if(it.birthMonth != ""){
                tvMonth.text = it.birthMonth
                tvMonth.setTextColor(tvMonth.context.getColorInt(R.color.v4_blue_primary))
                tvMonth.typeface = tvMonth.context.getBoldFont()
            }

            if(it.birthYear != ""){
                tvYear.text = it.birthYear
                tvYear.setTextColor(tvYear.context.getColorInt(R.color.v4_blue_primary))
                tvYear.typeface = tvYear.context.getBoldFont()
            }

            // A sex value other than the two Gender values leaves both radio thumbs as they are.
            when (it.sex) {
                Gender.WOMAN.value -> {
                    rtWomen.setChecked(true)
                    rtMen.setChecked(false)
                }
                Gender.MAN.value -> {
                    rtWomen.setChecked(false)
                    rtMen.setChecked(true)
                }
            }

            // Each stored document path is decoded at full resolution, since the default Options
            // set no sampling; a file that can no longer be decoded gives a null bitmap.
            if(it.documentCarCardFrontPath != ""){
                imageSelectorCarCardFront.setImageBitmap(BitmapFactory.decodeFile(it.documentCarCardFrontPath, BitmapFactory.Options()))
            }

            if(it.documentCarCardBackPath != ""){
                imageSelectorCarCardBack.setImageBitmap(BitmapFactory.decodeFile(it.documentCarCardBackPath, BitmapFactory.Options()))
            }

            if(it.documentCarPolicyPath != ""){
                imageSelectorCarPolicy.setImageBitmap(BitmapFactory.decodeFile(it.documentCarPolicyPath, BitmapFactory.Options()))
            }

        }
    }
    // endregion

    // region * * * Custom Methods * * *

    private fun createView(context: Context): View {
        // Root of the screen; being clickable, it consumes touches that would otherwise reach
        // views beneath it.
        svRootLayout = ScrollView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isClickable = true
            setBackgroundColor(context.getColorInt(R.color.v4_white))
        }

        // Children are added top to bottom in this order: name, national ID, phone, sex row,
        // birthday row, document grid, address header, city and state row, address, postal code.
        llContainer = LinearLayout(context).apply {
            this.orientation = LinearLayout.VERTICAL

            // IME_ACTION_NEXT lets the keyboard move focus on to the next field.
            etName = TextInputEditText(context).apply {
                hintResource = R.string.nameAndFamily
                styleInputEditText(this)
                imeOptions = EditorInfo.IME_ACTION_NEXT
            }.also { addView(it , LayoutParamsFactory.createLinearParams(matchParent , wrapContent).apply {
                topMargin   = 16.dpToPixels()
                leftMargin  = 16.dpToPixels()
                rightMargin = 16.dpToPixels()
            }) }

            etNationalId = TextInputEditText(context).apply {
                hintResource = R.string.nationalCode
                styleInputEditText(this)
                inputType   = InputType.TYPE_CLASS_NUMBER
                imeOptions  = EditorInfo.IME_ACTION_NEXT
            }.also { addView(it , LayoutParamsFactory.createLinearParams(matchParent , wrapContent).apply {
                topMargin   = 16.dpToPixels()
                leftMargin  = 16.dpToPixels()
                rightMargin = 16.dpToPixels()
            }) }

            // Not added to llContainer directly; it goes inside tilPhone below so its helper text
            // shows under it.
            etPhone = TextInputEditText(context).apply {
                hintResource = R.string.phoneNumber
                styleInputEditText(this)
                inputType   = InputType.TYPE_CLASS_PHONE
            }

            // Right-to-left direction and right gravity keep the helper text aligned with the
            // right-aligned input.
            tilPhone = TextInputLayout(context).apply {
                helperText = getString2(R.string.thirdPartyEnterMobilePhone)
                setHelperTextColor(ColorStateList.valueOf(context.getColorInt(R.color.v4_grey_primary)))
                layoutDirection  = View.LAYOUT_DIRECTION_RTL
                gravity         = Gravity.RIGHT
                addView(etPhone , LayoutParamsFactory.createLinearParams(matchParent , wrapContent
                ))
            }.also { addView(it , LayoutParamsFactory.createLinearParams(matchParent , wrapContent).apply {
                topMargin   = 16.dpToPixels()
                leftMargin  = 16.dpToPixels()
                rightMargin = 16.dpToPixels()
            }) }

            // Horizontal row with right gravity: children are packed against the right edge in the
            // order added, so women, men and then the title read from the right edge as title,
            // male, female.
            llSex = LinearLayout(context).apply {
                this.orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.RIGHT.or(Gravity.CENTER_VERTICAL)

                // clipToPadding false lets children draw into the 8dp top and bottom padding.
                setPadding(0  , 8.dpToPixels(), 0  , 8.dpToPixels())
                clipToPadding = false
                tvSex = HSTextView(context, R.font.fanumber, 15F, R.color.v4_blue_primary)
                tvSex.text = getString2(R.string.genderFieldTitle)

                rtWomen = RadioThumb(context).apply {
                    setModel(
                            RadioThumbModel(
                                    title        = getString2(R.string.female),
                                    serverValue  = Gender.WOMAN.value,
                                    radioType    = 1
                            )
                    )
                }.also { addView(it , LayoutParamsFactory.createLinearParams(96 , wrapContent).apply {
                    rightMargin = 16.dpToPixels()
                }) }

                rtMen = RadioThumb(context).apply {
                    setModel(
                            RadioThumbModel(
                                    title        = getString2(R.string.male),
                                    serverValue  = Gender.MAN.value,
                                    radioType    = 1
                            )
                    )
                }.also { addView(it , LayoutParamsFactory.createLinearParams(96 , wrapContent).apply {
                    rightMargin = 16.dpToPixels()
                }) }

                addView(tvSex , LayoutParamsFactory.createLinearParams(wrapContent , wrapContent
                ).apply { rightMargin = 16.dpToPixels() })

            }.also { addView(it , LayoutParamsFactory.createLinearParams(matchParent , wrapContent).apply {
                topMargin = 16.dpToPixels()
            }) }

            // Same rule as the sex row: year, month, day and title added in that order read from
            // the right edge as title, day, month, year.
            llBirthday = LinearLayout(context).apply {
                this.orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.RIGHT.or(Gravity.CENTER_VERTICAL)

                setPadding(0  , 8.dpToPixels(), 0  , 8.dpToPixels())
                clipToPadding = false

                tvBirthday = HSTextView(context, R.font.fanumber, 15F, R.color.v4_blue_primary)
                tvBirthday.text = getString2(R.string.date_of_birth)

                // Anonymous HSTextView subclass that paints its own rounded light grey box behind
                // the text; month and year below repeat the same pattern.
                tvDay = object : HSTextView(context, R.font.fanumber, 12F, R.color.v4_grey_primary) {

                    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    private val rect: RectF = RectF()

                    init {
                        setSimpleRippleBackground()
                        paint.color = context.getColorInt(R.color.v4_grey_extra_light)
                        text        = context.getString(R.string.day)
                        gravity     = Gravity.CENTER
                    }

                    // The box is drawn before super.onDraw so the text ends up on top of it; both
                    // corner radii are 4dp.
                    override fun onDraw(canvas: Canvas?) {
                        canvas?.drawRoundRect(rect, 4.dpToPixelsAsFloat(), 4.dpToPixelsAsFloat(), paint)
                        super.onDraw(canvas)
                    }

                    // rect stays empty until the first size change, so nothing is painted before
                    // layout; afterwards it covers the full bounds, e.g. a 120 by 80 pixel view
                    // gets a rect from (0,0) to (120,80).
                    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                        super.onSizeChanged(w, h, oldw, oldh)
                        rect.set(0F, 0F, w.toFloat(), h.toFloat())
                    }
                }

                tvMonth = object: HSTextView(context, R.font.fanumber, 12F, R.color.v4_grey_primary) {
                    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    private val rect: RectF = RectF()

                    init {
                        setSimpleRippleBackground()
                        paint.color = context.getColorInt(R.color.v4_grey_extra_light)
                        text        = context.getString(R.string.month)
                        gravity     = Gravity.CENTER
                    }

                    override fun onDraw(canvas: Canvas?) {
                        canvas?.drawRoundRect(rect, 4.dpToPixelsAsFloat(), 4.dpToPixelsAsFloat(), paint)
                        super.onDraw(canvas)
                    }

                    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                        super.onSizeChanged(w, h, oldw, oldh)
                        rect.set(0F, 0F, w.toFloat(), h.toFloat())
                    }
                }

                tvYear = object: HSTextView(context, R.font.fanumber, 12F, R.color.v4_grey_primary) {
                    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    private val rect: RectF = RectF()

                    init {
                        setSimpleRippleBackground()
                        paint.color = context.getColorInt(R.color.v4_grey_extra_light)
                        text        = context.getString(R.string.year)
                        gravity     = Gravity.CENTER
                    }

                    override fun onDraw(canvas: Canvas?) {
                        canvas?.drawRoundRect(rect, 4.dpToPixelsAsFloat(), 4.dpToPixelsAsFloat(), paint)
                        super.onDraw(canvas)
                    }

                    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                        super.onSizeChanged(w, h, oldw, oldh)
                        rect.set(0F, 0F, w.toFloat(), h.toFloat())
                    }
                }

                addView(tvYear, LayoutParamsFactory.createLinearParams(68 ,40 ).apply {
                    rightMargin = 16.dpToPixels()
                })
                addView(tvMonth, LayoutParamsFactory.createLinearParams(100 ,40 ).apply {
                    rightMargin = 16.dpToPixels()
                })
                addView(tvDay, LayoutParamsFactory.createLinearParams(40 ,40 ).apply {
                    rightMargin = 16.dpToPixels()
                })

                addView(tvBirthday , LayoutParamsFactory
                        .createLinearParams(wrapContent , wrapContent)
                        .apply { rightMargin = 16.dpToPixels() })

            }.also { addView(it , LayoutParamsFactory.createLinearParams(matchParent , wrapContent).apply {
                topMargin = 16.dpToPixels()
            }) }

            // Two columns and two rows give four cells for the three selectors.
            glDocuments = GridLayout(context).apply {
                orientation = GridLayout.HORIZONTAL
                columnCount = 2
                rowCount = 2
                // GridLayout has no gravity property, so this sets the enclosing container's gravity
                gravity = Gravity.CENTER
            }.also { addView(it , LayoutParamsFactory.createLinearParams(wrapContent , wrapContent).apply {
                gravity = (Gravity.CENTER_HORIZONTAL)
            }) }

            // Creation order does not matter here; placement comes only from the row and column
            // specs below.
            imageSelectorCarCardFront = ImageSelectorView(context, getString2(R.string.carInsuranceDocumentsTitleDoc1))
            imageSelectorCarCardBack = ImageSelectorView(context, getString2(R.string.carInsuranceDocumentsTitleDoc2))
            imageSelectorCarPolicy     = ImageSelectorView(context, getString2(R.string.carInsuranceDocumentsTitleDoc3))

            glDocuments.apply {
                // Card back goes to row 0, column 0, card front to row 0, column 1 and the policy
                // to row 1, column 1, leaving row 1, column 0 empty; each cell is centered with an
                // 8dp margin on every side.
                addView(imageSelectorCarCardBack, GridLayout.LayoutParams(GridLayout.spec(0 , GridLayout.CENTER),
                        GridLayout.spec(0 , GridLayout.CENTER)).apply {
                    gravity = Gravity.CENTER
                    setMargins(8.dpToPixels(), 8.dpToPixels(), 8.dpToPixels(), 8.dpToPixels())
                })

                addView(imageSelectorCarCardFront, GridLayout.LayoutParams(GridLayout.spec(0 , GridLayout.CENTER),
                        GridLayout.spec(1 , GridLayout.CENTER)).apply {
                    gravity = Gravity.CENTER
                    setMargins(8.dpToPixels(), 8.dpToPixels(), 8.dpToPixels(), 8.dpToPixels())
                })

                addView(imageSelectorCarPolicy, GridLayout.LayoutParams(GridLayout.spec(1 , GridLayout.CENTER),
                        GridLayout.spec(1, GridLayout.CENTER)).apply {
                    gravity = Gravity.CENTER
                    setMargins(8.dpToPixels(), 8.dpToPixels(), 8.dpToPixels(), 8.dpToPixels())
                })
            }

            // The title mixes two sizes through CustomTypefaceSpan: characters 0 to 4 at 15dp and
            // index 6 to the end at 12dp, with index 5 outside both spans; the string must be at
            // least six characters long, or the second setSpan throws.
            tvAddressHeader = HSTextView(context, 0, 15F, R.color.v4_blue_primary).apply {
                val text = getString2(R.string.thirdPartyEnterYourAddress)
                this.text = SpannableStringBuilder(text).apply {
                    setSpan(CustomTypefaceSpan("", context.getRegularFont(), 15.dpToPixelsAsFloat()), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    setSpan(CustomTypefaceSpan("", context.getRegularFont(), 12.dpToPixelsAsFloat()), 6, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                setTextColor(context.getColorInt(R.color.v4_blue_primary))
            }.also { addView(it , LayoutParamsFactory.createLinearParams(matchParent , wrapContent).apply {
                topMargin   = 16.dpToPixels()
                rightMargin = 16.dpToPixels()
                leftMargin  = 16.dpToPixels()
            }
            ) }

            // City is added first and state second, so city sits on the left; both have zero width
            // and weight 1, which splits the row equally, and the 16dp outer and 8dp inner margins
            // leave a 16dp gap between them.
            llAddressContainer = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL

                iState    = InputSelectable(context, 1)
                        .apply { setTitle(getString2(R.string.state)) }

                iCity    = InputSelectable(context, 1)
                        .apply { setTitle(getString2(R.string.city)) }

                addView(iCity , LayoutParamsFactory.createLinearParams(0 , wrapContent).apply {
                    weight      = 1f
                    setMargins(16.dpToPixels() , 8.dpToPixels() , 8.dpToPixels() , 8.dpToPixels())
                })

                addView(iState , LayoutParamsFactory.createLinearParams(0 , wrapContent).apply {
                    weight      = 1f
                    setMargins(8.dpToPixels() , 8.dpToPixels() , 16.dpToPixels() , 8.dpToPixels())
                })
            }.also { addView(it, LayoutParamsFactory.createLinearParams(matchParent , wrapContent)) }

            etAddress = TextInputEditText(context).apply {
                hintResource = R.string.address
                styleInputEditText(this)
                imeOptions = EditorInfo.IME_ACTION_NEXT
            }.also { addView(it , LayoutParamsFactory.createLinearParams(matchParent , wrapContent).apply {
                topMargin   = 16.dpToPixels()
                leftMargin  = 16.dpToPixels()
                rightMargin = 16.dpToPixels()
            }) }

            // Centered numeric field capped at 10 characters by LengthFilter;
            // PartialGapFormatWatcher also reacts to each change of its text.
            etPostalCode = TextInputEditText(context).apply {
                hintResource = R.string.postalCode
                styleInputEditText(this)
                imeOptions = EditorInfo.IME_ACTION_NEXT
                inputType = InputType.TYPE_CLASS_NUMBER
                gravity = Gravity.CENTER
                filters = arrayOf(InputFilter.LengthFilter(10))
                addTextChangedListener(PartialGapFormatWatcher(this, 2f))
            }.also { addView(it , LayoutParamsFactory.createLinearParams(matchParent , wrapContent).apply {
                topMargin    = 16.dpToPixels()
                leftMargin   = 16.dpToPixels()
                rightMargin  = 16.dpToPixels()
                bottomMargin = 32.dpToPixels()
            }) }

        }.also { svRootLayout.addView(it , LinearLayout.LayoutParams(-1 , -2)) }
        // The ScrollView, not llContainer, becomes the fragment view; llContainer was added to it
        // with match_parent width (-1) and wrap_content height (-2).
        return svRootLayout
    }

    /**
     * Shared look for each TextInputEditText on the form: grey hint, right-aligned text, 16sp
     * size, blue primary color and the regular font. It runs inside each field's apply block
     * before the field's own inputType or gravity lines, so those later settings win, as with the
     * centered postal code.
     */
    private fun styleInputEditText(view: TextInputEditText) = view.run {
        val ctx = context
        hintTextColor = ctx.getColorInt(R.color.v4_grey_primary)
        gravity     = Gravity.RIGHT
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        setTextColor(context.getColorInt(R.color.v4_blue_primary))
        typeface    = context.getRegularFont()
    }

    /**
     * Attaches one listener object per input, each built with this fragment; it reads the lateinit
     * views, so it must run only after createView has assigned them, or
     * UninitializedPropertyAccessException is thrown.
     */
    override fun setUp(view: View) {

            Logger.log("VehicleDocumentFragment , model = $info")

            // Set onChange Listener for TextInputs
            etName.setOnTextChangeListener(NameInputListener(this@VehicleDocumentFragment))
            etNationalId.setOnTextChangeListener(NationalIdInputListener(this@VehicleDocumentFragment))
            etPhone.setOnTextChangeListener(PhoneInputListener(this@VehicleDocumentFragment))
            etAddress.setOnTextChangeListener(AddressInputListener(this@VehicleDocumentFragment))
            etPostalCode.setOnTextChangeListener(PostalCodeInputListener(this@VehicleDocumentFragment))

            //set OnClickListener for SexRadioThumbs
            rtWomen.setOnClickListener(WomanSexClickListener(this@VehicleDocumentFragment))
            rtMen.setOnClickListener(ManSexClickListener(this@VehicleDocumentFragment))

            //set onClickListener for BirthDay
            tvDay.setOnClickListener(BirthdayClickListener(this@VehicleDocumentFragment))
            tvMonth.setOnClickListener(BirthMonthClickListener(this@VehicleDocumentFragment))
            tvYear.setOnClickListener(BirthYearClickListener(this@VehicleDocumentFragment))

            // set onClickListener for ImageSelectors
            imageSelectorCarCardFront.setOnClickListener(FirstDocumentSaveClickListener(this@VehicleDocumentFragment))
            imageSelectorCarCardBack.setOnClickListener(SecondDocumentSaveClickListener(this@VehicleDocumentFragment))
            imageSelectorCarPolicy.setOnClickListener(ThirdDocumentSaveClickListener(this@VehicleDocumentFragment))

    }

    /**
     * Asks the system for any image content; the chosen URI comes back to onActivityResult under
     * the given code, where only the three pick codes are handled.
     */
    fun openImagePicker(requestCode: Int) =
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)

    /**
     * Started through the fragment so uCrop's result returns to this fragment's onActivityResult
     * under the crop code instead of only to the activity.
     */
    private fun startCrop(source: Uri, destination: Uri, context: Context, fragment: Fragment, requestCode: Int) =
        fragment.startActivityForResult(UCrop.of(source, destination).getIntent(context), requestCode)

    /**
     * UCrop.getOutput reads the cropped file's URI from the result, and its path is the cache file
     * passed as destination; e.g. for cropCarCardBack the path of img-car-card-back.png in the
     * cache directory is stored in documentCarCardBackPath and shown at once. A missing output
     * shows errorCropImage.
     */
    private fun handleCropResult(result: Intent , requestCode: Int) {
        UCrop.getOutput(result)?.let {

            if(requestCode == cropCarCardFront){
                info?.documentCarCardFrontPath  = it.path ?: ""
                imageSelectorCarCardFront.setImageBitmap(BitmapFactory.decodeFile(info?.documentCarCardFrontPath, BitmapFactory.Options()))
            }else if(requestCode == cropCarCardBack){
                info?.documentCarCardBackPath  = it.path ?: ""
                imageSelectorCarCardBack.setImageBitmap(BitmapFactory.decodeFile(info?.documentCarCardBackPath, BitmapFactory.Options()))
            }else if(requestCode == cropCarPolicy){
                info?.documentCarPolicyPath = it.path ?: ""
                imageSelectorCarPolicy.setImageBitmap(BitmapFactory.decodeFile(info?.documentCarPolicyPath, BitmapFactory.Options()))
            }
        } ?: showResMessage(R.string.errorCropImage)
    }
    // endregion
}
