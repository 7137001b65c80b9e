/*
 * Builds a bottom sheet that lists titled rows under a header, with an optional close icon that
 * reports an identifier through ConfirmSheetBuilder.IdentifierCallback. The constructor inflates
 * the layout and creates the dialog. show() binds the content, attaches the view, expands the
 * sheet and displays it. Header, identifier, showButton and the callback are public mutable
 * properties and can also be set through the chained setters. Rows whose description is null or
 * empty are left out of the list.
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

class ItemSheetBuilder(private val context: Context) {
    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var view: View? = null
    var showButton = true
    private val items = arrayListOf<TitledItemModel>()
    var header: String = ""
    var identifier: String = ""
    /**
     * Read at click time, so it can be assigned directly or through setOnButtonClick at any point
     * before the tap.
     */
    var onButtonClick: ConfirmSheetBuilder.IdentifierCallback? = null

    init {
        createDialog()
    }

    fun dismiss() {
        dialog?.let { dialog ->
            dialog.dismiss()
            this.dialog = null
        }
    }

    private fun createDialog() {
        view = View.inflate(context, R.layout.item_sheet_layout, null)
        view?.let { it.backgroundColor = ResourceUtils.getColorInt(context, R.color.color_on_surface) }
        dialog = BottomSheetDialog(context, R.style.DialogSheet)
        bindCloseButton()
    }

    private fun bindCloseButton() {
        // The listener is attached in the constructor but reads onButtonClick and identifier only
        // when tapped.
        view?.findViewById<View>(R.id.iv_close_icon)?.setOnClickListener {
            dismiss()
            onButtonClick?.onIdentifierSelected(identifier)
        }
    }

    fun show() {
        bindContent()
        // The view must be attached first so that BottomSheetBehavior.from can find its parent
        // container; the cast of a null parent would fail.
        dialog?.setContentView(view!!)
        val parent = view?.parent as View
        behavior = BottomSheetBehavior.from(parent)
        // Opens the sheet fully expanded instead of at its peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    fun setOnButtonClick(onButtonClick: ConfirmSheetBuilder.IdentifierCallback): ItemSheetBuilder {
        this.onButtonClick = onButtonClick
        return this
    }

    private fun bindContent() {
        view?.findViewById<TextView>(R.id.tv_header)?.text = header
        if (!showButton)
            view?.findViewById<View>(R.id.iv_close_icon)?.visibility = View.GONE
        // This top divider is added even when every item is skipped below.
        view?.findViewById<VerticalLinearLayout>(R.id.ll_rows_root)?.addView(createDivider())
        items.forEachIndexed { i, item ->
            if (item.description.isNullOrEmpty())
                return@forEachIndexed
            if (i == 0)
                addDivider()
            val tView = View.inflate(context, R.layout.titled_item_row_layout, null)
            tView.findViewById<TextView>(R.id.tvTitle).text = item.title
            // A visible item shows its spannable, but the row appears only if the description is
            // also non-empty.
            tView.findViewById<TextView>(R.id.tvData).text = if (item.visible) item.spannable else item.description
            tView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.row))
            tView.findViewById<View>(R.id.perforation).setBackgroundColor(ResourceUtils.getColorInt(context,
                    if (i % 2 == 0) R.color.color_on_surface_05 else R.color.color_on_surface_10))
            view?.findViewById<VerticalLinearLayout>(R.id.ll_rows_root)?.addView(tView)
            addDivider()
        }
    }

    private fun createDivider(): ImageView {
        val divider = ImageView(context)
        divider.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.divider))
        divider.setBackgroundColor(ResourceUtils.getColorInt(context, R.color.color_dim_03))
        return divider
    }

    private fun addDivider() {
        view?.findViewById<VerticalLinearLayout>(R.id.ll_rows_root)?.addView(createDivider())
    }

    fun setHeader(header: String): ItemSheetBuilder {
        this.header = header
        return this
    }

    fun addItem(item: TitledItemModel): ItemSheetBuilder {
        items += item
        return this
    }

    /**
     * When set to false, bindContent hides the close icon, and with it the only route to
     * onButtonClick in this class.
     */
    fun setShowButton(showButton: Boolean): ItemSheetBuilder {
        this.showButton = showButton
        return this
    }

    fun setIdentifier(identifier: String): ItemSheetBuilder {
        this.identifier = identifier
        return this
    }

    companion object
}
