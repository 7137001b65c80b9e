/*
 * Builds, in code, a vertical form with origin card, destination card and amount fields above a
 * confirm button, and works through an injected TosanInfoPresenter. onCreateView returns the
 * layout from createLayout, and onViewCreated passes this fragment to presenter.showData. setUp
 * attaches the submit click listener and then calls presenter.showRetry. Card fields accept only
 * digits, up to 16 characters, formatted by CardNumberFormatWatcher. The amount takes up to 8
 * digits, formatted by PriceTextWatcher.
 */
package ir.mimelin.android.ui.evrato.moneytransfer.tosan.info

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import app.ui.base.fragment.BaseFragment
import app.ui.model.CardSelectionSheet
import app.ui.sheet.SelectItemBottomSheet
import app.moneytransfer.tosan.info.NoOpClickListener
import app.moneytransfer.tosan.info.TosanInfoClickListener
import app.moneytransfer.tosan.info.TosanInfoMvpView
import app.moneytransfer.tosan.info.TosanInfoPresenter
import app.util.FontUtils
import app.util.ResourceUtils
import app.ui.widget.CardNumberFormatWatcher
import app.ui.widget.LayoutParamsFactory
import app.ui.widget.PriceTextWatcher
import com.google.android.material.textfield.setHelperTextRTL
import com.google.android.material.textfield.setTitleGravities
import ir.mimelin.android.R
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextInputLayout
import javax.inject.Inject
import org.jetbrains.anko.bottomPadding

/**
 * onItemSelected and onConfirm satisfy the bottom-sheet listener interfaces, and neither body does
 * anything.
 */
class TosanInfoFragment : BaseFragment(), TosanInfoMvpView, SelectItemBottomSheet.OnItemClickListener, CardSelectionSheet.OnConfirmListener {

    @Inject
    lateinit var presenter: TosanInfoPresenter<TosanInfoMvpView>

