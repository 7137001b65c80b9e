/*
 * Builds a bottom-sheet confirmation dialog with an icon, a header, an optional sub-header, titled
 * rows and a close icon that reports a stored identifier. The constructor inflates the layout and
 * creates the dialog. The setters only store values and return the builder for chaining. show()
 * binds all content, attaches the view, expands the sheet and displays it. Tapping the close icon
 * dismisses the dialog and then passes identifier to the IdentifierCallback; ItemSheetBuilder uses
 * the same callback type.
 */
package app.ui.sheet

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.VerticalLinearLayout
import app.ui.model.TitledItemModel
import app.util.ResourceUtils
import org.jetbrains.anko.backgroundColor

class ConfirmSheetBuilder(private val context: Context) {

    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var view: View? = null
    @DrawableRes
    private var iconRes: Int? = null
    /**
     * Readable from outside but writable only here; it is set through setOnButtonClick.
     */
    var callback: IdentifierCallback? = null
        private set
    private var showButton = true
    private val items = arrayListOf<TitledItemModel>()
    private var header: String = ""
    private var subHeader: String = ""
    /**
     * Handed unchanged to onIdentifierSelected when the close icon is tapped. It stays empty
     * unless setIdentifier is called.
     */
    var identifier: String = ""
        private set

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
        view = View.inflate(context, R.layout.confirm_sheet_layout, null)
        view?.let { it.backgroundColor = ResourceUtils.getColorInt(context, R.color.color_on_surface) }
        dialog = BottomSheetDialog(context, R.style.DialogSheet)
        bindCloseButton()
    }

    private fun bindCloseButton() {
        // This listener is bound in the constructor but reads callback and identifier only at
        // click time, so setters called later still take effect.
        view?.findViewById<View>(R.id.iv_close_icon)?.setOnClickListener {
            dismiss()
            callback?.onIdentifierSelected(identifier)
        }
    }

    fun show() {
        bindContent()
        // The view must be attached before its parent is read: BottomSheetBehavior.from needs that
        // parent container, and the cast of a null parent would fail.
        dialog?.setContentView(view!!)
        val parent = view?.parent as View
        behavior = BottomSheetBehavior.from(parent)
        // Opens the sheet fully expanded instead of at its peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    fun setOnButtonClick(callback: IdentifierCallback): ConfirmSheetBuilder {
        this.callback = callback
        return this
    }

    private fun bindContent() {
        view?.findViewById<ImageView>(R.id.iv_bottom_sheet_icon)?.setImageDrawable(ResourceUtils.getCompatDrawable(context, iconRes ?: 0))
        view?.findViewById<TextView>(R.id.tv_header)?.text = header
        // An empty sub-header leaves tv_sub_header with whatever visibility the layout gives it.
        // Only a non-empty value is made visible and bound.
        if (subHeader != ""){
            view?.findViewById<TextView>(R.id.tv_sub_header)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_sub_header)?.text = subHeader

        }
        // When showButton is false the close icon is gone, and this class has no other route that
        // invokes the callback.
        if (!showButton)
            view?.findViewById<View>(R.id.iv_close_icon)?.visibility = View.GONE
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

    /**
     * Both values are non-null. Passing "" as subHeader keeps the sub-header from being shown.
     */
    fun setHeaders(header: String, subHeader: String): ConfirmSheetBuilder{
        this.header = header
        this.subHeader = subHeader
        return this
    }

    fun setIconRes(iconRes: Int): ConfirmSheetBuilder {
        this.iconRes = iconRes
        return this
    }

    fun setIdentifier(identifier: String): ConfirmSheetBuilder {
        this.identifier = identifier
        return this
    }

    fun setShowButton(showButton: Boolean): ConfirmSheetBuilder {
        this.showButton = showButton
        return this
    }

    /**
     * Receives the identifier that was set on the builder at the moment the close icon is tapped.
     */
    interface IdentifierCallback {
        fun onIdentifierSelected(identifier: String)
    }

    companion object
}
