/*
 * Shows a bottom sheet listing icon-and-title menu rows and reports the id of the tapped row
 * through one OnItemClickListener. The constructor inflates the layout and creates the dialog.
 * addItem and setOnItemClickListener are chained before show, which turns every stored item into a
 * row, attaches the content and expands it. Each row carries its own ModelItemClickListener bound
 * to its item, which uses the companion helpers to dismiss the sheet and fetch the listener.
 */
package app.ui.sheet

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.model.MenuBottomSheetModel
import app.util.ResourceUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import org.jetbrains.anko.backgroundColor

class ModelSheetDialog(private val context: Context) {

    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var contentView: View? = null
    /**
     * Null until setOnItemClickListener is called; a tap then only closes the sheet.
     */
    private var listener: OnItemClickListener? = null
    private val items: ArrayList<MenuBottomSheetModel> = ArrayList()

    init {
        initView()
    }

    // Initiates base views of the sheet dialog
    private fun initView() {
        contentView = View.inflate(context, R.layout.dialog_sheet_model, null)

        contentView?.let { it.backgroundColor = ResourceUtils.getColorInt(context, R.color.colorGhostWhite) }

        dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
    }

    fun show() {

        // Rows are built here, so items added after show never appear.
        addItemRows()

        dialog?.setContentView(contentView!!)
        // Must follow setContentView, which gives contentView the bottom-sheet parent that holds
        // the behavior.
        behavior = BottomSheetBehavior.from(contentView?.parent as View)
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    private fun dismiss() {
        if (dialog != null) {
            dialog?.dismiss()
            // Cleared after dismissing, so later dismiss calls do nothing.
            dialog = null
        }
    }

    fun setOnItemClickListener(onItemClickListener : OnItemClickListener) : ModelSheetDialog {
        this.listener = onItemClickListener
        return this
    }

    fun addItem(model: MenuBottomSheetModel): ModelSheetDialog {
        items.add(model)
        return this
    }

    // Adds the generated item rows to the Wrapper layout
    private fun addItemRows() {

        for (item in items) {

            val itemView = View.inflate(context, R.layout.item_bottom_sheet_menu, null)

            itemView.findViewById<TextView>(R.id.tvTitle)?.let {
                it.setText(item.titleRes)
                // The title text takes the same color as the icon tint, iconColorRes.
                it.setTextColor(ResourceUtils.getColorInt(context, item.iconColorRes))
            }

            itemView.findViewById<ImageView>(R.id.img_resarch)?.let {
                it.setImageDrawable(ResourceUtils.getCompatDrawable(context, item.iconRes))
                it.setColorFilter(ResourceUtils.getColorInt(context, item.iconColorRes))
            }

            itemView.setOnClickListener(ModelItemClickListener(item, this))

            // Rows are appended to lyt_wrapper in the order the items were added.
            contentView?.findViewById<LinearLayout>(R.id.lyt_wrapper)?.addView(itemView)
        }


    }

    companion object {

        // Dismisses this Sheet
        fun dismissSheet(sheet: ModelSheetDialog) {
            sheet.dismiss()
        }

        // Returns the registered listener for this sheet
        fun getListener(sheet: ModelSheetDialog) : OnItemClickListener? {
            return sheet.listener
        }
    }

    interface OnItemClickListener {
        fun onItemClick(itemId: Int)
    }
}
