/*
 * Builds a bottom-sheet dialog listing card rows. The constructor inflates the content view and
 * creates the dialog. Chained setters collect a title, row models and a listener, and show()
 * renders the rows and displays the sheet expanded. Rows are built only when show() runs, so every
 * model added before that call appears.
 */
package app.ui.model

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ResourceUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.VerticalLinearLayout
import org.jetbrains.anko.backgroundColor

class CardSelectionSheet(private val context: Context) {

    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var contentView: View? = null
    private var listener: OnConfirmListener? = null
    private var title: String? = ""
    /**
     * Rows are rendered in insertion order, and a model added twice is rendered twice.
     */
    private val models = arrayListOf<TitledItemModel>()

    init {
        initDialog()
    }

    fun setTitle(title: String?): CardSelectionSheet {
        this.title = title
        return this
    }

    fun addModel(model: TitledItemModel): CardSelectionSheet {
        models.add(model)
        return this
    }

    /**
     * setContentView must run before BottomSheetBehavior.from, because the behavior is looked up
     * on the container the dialog wraps the content in; the sheet is then forced fully expanded.
     */
    fun show() {
        renderRows()
        dialog?.setContentView(contentView!!)
        behavior = BottomSheetBehavior.from((contentView?.parent as View))
        behavior?.let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog?.show()
    }

    private fun initDialog() {
        contentView = View.inflate(context, R.layout.bottomsheet_card_selection, null)
        contentView?.let {
            it.backgroundColor = ResourceUtils.getColorInt(context, R.color.text_color_disable)
        }
        dialog = BottomSheetDialog(context, R.style.DialogTheme)
        bindCloseButton()
    }

    /**
     * Closing dismisses the dialog first and only then notifies the listener, which is read at
     * click time, so setListener may be called after construction.
     */
    private fun bindCloseButton() {
        contentView?.findViewById<View?>(R.id.cv_close)?.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }

    /**
     * With two models the parent receives divider, divider, row 0, divider, row 1, divider; the
     * first row gets two dividers because both the leading add and the index-0 branch add one.
     */
    private fun renderRows() {
        contentView?.findViewById<TextView>(R.id.textview_title)?.text = title
        contentView?.findViewById<VerticalLinearLayout>(R.id.linearlayout_parent)?.addView(createDivider())
        for ((index, item) in models.withIndex()) {
            if (index == 0) {
                addDivider()
            }
            val row = View.inflate(context, R.layout.row_card_bottom_sheet, null)
            row.findViewById<TextView>(R.id.tvOwnerName).text = item.title
            row.findViewById<TextView>(R.id.tvCardNumber).text = item.subtitle
            row.findViewById<ImageView>(R.id.imageview_icon).setImageResource(item.iconRes ?: -1)

            row.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.row_card_bottom_sheet_height)
            )

            // alternate row backgrounds
            val color = ResourceUtils.getColorInt(context, if (index % 2 == 0) R.color.row_color_alternative else R.color.row_color)
            // Indices 0, 2, and so on get row_color_alternative, and odd indices get row_color.
            row.findViewById<View>(R.id.row_background).setBackgroundColor(color)

            contentView?.findViewById<VerticalLinearLayout>(R.id.linearlayout_parent)?.addView(row)
            addDivider()
        }
    }

    private fun addDivider() {
        contentView?.findViewById<VerticalLinearLayout>(R.id.linearlayout_parent)?.addView(createDivider())
    }

    /**
     * Each divider is a new full-width ImageView, divider_height tall, filled with the divider
     * colour.
     */
    private fun createDivider(): ImageView {
        return ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.divider_height)
            )
            setBackgroundColor(ResourceUtils.getColorInt(context, R.color.divider))
        }
    }

    fun setListener(onButtonClick: OnConfirmListener): CardSelectionSheet {
        listener = onButtonClick
        return this
    }

    /**
     * The dialog is nulled after dismissing, so a later show() skips every dialog call and this
     * instance cannot reopen the sheet.
     */
    private fun dismiss() {
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    companion object
}
