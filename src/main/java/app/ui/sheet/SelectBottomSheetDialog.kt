/*
 * Builds a yes/no bottom sheet: construction inflates dialog_select_bottom_sheet, colors it,
 * creates the BottomSheetDialog and wires btn_yes and btn_no to listeners that close the sheet and
 * report the tap. Callers set the listener, then call show, which attaches the view, expands the
 * sheet and displays it; dismiss drops the dialog for good.
 */
package app.ui.sheet

import android.content.Context
import android.view.View
import app.util.ResourceUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import org.jetbrains.anko.backgroundColor

class SelectBottomSheetDialog(private val context: Context) {
    private var behavior: BottomSheetBehavior<*>? = null
    private var contentView: View? = null
    private var dialog: BottomSheetDialog? = null
    var listener: OnButtonClickListener? = null

    /**
     * btn_no leads to onPrimaryClick and btn_yes to onSecondaryClick.
     */
    interface OnButtonClickListener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

    init {
        createDialog()
    }

    /**
     * Returns this so the setter can be chained before show().
     */
    fun setOnButtonClickListener(onButtonClick: OnButtonClickListener): SelectBottomSheetDialog {
        listener = onButtonClick
        return this
    }

    /**
     * Each button is optional in the layout; a missing id leaves that button without a handler.
     */
    private fun bindClickListeners() {
        if (contentView != null) {
            val btnYes = contentView!!.findViewById<View>(R.id.btn_yes)
            btnYes?.setOnClickListener(ConfirmButtonClickListener(this))
        }
        if (contentView != null) {
            val btnNo = contentView!!.findViewById<View>(R.id.btn_no)
            btnNo?.setOnClickListener(CancelButtonClickListener(this))
        }
    }

    fun show() {
        if (dialog != null) {
            // This must run before the parent lookup: the view is inflated with no parent, and
            // only after the dialog hosts it does it gain the parent that BottomSheetBehavior.from
            // reads.
            dialog!!.setContentView(contentView!!)
        }
        val parent = if (contentView != null) contentView!!.parent else null
        behavior = BottomSheetBehavior.from(parent as View)
        // Setting STATE_EXPANDED before show opens the sheet fully instead of at its peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    private fun createDialog() {
        contentView = View.inflate(context, R.layout.dialog_select_bottom_sheet, null)
        if (contentView != null) {
            val color = ResourceUtils.getColorInt(context, R.color.fillSecondary)
            contentView!!.backgroundColor = color
        }
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialogStyle)
        bindClickListeners()
    }

    /**
     * Nulling dialog makes a second dismiss do nothing, and after it show() no longer displays
     * anything.
     */
    fun dismiss() {
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
    }
}
