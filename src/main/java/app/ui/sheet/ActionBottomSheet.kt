/*
 * Shows a bottom-sheet dialog with three buttons, and each button closes the sheet and passes a
 * fixed Operator value to the listener. The constructor inflates the layout, tints its background
 * and wires the buttons. show() then attaches that view, fully expands the sheet and displays it.
 * Once the sheet is dismissed the dialog reference is gone, so showing it again needs a new
 * instance.
 */
package app.ui.sheet

import android.content.Context
import app.ui.widget.Operator
import app.util.ResourceUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import org.jetbrains.anko.backgroundColor

class ActionBottomSheet(private val context: Context) {

    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<android.view.View>? = null
    private var contentView: android.view.View? = null
    var listener: ActionListener? = null

    private fun bindButtons() {
        contentView?.findViewById<android.view.View>(R.id.ll_irancell)?.setOnClickListener {
            dismiss()
            listener?.onButtonClick(Operator.IRANCELL)
        }
        contentView?.findViewById<android.view.View>(R.id.ll_mci)?.setOnClickListener {
            dismiss()
            listener?.onButtonClick(Operator.MCI)
        }
        contentView?.findViewById<android.view.View>(R.id.rll_recent_fav)?.setOnClickListener {
            dismiss()
            listener?.onButtonClick(Operator.RIGHTEL)
        }
    }

    init {
        createDialog()
    }

    fun show() {
        dialog?.setContentView(contentView!!)

        // The behavior belongs to the container the dialog wraps around the content, so it can
        // only be found after setContentView has given contentView a parent.
        behavior = BottomSheetBehavior.from(contentView?.parent as android.view.View)
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    fun setOnButtonClickListener(onButtonClick: ActionListener) = apply {
        this.listener = onButtonClick
    }

    private fun createDialog() {
        contentView = android.view.View.inflate(context, R.layout.bottom_sheet_recharge_deposit, null)
        contentView?.let { view ->
            view.backgroundColor = ResourceUtils.getColorInt(context, R.color.colorTextPrimary)
        }
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialog).also {
            bindButtons()
        }
    }

    /**
     * Clearing the reference makes a second call do nothing.
     */
    fun dismiss() {
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }

    interface ActionListener {
        fun onButtonClick(operator: Operator)
    }

    companion object
}