    private lateinit var submit: HSButton
    private lateinit var mRootLayout: LinearLayout
    /**
     * The three input fields are assigned only in createLayout, so reading them before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var etOrigin: HSTextInputLayout
    lateinit var etDestination: HSTextInputLayout
    lateinit var etAmount: HSTextInputLayout
    private lateinit var btnAddOriginCard: HSButton

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // showData is called before super.onViewCreated, when the fields built by createLayout
        // already exist.
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    fun createLayout(context: Context): View {
        mRootLayout = LinearLayout(context).also {
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            // Making the root clickable means touches on empty parts of the form are consumed here
            // rather than passing to views behind it.
            it.isClickable = true
        }

        etOrigin = HSTextInputLayout(context).also {
            it.setHintRes(R.string.origin_card)
            it.setInputType(InputType.TYPE_CLASS_NUMBER)
            it.setImeOption(EditorInfo.IME_ACTION_NEXT)
            // DigitsKeyListener only lets 0-9 be typed, and LengthFilter caps the text at 16
            // characters.
            it.setKeyListener(DigitsKeyListener.getInstance("0123456789"))
            it.setFilters(arrayOf<InputFilter>(LengthFilter(16)))
            it.addTextChangedListener(CardNumberFormatWatcher(it.getMEditText(), 1f))
            styleInput(it)
        }

        // Each field gets a fresh params object. The first field has a 24dp top margin, and the
        // later ones use 16dp. All of them have 16dp side margins.
        var layoutParams: LinearLayout.LayoutParams = LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent)

        layoutParams.topMargin = ResourceUtils.dpToPixels(24)
        layoutParams.leftMargin = ResourceUtils.dpToPixels(16)
        layoutParams.rightMargin = ResourceUtils.dpToPixels(16)
        mRootLayout.addView(etOrigin, layoutParams)

        etDestination = HSTextInputLayout(context).also {
            it.setHintRes(R.string.destination_card)
            it.setInputType(InputType.TYPE_CLASS_NUMBER)
            it.setImeOption(EditorInfo.IME_ACTION_NEXT)
            it.setKeyListener(DigitsKeyListener.getInstance("0123456789"))
            it.setFilters(arrayOf<InputFilter>(LengthFilter(16)))
            it.addTextChangedListener(CardNumberFormatWatcher(it.getMEditText(), 1f))
            styleInput(it)
        }

        layoutParams = LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent)

        layoutParams.topMargin = ResourceUtils.dpToPixels(16)
        layoutParams.leftMargin = ResourceUtils.dpToPixels(16)
        layoutParams.rightMargin = ResourceUtils.dpToPixels(16)
        mRootLayout.addView(etDestination, layoutParams)

        etAmount = HSTextInputLayout(context).also {
            it.setHintRes(R.string.amount)
            it.setInputType(InputType.TYPE_CLASS_NUMBER)
            // DONE on the last field ends entry, while the two card fields use NEXT to move focus
            // onward.
            it.setImeOption(EditorInfo.IME_ACTION_DONE)
            it.setKeyListener(DigitsKeyListener.getInstance("0123456789"))
            // Caps the amount at 8 characters, so the largest value that can be typed is 99999999.
            it.setFilters(arrayOf<InputFilter>(LengthFilter(8)))
            // The amount uses PriceTextWatcher rather than the card-number formatter.
            it.addTextChangedListener(PriceTextWatcher(it.getMEditText(), 1f))
            styleInput(it)
        }
        layoutParams = LayoutParamsFactory.createLinearParams(LayoutParamsFactory.matchParent,
                LayoutParamsFactory.wrapContent)

        layoutParams.topMargin = ResourceUtils.dpToPixels(16)
        layoutParams.leftMargin = ResourceUtils.dpToPixels(16)
        layoutParams.rightMargin = ResourceUtils.dpToPixels(16)
        mRootLayout.addView(etAmount, layoutParams)


        submit = HSButton(context, R.attr.buttonFilledStyle, textRes = R.string.confirm).also {
            it.setTextColor(ResourceUtils.getColorInt(context, R.color.textIconsColor))
            it.setBackColor(R.color.colorPrimary)
        }

        // The confirm button has a fixed 56dp height and 16dp margins on every side.
        layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.dpToPixels(56)
        )
        layoutParams.leftMargin = ResourceUtils.dpToPixels(16)
        layoutParams.rightMargin = ResourceUtils.dpToPixels(16)
        layoutParams.topMargin = ResourceUtils.dpToPixels(16)
        layoutParams.bottomMargin = ResourceUtils.dpToPixels(16)
        mRootLayout.addView(submit, layoutParams)

        return mRootLayout
    }

    override fun setUp(view: View) {
        // Submit clicks go to TosanInfoClickListener; presenter.showRetry runs only after the
        // listeners are set.
        submit.setOnClickListener(TosanInfoClickListener(this))

        presenter.showRetry()
    }

    /**
     * Shared styling for all three fields, called at the end of each field's also block after its
     * input type, filters and watcher are set. It sets single-line, 16sp centered text in the
     * regular font, right-to-left layout, and error and helper colors. It then calls applyStyle,
     * the RTL helper-text extension and the title gravities (right-top for the title, center for
     * the text).
     */
    fun styleInput(it: HSTextInputLayout) {
        it.setSingleLine()
        it.setHintTextColor(R.color.textSecondaryColor)
        it.setTextSize(16f)
        it.setTextTypeface(FontUtils.getRegularFont(it.context))
        it.setTextGravity(Gravity.CENTER)
        it.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        it.setErrorTextColor(ColorStateList.valueOf(ResourceUtils.getColorInt(it.context, R.color.colorError)))
        it.setHelperTextColor(ColorStateList.valueOf(ResourceUtils.getColorInt(it.context, R.color.textSecondaryColor)))
        it.applyStyle()
        it.setHelperTextRTL()
        it.setTitleGravities(Gravity.RIGHT or Gravity.TOP, Gravity.CENTER)
        it.requestLayout()
        // The 8dp bottom padding is set last, after applyStyle and requestLayout.
        it.bottomPadding = ResourceUtils.dpToPixels(8)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemSelected(index: Int, value: Int) {
    }

    override fun onConfirm() {
    }
}
