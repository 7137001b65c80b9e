/*
 * Builds a form in code: three digit-only inputs and a filled submit button, stacked in a vertical
 * LinearLayout, with a presenter driving the screen. onCreateView returns the tree from
 * createView. onViewCreated then passes this fragment to presenter.showData, and setUp attaches
 * TosanVerificationClickListener to the button before calling presenter.showRetry. The inputs are
 * public lateinit properties, so they exist only after createView has run. presenter is lateinit
 * too, so it must be assigned before onViewCreated, or its first access throws
 * UninitializedPropertyAccessException.
 */
package ir.mimelin.android.ui.vitrin.moneytransfer.tosan.verification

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
import app.ui.base.fragment.BaseFragment
import app.util.FontUtils
import app.util.ResourceUtils
import app.ui.widget.LayoutParamsFactory
import app.moneytransfer.tosan.verification.TosanVerificationClickListener
import app.moneytransfer.tosan.verification.TosanVerificationPresenter
import app.moneytransfer.tosan.verification.TosanVerificationMvpView
import com.google.android.material.textfield.setHelperTextRTL
import com.google.android.material.textfield.setTitleGravities
import ir.mimelin.android.R
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextInputLayout
import org.jetbrains.anko.bottomPadding

class TosanVerificationFragment : BaseFragment(), TosanVerificationMvpView {

    private lateinit var mRootLayout: LinearLayout
    lateinit var etOrigin: HSTextInputLayout
    lateinit var etDestination: HSTextInputLayout
    lateinit var etAmount: HSTextInputLayout
    private lateinit var submit: HSButton

    /**
     * Typed with TosanVerificationMvpView, the interface this fragment implements, so the fragment
     * itself can be handed to showData.
     */
    lateinit var presenter: TosanVerificationPresenter<TosanVerificationMvpView>

    private var text = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(inflater.context)
    }

    /**
     * showData(this) runs before the base implementation, so the presenter receives this view as
     * soon as the layout tree exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Assigns mRootLayout, etOrigin, etDestination, etAmount and submit as side effects, so
     * calling it again replaces those references with new views. Children are added top to bottom:
     * origin, destination, amount, then the button, each 16dp from both sides.
     */
    fun createView(context: Context): View {
        mRootLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A clickable root consumes touches on its empty area, so they do not reach views
            // lying underneath this fragment.
            isClickable = true

            etOrigin = HSTextInputLayout(context).apply {
                setHintRes(R.string.title_origin_name)
                setInputType(16)
                setImeOption(EditorInfo.IME_ACTION_NEXT)
                // DigitsKeyListener accepts only the characters 0 through 9, so typed or pasted
                // separators never enter the field.
                keyListener = DigitsKeyListener.getInstance("0123456789")
                // The origin input stops at 16 characters, while destination and amount below stop
                // at 10 each.
                filters = arrayOf(InputFilter.LengthFilter(16))
                styleInput(this)
            }
            addView(etOrigin, LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.matchParent,
                    LayoutParamsFactory.wrapContent
            ).apply {
                leftMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
                // Only the first input gets 24dp above it; the two below it use 16dp.
                topMargin = ResourceUtils.dpToPixels(24)
            })

            etDestination = HSTextInputLayout(context).apply {
                setHintRes(R.string.title_destination_name)
                setInputType(InputType.TYPE_CLASS_NUMBER)
                setImeOption(EditorInfo.IME_ACTION_NEXT)
                keyListener = DigitsKeyListener.getInstance("0123456789")
                filters = arrayOf(InputFilter.LengthFilter(10))
                styleInput(this)
            }
            addView(etDestination, LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.matchParent,
                    LayoutParamsFactory.wrapContent
            ).apply {
                leftMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
                topMargin = ResourceUtils.dpToPixels(16)
            })

            etAmount = HSTextInputLayout(context).apply {
                setHintRes(R.string.title_amount_name)
                setInputType(InputType.TYPE_CLASS_NUMBER)
                setImeOption(EditorInfo.IME_ACTION_NEXT)
                keyListener = DigitsKeyListener.getInstance("0123456789")
                filters = arrayOf(InputFilter.LengthFilter(10))
                styleInput(this)
            }

            addView(etAmount, LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.matchParent,
                    LayoutParamsFactory.wrapContent
            ).apply {
                leftMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
                topMargin = ResourceUtils.dpToPixels(16)
            })

            // The click listener is attached in setUp, not here.
            submit = HSButton(context, R.attr.buttonFilledStyle, R.string.ph_got_it).apply {
                setTextColor(ResourceUtils.getColorInt(context, R.color.white))
                setBackColor(R.color.colorAccent)
            }

            // Fixed 56dp height, with 16dp margins on all four sides, so the button sits clear of
            // the amount input and the bottom edge.
            addView(submit, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.dpToPixels(56)
            ).apply {
                leftMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)

                topMargin = ResourceUtils.dpToPixels(16)
                bottomMargin = ResourceUtils.dpToPixels(16)
            })
        }
        return mRootLayout
    }

    override fun setUp(view: View) {
        // The listener gets this fragment, which gives it access to the public input properties;
        // the presenter's showRetry follows.
        submit.setOnClickListener(TosanVerificationClickListener(this))
        presenter.showRetry()
    }

    /**
     * Applies one shared look to an input: single line, text size 16, regular font, centred text,
     * right-to-left layout, red error text and hint-coloured helper text. applyStyle runs after
     * the colours and font are set and before the RTL helper text and title gravities.
     */
    fun styleInput(layout: HSTextInputLayout) {
        layout.setSingleLine()
        layout.setHintTextColor(R.color.et_hint)
        layout.setTextSize(16F)
        layout.setTextTypeface(FontUtils.getRegularFont(layout.context))
        layout.setTextGravity(Gravity.CENTER)
        layout.layoutDirection = View.LAYOUT_DIRECTION_RTL
        layout.setErrorTextColor(ColorStateList.valueOf(ResourceUtils.getColorInt(layout.context, R.color.wallet_holo_red_light)))
        layout.setHelperTextColor(ColorStateList.valueOf(ResourceUtils.getColorInt(layout.context, R.color.et_hint)))
        layout.applyStyle()
        layout.setHelperTextRTL()
        // Flags combine with bitwise or: the first argument places the title at top right, and the
        // second centres it both ways.
        layout.setTitleGravities(Gravity.TOP or Gravity.RIGHT, Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        layout.requestLayout()
        // The 8dp bottom padding is the last step, after requestLayout.
        layout.bottomPadding = ResourceUtils.dpToPixels(8)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
