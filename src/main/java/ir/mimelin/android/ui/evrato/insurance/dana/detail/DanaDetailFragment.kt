/*
 * Builds an insurance detail form entirely in code and pre-fills it from a DanaInsuranceInfo
 * passed in the fragment arguments. The user's choices are written back into that same object.
 * onCreate reads the info and onCreateView builds the view tree. onViewCreated hands the fragment
 * to the presenter, and onResume restores earlier values into any fields that are still empty.
 * Province and city pickers report back through onItemSelected, told apart by request codes 100
 * and 101. Cities arrive asynchronously through showCities and are cached per province code, so a
 * city can only be resolved once its province's list has been delivered. The presenter receives
 * the info through onAction, and its outcome is shown as a confirm sheet by setFieldError.
 */
package ir.mimelin.android.ui.evrato.insurance.dana.detail

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.android.material.textfield.setHelperTextRTL
import com.google.android.material.textfield.setTitleGravities
import app.insurance.model.dto.City
import app.insurance.model.dto.Province
import app.di.insurance.dana.InsuranceType
import app.dana.insurance.detail.view.AddressErrorClearListener
import app.dana.insurance.detail.view.CityPickerClickListener
import app.dana.insurance.detail.view.CompanyInsuranceToggleListener
import app.dana.insurance.detail.view.DanaDetailPresenter
import app.dana.insurance.detail.view.DanaDetailView
import app.dana.insurance.detail.view.DanaSubmitClickListener
import app.dana.insurance.detail.view.EmploymentIdErrorClearListener
import app.dana.insurance.detail.view.ErrorClearCallback
import app.dana.insurance.detail.view.FirstNameErrorClearListener
import app.dana.insurance.detail.view.LastNameErrorClearListener
import app.dana.insurance.detail.view.MobileErrorClearListener
import app.dana.insurance.detail.view.ProvincePickerClickListener
import app.ui.base.fragment.BaseFragment
import app.ui.model.ListItemModel
import app.ui.sheet.ActionSheetBuilder
import app.ui.sheet.ConfirmSheetBuilder
import app.ui.sheet.SelectItemBottomSheet
import app.ui.widget.CardNumberFormatWatcher2
import app.ui.widget.LayoutParamsFactory.createLinearParams
import app.ui.widget.LayoutParamsFactory.matchParent
import app.ui.widget.LayoutParamsFactory.wrapContent
import app.ui.widget.PartialGapFormatWatcher
import app.util.FontUtils
import app.util.Logger
import app.util.ResourceUtils
import app.util.ResourceUtils.dpToPixels
import app.util.ignoreEnglishCharacters
import app.util.string
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.dana.DanaInsuranceInfo
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextInputLayout
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.InputSelectable
import ir.mimelin.android.widget.ListItemView
import org.jetbrains.anko.bottomPadding
import app.util.ViewExtensions.ignoreEnglishCharacters

