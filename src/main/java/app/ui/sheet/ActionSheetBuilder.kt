/*
 * Builds and shows a Material bottom-sheet dialog with a header, a list of titled rows and one
 * action button. The constructor inflates the layout and creates the dialog straight away.
 * setHeader, addItem and setOnButtonClick only store values and return the builder so calls can be
 * chained. show() then fills the layout, attaches it to the dialog, forces the expanded state and
 * displays it. Tapping the button dismisses the sheet first and then notifies the ActionCallback.
 */
package app.ui.sheet

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.VerticalLinearLayout
import app.ui.model.TitledItemModel
import app.util.ResourceUtils
import org.jetbrains.anko.backgroundColor

class ActionSheetBuilder(private val context: Context) {
    /**
     * dismiss sets this to null, so any later dismiss call does nothing.
     */
    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var view: View? = null
    private var callback: ActionCallback? = null
    private val items = arrayListOf<TitledItemModel>()
    /**
     * Starts empty. setHeader may store null, and bindContent then writes that value into the
     * title view.
     */
    private var header: String? = ""

    init {
        createDialog()
    }

    private fun createDivider(): ImageView {
        val divider = ImageView(context)
        divider.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.divider))
        divider.setBackgroundColor(ResourceUtils.getColorInt(context, R.color.color_dim_03))
        return divider
    }

    fun dismiss() {
        dialog?.let { dialog ->
            dialog.dismiss()
            this.dialog = null
        }
    }

    private fun createDialog() {
        view = View.inflate(context, R.layout.action_sheet_layout, null)
        view?.let { it.backgroundColor = ResourceUtils.getColorInt(context, R.color.color_on_surface) }
        dialog = BottomSheetDialog(context, R.style.DialogSheet)
        bindCloseButton()
    }

    private fun bindCloseButton() {
        // The lambda reads callback when the button is clicked, not when the listener is bound.
        // That is why setOnButtonClick still takes effect even though the listener is attached in
        // the constructor.
        view?.findViewById<View>(R.id.btn_action)?.setOnClickListener {
            dismiss()
            callback?.onAction()
        }
    }

    fun show() {
        bindContent()
        // setContentView must run first because it gives view a parent container.
        // BottomSheetBehavior.from needs that parent, and the cast of a null parent would fail.
        dialog?.setContentView(view!!)
        val parent = view?.parent as View
        behavior = BottomSheetBehavior.from(parent)
        // Opens the sheet fully expanded instead of at its peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    fun setOnButtonClick(onButtonClick: ActionCallback): ActionSheetBuilder {
        this.callback = onButtonClick
        return this
    }

    private fun bindContent() {
        view?.findViewById<TextView>(R.id.tvTitle)?.text = header
        // Trace for two items: divider, divider, row 0, divider, row 1, divider. With no items,
        // only this top divider is added.
        view?.findViewById<VerticalLinearLayout>(R.id.ll_rows_root)?.addView(createDivider())
        items.forEachIndexed { i, item ->
            if (i == 0)
                addDivider()
            val tView = View.inflate(context, R.layout.titled_item_row_layout, null)
            tView.findViewById<TextView>(R.id.tvTitle).text = item.title
            // When visible is true, the spannable form is shown; otherwise the plain description
            // is shown.
            tView.findViewById<TextView>(R.id.tvData).text = if (item.visible) item.spannable else item.description
            tView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.row))
            tView.findViewById<View>(R.id.perforation).setBackgroundColor(ResourceUtils.getColorInt(context,
                    if (i % 2 == 0) R.color.color_on_surface_05 else R.color.color_on_surface_10))
            view?.findViewById<VerticalLinearLayout>(R.id.ll_rows_root)?.addView(tView)
            addDivider()
        }
    }

    private fun addDivider() {
        view?.findViewById<VerticalLinearLayout>(R.id.ll_rows_root)?.addView(createDivider())
    }

    fun setHeader(header: String?): ActionSheetBuilder {
        this.header = header
        return this
    }

    fun addItem(item: TitledItemModel): ActionSheetBuilder {
        items += item
        return this
    }

    interface ActionCallback {
        fun onAction()
    }

    companion object
}
