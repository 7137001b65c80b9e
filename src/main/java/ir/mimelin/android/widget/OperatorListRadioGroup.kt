/*
 * A RadioGroup that inflates three operator radio buttons from a layout and marks whichever one is
 * checked. The group registers itself as the checked-change listener on each button. When a button
 * is checked, by a tap or through setCheckedOperator, onCheckedChanged first tells
 * mCheckedChangeListener which Operator was chosen. It then raises that button's elevation, swaps
 * in its checked icon, makes its font bold, and sets the other two back to their plain look. The
 * icons are loaded during construction, so they are in place before any check event can arrive,
 * and selectedOperator reads the buttons' state directly.
 */
package ir.mimelin.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import app.ui.widget.Operator
import app.util.FontUtils
import app.util.Logger
import app.util.ResourceUtils
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.view_operator_list.view.*

class OperatorListRadioGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : RadioGroup(context, attrs), CompoundButton.OnCheckedChangeListener {

    // Notified only when a button becomes checked; if it is null, the styling still changes but no
    // one is told.
    var mCheckedChangeListener: OperatorSelectedListener? = null

    // Unselected icons, drawn at the end edge of each button (the right in left-to-right layouts,
    // the left in right-to-left ones).
    private var irancellIcon: Drawable? = null
    private var rightelIcon: Drawable? = null
    private var mciIcon: Drawable? = null

    // Checked variants, swapped in by onCheckedChanged for the selected button only.
    private var irancellCheckedIcon: Drawable? = null
    private var rightelCheckedIcon: Drawable? = null
    private var mciCheckedIcon: Drawable? = null

    // Kotlin runs initializers in declaration order, so the null field assignments above run
    // before loadDrawables; moving this block above them would reset the loaded icons to null.
    init {
        initViews()
    }

    fun initViews() {
        // Because attachToRoot is true, the buttons become direct children of this group, and the
        // synthetic rb* accessors can find them from here on.
        LayoutInflater.from(context).inflate(R.layout.view_operator_list, this, true)
        rbIrancellTransport.setOnCheckedChangeListener(this)
        rbMciTransport.setOnCheckedChangeListener(this)
        rbRightelTransport.setOnCheckedChangeListener(this)
        loadDrawables()
    }

