/*
 * Builds a national-ID entry screen in code: a vertical root holding a card with a digits-only
 * input, and a submit button below it. onCreate reads the DanaInsuranceInfo argument before the
 * view exists, because createLayout picks the helper text from its insuranceType and onResume
 * refills the field from its nationalId. The fragment passes itself to the presenter in
 * onViewCreated and to small listener objects in setUp. Results come back through
 * showInsuranceItems, which records the first request identifier and hands navigation to
 * DanaActivity, or through showError.
 */
package ir.mimelin.android.ui.evrato.insurance.dana.entrance

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.google.android.material.textfield.setHelperTextRTL
import com.google.android.material.textfield.setTitleGravities
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.dana.DanaInsuranceInfo
import app.insurance.model.dto.InsuranceRequest
import app.ui.widget.LayoutParamsFactory
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity
import app.di.insurance.dana.InsuranceType
import app.util.FontUtils
import app.util.ResourceUtils
import app.util.getStringById
import app.util.setCursorColor
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextInputLayout
import javax.inject.Inject
import org.jetbrains.anko.bottomPadding
import app.di.insurance.dana.entrance.DanaEntranceActivityCallback
import app.di.insurance.dana.entrance.DanaEntranceButtonListener
import app.di.insurance.dana.entrance.DanaEntranceErrorResetter
import app.di.insurance.dana.entrance.DanaEntrancePresenter
import app.di.insurance.dana.entrance.DanaEntranceView

class DanaEntranceFragment : BaseFragment(), DanaEntranceView {

    var insuranceInfo: DanaInsuranceInfo? = null
    private lateinit var mRootLayout: LinearLayout
    private lateinit var mCardView: CardView
    lateinit var etNationalId: HSTextInputLayout
    private lateinit var submit: HSButton


    @Inject
    lateinit var presenter: DanaEntrancePresenter<DanaEntranceView>

