/*
 * Builds and shows a bottom sheet with a title, a striped list of titled rows and three action
 * buttons, and routes button clicks to one OnButtonClickListener. The constructor inflates the
 * layout and wires the button listeners. Callers then chain setTitle, addItem,
 * setShowSecondButton, setCancelable and setListener, and call show last, because show reads those
 * settings to fill the rows and adjust the accept button. The click listener classes reach the
 * private dismiss, listener and cancelable state through the companion helpers, and each click
 * dismisses the sheet before its callback runs.
 */
package app.ui.sheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.model.TitledItemModel
import app.util.ResourceUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import ir.mimelin.android.R
import ir.mimelin.android.widget.VerticalLinearLayout
import org.jetbrains.anko.backgroundColor

class ButtonSheetDialog(private val context: Context) {

    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var contentView: View? = null
    /**
     * Null until setListener is called; button clicks then only close the sheet.
     */
    private var listener: OnButtonClickListener? = null
    private val items: ArrayList<TitledItemModel> = ArrayList()
    private var title : String? = ""
    private var showSecondButton : Boolean = true
    /**
     * When false, show relabels and dims the accept button, and a click on it reports
     * onRejectClick instead of onAcceptClick.
     */
    private var cancelable : Boolean = true

    init {
        initView()
    }

    // Initiates base views of the sheet dialog
    private fun initView() {
        contentView = View.inflate(context, R.layout.dialog_sheet_button, null)

        contentView?.let { it.backgroundColor = ResourceUtils.getColorInt(context, R.color.colorGhostWhite) }

        dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)

        bindButtons()
    }

    // Binds views to clicks (Confirm, Reject and Accept click listeners)
    private fun bindButtons() {
        contentView?.findViewById<View>(R.id.lyt_button_edit)?.setOnClickListener(ButtonConfirmClickListener(this))
        contentView?.findViewById<View>(R.id.lyt_button_reject)?.setOnClickListener(ButtonRejectClickListener(this))
        contentView?.findViewById<View>(R.id.lyt_button_accept)?.setOnClickListener(ButtonAcceptClickListener(this))
    }



    /**
     * All settings must be made before this call; a title or item set afterwards is not written
     * into the views already filled.
     */
    fun show() {
        populateRows()

        if (!showSecondButton)
            // Hides only the accept button; the edit and reject buttons stay visible.
            contentView?.findViewById<View>(R.id.lyt_button_accept)?.visibility = View.GONE

        if (!cancelable) {
            contentView?.findViewById<Button>(R.id.lyt_button_accept)?.text =
                String.format("%s %s", context.getString(R.string.verify), context.getString(R.string.title_code))

            contentView?.findViewById<MaterialButton>(R.id.lyt_button_accept)?.alpha = 0.6f
        }

        // setContentView must come first: it places contentView inside the dialog's bottom-sheet
        // container, the parent from which BottomSheetBehavior.from reads the behavior; without a
        // parent the cast fails.
        dialog?.setContentView(contentView!!)
        behavior = BottomSheetBehavior.from(contentView?.parent as View)
        // Opens fully expanded instead of at the peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    /**
     * Drops the dialog after dismissing it, so a repeated click or dismissSheet call does nothing.
     */
    private fun dismiss() {
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    fun setListener(onButtonClick : OnButtonClickListener) : ButtonSheetDialog {
        this.listener = onButtonClick
        return this
    }

    /**
     * Writes the title, then adds one divider ahead of the rows and, for each item, a row followed
     * by a divider; the first item gets one more divider before it, so three items give five
     * dividers.
     */
    private fun populateRows() {

        contentView?.findViewById<TextView>(R.id.tvTitle)?.text = title

        contentView?.findViewById<VerticalLinearLayout>(R.id.layout_info_wrapper)?.addView(createDivider())

        for ((i, item) in items.withIndex()) {
            if (i == 0) addDivider()

            val itemView = View.inflate(context, R.layout.item_info_pretty, null)
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
            // Shows the spannable text when the item is marked visible, else the plain
            // description.
            itemView.findViewById<TextView>(R.id.tvData).text = if (item.visible) item.spannable else item.description
            itemView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.item_info_height))
            // Rows alternate backgrounds: indexes 0, 2 and 4 get colorRowEven, indexes 1 and 3 get
            // colorBotticelli.
            itemView.findViewById<View>(R.id.lyt_wrapper).setBackgroundColor(
                ResourceUtils.getColorInt(context, if (i % 2 == 0) R.color.colorRowEven else R.color.colorBotticelli))
            contentView?.findViewById<VerticalLinearLayout>(R.id.layout_info_wrapper)?.addView(itemView)

            addDivider()
        }

    }

    private fun createDivider() : ImageView {
        val divider = ImageView(context)
        divider.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.divider_height))
        divider.setBackgroundColor(ResourceUtils.getColorInt(context, R.color.colorBudnefle))

        return divider
    }

    private fun addDivider() {
        contentView?.findViewById<VerticalLinearLayout>(R.id.layout_info_wrapper)?.addView(createDivider())
    }

    fun setTitle(title: String?) : ButtonSheetDialog {
        this.title = title
        return this
    }

    fun setShowSecondButton(flag: Boolean) : ButtonSheetDialog {
        this.showSecondButton = flag
        return this
    }

    fun addItem(model: TitledItemModel): ButtonSheetDialog {
        items.add(model)
        return this
    }

    fun setCancelable(cancel: Boolean) : ButtonSheetDialog {
        cancelable = cancel
        return this
    }

    companion object {

        // Dismisses this Sheet
        fun dismissSheet(sheet: ButtonSheetDialog) {
            sheet.dismiss()
        }

        // Returns the registered listener for this sheet
        fun getListener(sheet: ButtonSheetDialog) : OnButtonClickListener? {
            return sheet.listener
        }

        fun isCancelable(sheet: ButtonSheetDialog) : Boolean {
            return sheet.cancelable
        }
    }

    interface OnButtonClickListener {
        fun onConfirmClick()
        fun onAcceptClick()
        fun onRejectClick()
        fun onEditClick()
    }

}