    fun loadDrawables() {
        irancellIcon = ResourceUtils.getCompatDrawable(context, R.drawable.ic_irancell_logo_big)
        mciIcon = ResourceUtils.getCompatDrawable(context, R.drawable.ic_mci_logo_big)
        rightelIcon = ResourceUtils.getCompatDrawable(context, R.drawable.ic_rightel_logo_big)
        irancellCheckedIcon = ResourceUtils.getCompatDrawable(context, R.drawable.ic_irancell_logo_big_checked)
        mciCheckedIcon = ResourceUtils.getCompatDrawable(context, R.drawable.ic_mci_logo_big_checked)
        rightelCheckedIcon = ResourceUtils.getCompatDrawable(context, R.drawable.ic_rightel_logo_big_checked)
        // Gives every button its unselected icon up front, so the group looks correct before
        // anything is checked.
        rbIrancellTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, irancellIcon, null)
        rbMciTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mciIcon, null)
        rbRightelTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightelIcon, null)
    }

    // Unchecking each button fires onCheckedChanged with false, which is ignored, so elevation,
    // icon and font stay as last set until another button is checked.
    override fun clearCheck() {
        rbIrancellTransport.isChecked = false
        rbRightelTransport.isChecked = false
        rbMciTransport.isChecked = false
        // The RadioGroup's own clearCheck also resets the group's stored checked id.
        super.clearCheck()
    }

    // For example, if the user taps MCI while Irancell is checked, Irancell reports false, which
    // is ignored, and MCI reports true. The listener then receives MCI, MCI gets elevation 4, its
    // checked icon and a bold font, and the other two get their plain icons and regular font.
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Logger.log("OperatorListRadioGroup , onCheckedChanged , $isChecked")
        // A null view or an id outside the three buttons falls through and changes nothing.
        if (isChecked) when (buttonView?.id) {
            R.id.rbIrancellTransport -> {
                // The listener is called before the styling is applied, so it runs even if a later
                // step throws.
                mCheckedChangeListener?.onOperatorSelected(Operator.IRANCELL)
                // Elevation exists only from API 21; on older devices, only the icon and the font
                // mark the selection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rbIrancellTransport.elevation = 4f
                    rbMciTransport.elevation = 0f
                    rbRightelTransport.elevation = 0f
                }
                rbIrancellTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, irancellCheckedIcon, null)
                rbMciTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mciIcon, null)
                rbRightelTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightelIcon, null)
                rbIrancellTransport.typeface = FontUtils.getBoldFont(context)
                rbMciTransport.typeface = FontUtils.getRegularFont(context)
                rbRightelTransport.typeface = FontUtils.getRegularFont(context)
            }
            R.id.rbMciTransport -> {
                mCheckedChangeListener?.onOperatorSelected(Operator.MCI)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rbIrancellTransport.elevation = 0f
                    rbMciTransport.elevation = 4f
                    rbRightelTransport.elevation = 0f
                }
                rbIrancellTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, irancellIcon, null)
                rbMciTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mciCheckedIcon, null)
                rbRightelTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightelIcon, null)
                rbIrancellTransport.typeface = FontUtils.getRegularFont(context)
                rbMciTransport.typeface = FontUtils.getBoldFont(context)
                rbRightelTransport.typeface = FontUtils.getRegularFont(context)
            }
            R.id.rbRightelTransport -> {
                mCheckedChangeListener?.onOperatorSelected(Operator.RIGHTEL)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rbIrancellTransport.elevation = 0f
                    rbMciTransport.elevation = 0f
                    rbRightelTransport.elevation = 4f
                }
                rbIrancellTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, irancellIcon, null)
                rbMciTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mciIcon, null)
                rbRightelTransport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightelCheckedIcon, null)
                rbIrancellTransport.typeface = FontUtils.getRegularFont(context)
                rbMciTransport.typeface = FontUtils.getRegularFont(context)
                rbRightelTransport.typeface = FontUtils.getBoldFont(context)
            }
        }
    }

    @SuppressLint("ResourceType")
    fun setCheckedOperator(operator: Operator?) {
        // Each branch sets all three buttons explicitly. Setting the chosen one fires
        // onCheckedChanged, so the listener is notified even for changes made in code. A null
        // operator clears the selection without notifying anyone.
        when (operator) {
            Operator.IRANCELL -> {
                rbIrancellTransport.isChecked = true
                rbRightelTransport.isChecked = false
                rbMciTransport.isChecked = false
            }
            Operator.RIGHTEL -> {
                rbIrancellTransport.isChecked = false
                rbRightelTransport.isChecked = true
                rbMciTransport.isChecked = false
            }
            Operator.MCI -> {
                rbIrancellTransport.isChecked = false
                rbRightelTransport.isChecked = false
                rbMciTransport.isChecked = true
            }
            else -> {
                clearCheck()
            }
        }
    }

    // clearCheck runs first, so any current selection is dropped. Only the given operator's button
    // stays clickable, and a null operator leaves clickability unchanged.
    fun setClickableOperator(operator: Operator?) {
        clearCheck()
        when (operator) {
            Operator.IRANCELL -> {
                rbIrancellTransport.isClickable = true
                rbMciTransport.isClickable = false
                rbRightelTransport.isClickable = false
            }
            Operator.MCI -> {
                rbIrancellTransport.isClickable = false
                rbMciTransport.isClickable = true
                rbRightelTransport.isClickable = false
            }
            Operator.RIGHTEL -> {
                rbIrancellTransport.isClickable = false
                rbMciTransport.isClickable = false
                rbRightelTransport.isClickable = true
            }
            else -> {}
        }
    }

    // Hides the button of the given operator and shows the other two
    fun setVisibilityForOperator(operator: Operator?) {
        // The selection is cleared first, even for null, so a button that is about to be hidden
        // cannot stay checked.
        clearCheck()
        when (operator) {
            Operator.IRANCELL -> {
                rbIrancellTransport.visibility = View.GONE
                rbMciTransport.visibility = View.VISIBLE
                rbRightelTransport.visibility = View.VISIBLE
            }
            Operator.RIGHTEL -> {
                rbIrancellTransport.visibility = View.VISIBLE
                rbMciTransport.visibility = View.VISIBLE
                rbRightelTransport.visibility = View.GONE
            }
            Operator.MCI -> {
                rbIrancellTransport.visibility = View.VISIBLE
                rbMciTransport.visibility = View.GONE
                rbRightelTransport.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    // The buttons are checked in a fixed order (Irancell, Rightel, MCI) and the first checked one
    // wins; the result is null when none is checked.
    val selectedOperator: Operator?
        get() = when {
            rbIrancellTransport.isChecked -> Operator.IRANCELL
            rbRightelTransport.isChecked -> Operator.RIGHTEL
            rbMciTransport.isChecked -> Operator.MCI
            else -> null
        }

    // The parameter is nullable, but onCheckedChanged only ever passes one of the three non-null
    // operators.
    interface OperatorSelectedListener {
        fun onOperatorSelected(operator: Operator?)
    }

    companion object {}
}