    companion object {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "info" argument is required here: the cast is to a non-null type, so it throws if
        // the argument is absent rather than leaving insuranceInfo null.
        insuranceInfo = arguments?.getSerializable("info") as DanaInsuranceInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createLayout(inflater.context)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so any digits typed earlier are overwritten by the stored
        // nationalId, or by an empty string if that field is null.
        if (insuranceInfo != null) {
            etNationalId.setText(insuranceInfo?.nationalId ?: "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun createLayout(context: Context): View {

        mRootLayout =
            LinearLayout(context).apply {
                this.orientation = LinearLayout.VERTICAL
                // -1 is MATCH_PARENT for both width and height.
                this.layoutParams = ViewGroup.LayoutParams(-1, -1)
                // A clickable root consumes taps on its empty space, so they do not reach views
                // stacked behind this fragment.
                this.isClickable = true
            }

        mCardView =
            CardView(context).apply {
                this.radius = ResourceUtils.dpToPixelsAsFloat(6)
            }


        etNationalId =
            HSTextInputLayout(context).apply {
                setHintRes(R.string.id_number_code_or_nationality_code)
                // The helper text follows the insurance type: PERSONAL gets the ID-code hint, and
                // THIRDPARTY, BODY or DISASTERS get the nationality hint. Any other value,
                // including a null insuranceInfo, leaves an empty helper.
                helperText = when (insuranceInfo?.insuranceType) {

                    InsuranceType.PERSONAL.value ->
                        getStringById(R.string.enter_one_id_code_details)

                    InsuranceType.THIRDPARTY.value, InsuranceType.BODY.value, InsuranceType.DISASTERS.value ->
                        getStringById(R.string.enter_one_nationality_detail)

                    else -> ""
                }
                setInputType(InputType.TYPE_CLASS_NUMBER)
                imeOption = EditorInfo.IME_ACTION_NEXT
                // The key listener lets only 0–9 through, and the length filter caps the text at
                // 10 characters, so pasting 12 digits keeps only the first 10.
                keyListener = DigitsKeyListener.getInstance("0123456789")
                filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(10)
                )
            }
        // Styling is applied before the field goes into the card, so it is added already
        // configured.
        styleInput(etNationalId)
        mCardView.addView(
            etNationalId,
            LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            ).apply {
                topMargin = ResourceUtils.dpToPixels(16)
                leftMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
            })

        submit =
            HSButton(context, R.attr.hybrid_button, R.string.submit).apply {
                setTextColor(ResourceUtils.getColorInt(context, R.color.pureWhite))
                setBackColor(R.color.colorPrimaryDark)
            }

        mRootLayout.addView(
            mCardView, LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent
            ).apply {
                topMargin = ResourceUtils.dpToPixels(16)
                leftMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
            })
        // The button has a fixed height of 56dp and 16dp margins on every side, while the card
        // above it has no bottom margin.
        mRootLayout.addView(
            submit, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.dpToPixels(56)
            ).apply {
                leftMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
                topMargin = ResourceUtils.dpToPixels(16)
                bottomMargin = ResourceUtils.dpToPixels(16)
            }
        )
        return mRootLayout
    }

    /**
     * Both helpers take the fragment itself, and this needs submit and etNationalId to be built
     * already, so createLayout must have run first.
     */
    override fun setUp(view: View) {
        submit.setOnClickListener(DanaEntranceButtonListener(this))
        etNationalId.setOnTextChangeListener(DanaEntranceErrorResetter(this))
    }

    /**
     * Only the first request's identifier is kept. An empty list leaves the previous identifier in
     * place, and navigation happens in either case. The host activity must be a DanaActivity, or
     * the cast throws.
     */
    override fun showInsuranceItems(currentRequests: ArrayList<InsuranceRequest>) {
        if (currentRequests.isNotEmpty()) {
            insuranceInfo?.mCurrentRequestIdentifier = currentRequests[0].identifier
        }
        (getBaseActivity() as DanaActivity).openThirdPartyInsurance()
    }

    override fun showError(error: String, errorCode: Int) {
        // This error code is shown with an action button
        if (errorCode == 100000)
            // The safe call means nothing is shown if the fragment has no base activity. The
            // action is labelled with the my_insurances string, and its callback gets this
            // fragment.
            getBaseActivity()?.showStringWithAction(error, R.string.my_insurances,
                DanaEntranceActivityCallback(this)
            )
        else
            showErrorMessage(error)
    }

    /**
     * Colours, font, gravity, direction and text size are set before applyStyle(). The RTL helper
     * text and the title gravities are set after it, followed by a layout request and the padding
     * change.
     */
    private fun styleInput(layout: HSTextInputLayout) {
        layout.setSingleLine()
        layout.setHintTextColor(R.color.colorPrimary)
        layout.setTextSize(16f)
        layout.setTextTypeface(FontUtils.getRegularFont(layout.context))
        layout.setTextGravity(Gravity.CENTER)
        layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        layout.setErrorTextColor(
            ColorStateList.valueOf(
                ResourceUtils.getColorInt(
                    layout.context,
                    R.color.red
                )
            )
        )
        layout.setHelperTextColor(
            ColorStateList.valueOf(
                ResourceUtils.getColorInt(
                    layout.context,
                    R.color.colorPrimary
                )
            )
        )
        layout.applyStyle()
        layout.setHelperTextRTL()
        // The first gravity puts the title at the top-right. The second centres it both ways.
        layout.setTitleGravities(
            Gravity.TOP or Gravity.RIGHT,
            Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        )
        layout.requestLayout()
        // 8dp bottom padding on the input layout.
        layout.bottomPadding = ResourceUtils.dpToPixels(8)
        // The cursor colour is set on the inner mEditText directly, because the layout-level calls
        // above do not cover it.
        layout.mEditText.setCursorColor(ResourceUtils.getColorInt(layout.context, R.color.colorPrimaryDark))
    }
}