class DanaDetailFragment : BaseFragment(),
        DanaDetailView,
        SelectItemBottomSheet.OnItemClickListener,
        ActionSheetBuilder.ActionCallback {
    /**
     * Action-sheet callback that passes the collected info to the presenter. The !! requires info
     * to be non-null at this point.
     */
    override fun onAction() {
        presenter.setInsuranceInfo(info!!)

    }

    /**
     * Both fields mirror info.selectedProvince and info.selectedCity. onResume and onItemSelected
     * set the pair together so the picker rows, these fields and info agree.
     */
    var selectedProvince: Province? = null
    var selectedCity: City? = null


    companion object {}

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Must be assigned before onViewCreated and onResume run, because both dereference it.
     * Otherwise the lateinit access throws.
     */
    public lateinit var presenter: DanaDetailPresenter<DanaDetailView>
    lateinit var tvHeader: HSTextView
    lateinit var etFirstName: HSTextInputLayout
    lateinit var etLastName: HSTextInputLayout
    lateinit var etNationalId: HSTextInputLayout
    lateinit var etPhone: HSTextInputLayout
    lateinit var hasCompanyInsurance: ListItemView
    lateinit var etEmploymentIdNumber: HSTextInputLayout
    lateinit var iState: InputSelectable
    lateinit var iCity: InputSelectable
    lateinit var etAddress: HSTextInputLayout
    lateinit var etPostalCode: HSTextInputLayout
    lateinit var mScrollView: ScrollView
    lateinit var mRootLayout: LinearLayout
    lateinit var submit: HSButton
    /**
     * Shared state of the screen. Picker selections and their codes are written into it, and
     * onResume reads it back to restore the form.
     */
    var info: DanaInsuranceInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must carry a DanaInsuranceInfo under "info". If they are missing or hold
        // something else, the cast to a non-null type throws.
        info = arguments?.getSerializable("info") as DanaInsuranceInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No XML layout is used. The whole hierarchy is built by createView from the inflater's
        // context.
        return createView(inflater.context)
    }

    override fun onResume() {
        super.onResume()
        // Pre-fills only fields that are still empty and only from non-blank values. This keeps
        // text the user typed when the screen resumes. For example, if etPhone already holds
        // digits, info.mobileNumber is ignored. If firstName is "", the field is left untouched.
        info?.let {
            if (etFirstName.text.isEmpty() && it.firstName != "") etFirstName.setText(it.firstName)
            if (etLastName.text.isEmpty() && it.lastName != "") etLastName.setText(it.lastName)
            if (etAddress.text.isEmpty() && it.addressDetails != "") etAddress.setText(it.addressDetails)
            if (etEmploymentIdNumber.text.isEmpty() && it.employmentIdNumber != "") etEmploymentIdNumber.setText(it.employmentIdNumber)
            if (etPhone.text.isEmpty() && it.mobileNumber != "") etPhone.setText(it.mobileNumber)
            if (etPostalCode.text.isEmpty() && it.postalCode != "") etPostalCode.setText(it.postalCode)
            // Restoring a province also requests its cities so the city picker has data. A null
            // province code is sent as -1.
            if (it.selectedProvince != null) {
                iState.setValues(info?.selectedProvince?.provinceNameText ?: "")
                iState.setValueSelected(true)
                selectedProvince = info?.selectedProvince

                // load cities
                presenter.loadCities(selectedProvince?.provinceCodeValue ?: -1)
            }
            // The city is restored on its own, with no check that it belongs to the restored
            // province.
            if (it.selectedCity != null) {
                iCity.setValues(info?.selectedCity?.cityNameText ?: "")
                iCity.setValueSelected(true)
                selectedCity = info?.selectedCity
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // showData(this) runs before super.onViewCreated. The presenter is then registered on the
        // base activity, which must already be attached because of the !!.
        presenter.showData(this)
        getBaseActivity()!!.presenter = presenter
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Children are added in display order: header, national ID, first name, last name, phone,
     * company question, employment ID, province, city, address, postal code, submit. The vertical
     * LinearLayout is wrapped in a ScrollView so the long form can scroll.
     */
    private fun createView(context: Context): View {
        mRootLayout = LinearLayout(context)
        with(mRootLayout) {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A clickable root consumes taps that no child handles.
            isClickable = true
            // Created first but added last, so the button sits at the bottom of the form.
            submit = HSButton(context, R.attr.button_all_round, R.string.submit).apply {
                setTextColor(ResourceUtils.getColorInt(context, R.color.color_textView_text))
                setBackColor(R.color.color_primary)
            }
            tvHeader = HSTextView(context, R.font.bold, 20f, R.color.color_primary)

            addView(tvHeader, createLinearParams(matchParent, wrapContent).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            })

            // Selects the helper texts below. PERSONAL gets the personal variant, and THIRDPARTY,
            // BODY and DISASTERS share the general one. Any other value, including a null info,
            // gets an empty helper.
            val insuranceType = info?.insuranceType
            etNationalId = HSTextInputLayout(context).apply {
                hintRes = R.string.hint_nationalCode
                helperText = when {
                    insuranceType == InsuranceType.PERSONAL.value -> string(R.string.insurance_nationalCode_helper_personal)
                    insuranceType == InsuranceType.THIRDPARTY.value
                            || insuranceType == InsuranceType.BODY.value
                            || insuranceType == InsuranceType.DISASTERS.value -> string(R.string.insurance_nationalCode_helper)
                    else -> ""
                }
                inputType = InputType.TYPE_CLASS_NUMBER
                imeOption = EditorInfo.IME_ACTION_NEXT
                // Accepts digits only, and the length filter caps the field at 10 characters.
                keyListener = DigitsKeyListener.getInstance("0123456789")
                filters = arrayOf(InputFilter.LengthFilter(10))
                styleInput(this)
                // The national ID is only shown, never typed. setUp fills it from info.
                mEditText.isEnabled = false
            }
            addView(etNationalId, createLinearParams(matchParent, wrapContent).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            })

            etFirstName = HSTextInputLayout(context).apply {
                hintRes = R.string.hint_firstName
                helperText = when {
                    insuranceType == InsuranceType.PERSONAL.value -> string(R.string.insurance_name_helper_personal)
                    insuranceType == InsuranceType.THIRDPARTY.value
                            || insuranceType == InsuranceType.BODY.value
                            || insuranceType == InsuranceType.DISASTERS.value -> string(R.string.insurance_name_helper)
                    else -> ""
                }
                ignoreEnglishCharacters(mEditText)
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                imeOption = EditorInfo.IME_ACTION_NEXT

                styleInput(this)
            }

            addView(etFirstName, createLinearParams(matchParent, wrapContent).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            })

            etLastName = HSTextInputLayout(context).apply {
                hintRes = R.string.hint_lastName
                helperText = when {
                    insuranceType == InsuranceType.PERSONAL.value -> string(R.string.insurance_family_helper_personal)
                    insuranceType == InsuranceType.THIRDPARTY.value
                            || insuranceType == InsuranceType.BODY.value
                            || insuranceType == InsuranceType.DISASTERS.value -> string(R.string.insurance_family_helper)
                    else -> ""
                }
                ignoreEnglishCharacters(mEditText)
                inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                imeOption = EditorInfo.IME_ACTION_NEXT

                styleInput(this)
            }

            addView(etLastName, createLinearParams(matchParent, wrapContent).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            })

            // Unlike the national ID field, no inputType is set here. Digit input relies on the
            // key listener. The 11-character cap applies to the whole text in the field, including
            // anything the format watcher writes into it.
            etPhone = HSTextInputLayout(context).apply {
                hintRes = R.string.hint_mobileNumber

                keyListener = DigitsKeyListener.getInstance("0123456789")
                filters = arrayOf(InputFilter.LengthFilter(11))
                addTextChangedListener(CardNumberFormatWatcher2(mEditText, 1f))
                helperText = when {
                    insuranceType == InsuranceType.PERSONAL.value -> string(R.string.insurance_telephone_helper_personal)
                    insuranceType == InsuranceType.THIRDPARTY.value
                            || insuranceType == InsuranceType.BODY.value
                            || insuranceType == InsuranceType.DISASTERS.value -> string(R.string.insurance_telephone_helper)
                    else -> ""
                }
                styleInput(this)
            }
            addView(etPhone, createLinearParams(matchParent, wrapContent).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            })

            // Question row that toggles company insurance. Taps are handled by
            // CompanyInsuranceToggleListener, which is attached in setUp.
            hasCompanyInsurance = ListItemView(context, 1, 1, 1).apply {
                setItem(ListItemModel().apply {
                    titleRes = R.string.insurance_company_question
                    leftItemType = 3
                    rightItemType = 1
                    itemType = 1
                })
            }
            addView(hasCompanyInsurance, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(8)
            })

            // Starts hidden, because setUp sets it to GONE. It accepts up to 11 digits.
            etEmploymentIdNumber = HSTextInputLayout(context).apply {
                hintRes = R.string.insurance_company_registrationNumber
                inputType = InputType.TYPE_CLASS_NUMBER
                imeOption = EditorInfo.IME_ACTION_NEXT
                keyListener = DigitsKeyListener.getInstance("0123456789")
                filters = arrayOf(InputFilter.LengthFilter(11))
                styleInput(this)
            }
            addView(etEmploymentIdNumber, createLinearParams(matchParent, wrapContent).apply {
                topMargin = dpToPixels(8)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            })
            // The province and city rows are selectors, not text inputs. Taps open pickers through
            // the listeners attached in setUp.
            iState = InputSelectable(context, 1).apply {
                setTitle(string(R.string.hint_state))
            }
            iCity = InputSelectable(context, 1).apply {
                setTitle(string(R.string.hint_cities))
            }
            addView(iState, createLinearParams(matchParent, wrapContent).apply {
                setMargins(dpToPixels(16), dpToPixels(16), dpToPixels(16), dpToPixels(16))
            })
            addView(iCity, createLinearParams(matchParent, wrapContent).apply {
                setMargins(dpToPixels(16), dpToPixels(8), dpToPixels(16), dpToPixels(16))
            })
            etAddress = HSTextInputLayout(context).apply {
                hintRes = R.string.hint_address
                imeOption = EditorInfo.IME_ACTION_NEXT
                styleInput(this)
            }
            addView(etAddress, createLinearParams(matchParent, wrapContent).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
            })
            // styleInput runs before inputType and filters here, the reverse of the other fields.
            // The field has no digit key listener, so it depends on TYPE_CLASS_NUMBER and the
            // 10-character filter.
            etPostalCode = HSTextInputLayout(context).apply {
                hintRes = R.string.hint_postCode
                styleInput(this)
                imeOption = EditorInfo.IME_ACTION_NEXT
                inputType = InputType.TYPE_CLASS_NUMBER
                filters = arrayOf(InputFilter.LengthFilter(10))
                addTextChangedListener(PartialGapFormatWatcher(mEditText, 2f))

            }
            addView(etPostalCode, createLinearParams(matchParent, wrapContent).apply {
                topMargin = dpToPixels(16)
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                bottomMargin = dpToPixels(32)
            })
            // Fixed 56dp height with side and vertical margins, unlike the wrap-content fields
            // above.
            addView(submit, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPixels(56)).apply {
                leftMargin = dpToPixels(16)
                rightMargin = dpToPixels(16)
                topMargin = dpToPixels(16)
                bottomMargin = dpToPixels(16)
            })
        }
        // The ScrollView is the fragment's root view, and it paints the screen background.
        mScrollView = ScrollView(context).apply {
            setBackgroundColor(ResourceUtils.getColorInt(context, R.color.color_background))
            addView(mRootLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return mScrollView
    }

    /**
     * Replaces the whole list. onItemSelected indexes this list by picker position, so it must
     * match the order the province picker showed.
     */
    override fun showProvinces(provincesList: ArrayList<Province>) {
        provinces.clear()
        provinces.addAll(provincesList)
    }

    /**
     * Request codes that let onItemSelected tell a province pick from a city pick.
     */
    val provinceRequestCode = 100
    val cityRequestCode = 101
    val provinces = ArrayList<Province>()
    /**
     * Cities cached by province code. A province whose code is already a key is not reloaded.
     * Lookups with no selected province use the key -1.
     */
    val citiesByProvince = SparseArray<ArrayList<City>>()
    /**
     * National ID is filled here because its field is disabled. The employment ID field is hidden
     * until the company toggle changes it. Every input gets a listener that clears its error as
     * text changes. The presenter's showRetry is called only after the wiring is in place.
     */
    override fun setUp(view: View) {
        Logger.log("dana detail info = $info")
        etNationalId.setText(info?.nationalId ?: "")
        tvHeader.text = getString(R.string.insurance_detail_text)

        etEmploymentIdNumber.visibility = View.GONE
        hasCompanyInsurance.setOnClickListener(CompanyInsuranceToggleListener(this))
        iState.setOnClickListener(ProvincePickerClickListener(this))
        iCity.setOnClickListener(CityPickerClickListener(this))
        submit.setOnClickListener(DanaSubmitClickListener(this))

        etPhone.setOnTextChangeListener(MobileErrorClearListener(this))
        etFirstName.setOnTextChangeListener(FirstNameErrorClearListener(this))
        etLastName.setOnTextChangeListener(LastNameErrorClearListener(this))
        etAddress.setOnTextChangeListener(AddressErrorClearListener(this))
        etEmploymentIdNumber.setOnTextChangeListener(EmploymentIdErrorClearListener(this))
        etPostalCode.setOnTextChangeListener(ErrorClearCallback(this))

        presenter.showRetry()
    }

    /**
     * Stores the list under its province code. A later delivery for the same province overwrites
     * the earlier one.
     */
    override fun showCities(cityList: ArrayList<City>, provinceId: Int) {
        citiesByProvince.put(provinceId, cityList)
    }

    /**
     * Handles results from both pickers. For example, picking a province with code 5 writes it
     * into info. It loads cities for 5 only if key 5 is absent, then keeps the current city only
     * if its provinceCode is also 5.
     */
    override fun onItemSelected(position: Int, requestCode: Int) {
        if (requestCode == provinceRequestCode) {
            selectedProvince = provinces[position]
            iState.setValues(selectedProvince?.provinceNameText ?: "")
            iState.setValueSelected(true)

            info?.selectedProvince = selectedProvince
            info?.provinceCode = selectedProvince?.provinceCodeValue

            // indexOfKey returns a negative value when the key is absent, which means this
            // province's cities were never received.
            if (citiesByProvince.indexOfKey(selectedProvince?.provinceCodeValue ?: -1) < 0) {
                presenter.loadCities(selectedProvince?.provinceCodeValue ?: -1)
            }
            // A city from another province, or no city at all, falls to the else branch. That
            // branch clears the city in the fragment, in info and on the row.
            if (selectedCity != null && selectedCity?.provinceCode == selectedProvince?.provinceCodeValue) {
                // do nothing, city is matched with province
            } else {
                // clear selection value
                selectedCity = null
                info?.selectedCity = null
                iCity.setValues("")
                iCity.setValueSelected(false)
            }
        } else if (requestCode == cityRequestCode) {
            // Resolves the city from the current province's cached list by picker position. If
            // that list has not arrived yet, get returns null and selectedCity becomes null.
            selectedCity = citiesByProvince.get(selectedProvince?.provinceCodeValue
                    ?: -1)?.get(position)
            iCity.setValues(selectedCity?.cityNameText ?: "")
            iCity.setValueSelected(true)
            info?.selectedCity = selectedCity
            info?.cityCode = selectedCity?.cityCodeValue
        }
    }

    /**
     * Shows the outcome as a confirm sheet. On success it uses a tick icon, the confirmed title, a
     * download body and a visible button. On failure it uses a cancel icon, the default error
     * title, an empty body and no button. identifier is passed through to the sheet.
     */
    override fun setFieldError(success: Boolean, identifier: String) {
        var body = ""

        var title = ""
        val iconRes: Int

        if (success) {
            body = getString(R.string.download_your_confirmation_form)
            title = getString(R.string.your_request_confirmed)
            iconRes = R.drawable.ic_tick
        } else {
            title = getString(R.string.api_default_error)
            iconRes = R.drawable.ic_cancel
        }
        val sheet = ConfirmSheetBuilder(getBaseActivity()!!)
        sheet.setIconRes(iconRes)
        sheet.setIdentifier(identifier)
        // Button clicks on the sheet are delivered to the hosting base activity, which must be
        // attached because of the !!.
        sheet.setOnButtonClick(getBaseActivity()!!)
        sheet.setHeaders(title, body)
        sheet.setShowButton(success)
        sheet.show()


    }


    /**
     * Common styling for every text input: single line, 16sp regular font, centered text,
     * right-to-left layout, error and helper colors, right-aligned title and primary-colored
     * cursor.
     */
    private fun styleInput(inputLayout: HSTextInputLayout) {
        with(inputLayout) {
            setSingleLine()
            setHintTextColor(R.color.color_textView_subText)
            setTextSize(16f)
            setTextTypeface(FontUtils.getRegularFont(context))
            setTextGravity(Gravity.CENTER)
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            setErrorTextColor(ColorStateList.valueOf(ResourceUtils.getColorInt(context, R.color.color_error)))
            setHelperTextColor(ColorStateList.valueOf(ResourceUtils.getColorInt(context, R.color.color_textView_subText)))
            applyStyle()
            setHelperTextRTL()
            setTitleGravities(Gravity.TOP or Gravity.RIGHT, Gravity.CENTER)
            requestLayout()
            // Adds 8dp of bottom padding under each input layout through the Anko bottomPadding
            // extension.
            inputLayout.bottomPadding = dpToPixels(8)
            cursorColor = ResourceUtils.getColorInt(context, R.color.color_primary)
        }
    }
}
