/*
 * Builds a bottom sheet dialog that shows a title and a list of label and value rows separated by
 * dividers, with a dismiss button and an action button. The constructor inflates the layout,
 * creates the dialog and binds the button listeners at once. Callers then chain setTitle, addRow
 * and setOnButtonClickListener before calling show(). show() adds the rows to the view, configures
 * the action button, attaches the view to the dialog and opens it fully expanded. dismiss() clears
 * the dialog reference, so a later show() displays nothing unless initialize() runs again.
 */
package app.ui.sheet

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.model.TitledItemModel
import app.util.getColorInt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.VerticalLinearLayout
import org.jetbrains.anko.backgroundColor

class InfoSummarySheet(private val context: Context) {
    var dialog: BottomSheetDialog? = null
    var behavior: BottomSheetBehavior<*>? = null
    var contentView: View? = null
    var buttonClickListener: OnButtonClickListener? = null
    /**
     * Rows appear in the order they were added, and each row's position decides its background
     * shade.
     */
    private val rows = arrayListOf<TitledItemModel>()
    private var title: String? = ""
    private var showPrimaryButton: Boolean = true
    private var primaryButtonEnabled: Boolean = true

    init {
        initialize()
    }


    fun createDivider(): ImageView {
        return ImageView(context).apply {
            // The divider is as wide as its parent and as tall as the divider_size dimension.
            layoutParams = LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT), context.resources.getDimensionPixelSize(R.dimen.divider_size))
            setBackgroundColor(context.getColorInt(R.color.black_transparent12))
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        // Clearing the reference makes later dialog?. calls do nothing.
        dialog = null
    }

    fun initialize() {
        // The layout is inflated with a null parent, so the layout parameters on its XML root are
        // not applied until the dialog attaches it.
        contentView = View.inflate(context, R.layout.sheet_info_summary, null)
        contentView?.let { it.backgroundColor = context.getColorInt(R.color.black) }
        // The dialog exists from here on, but it gets its content only in show().
        dialog = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
        bindListeners()
    }

    private fun bindListeners() {
        // Both click listeners receive this sheet, so they can reach its dialog and
        // buttonClickListener.
        contentView?.findViewById<View>(R.id.btn_dismiss)?.setOnClickListener(InfoSummaryDismissClickListener(this))
        contentView?.findViewById<View>(R.id.btn_action)?.setOnClickListener(DismissClickListener3(this))
    }


    fun show() {
        populateRows()
        if (!showPrimaryButton){
            contentView?.findViewById<View>(R.id.btn_action)?.visibility = View.GONE
        }
        if (!primaryButtonEnabled){
            contentView?.findViewById<Button>(R.id.btn_action)?.text = String.format("%s %s", context.getString(R.string.string_update), context.getString(R.string.string_info))
        }
        contentView?.findViewById<View>(R.id.btn_action)?.isEnabled = primaryButtonEnabled
        // contentView is set in initialize(), so the !! holds unless something later clears it.
        dialog?.setContentView(contentView!!)
        // The view gets a parent only after setContentView, so this line must follow it.
        // BottomSheetBehavior.from throws if that parent does not carry a BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(contentView?.parent as View)
        // The state is set before show(), so the sheet opens fully expanded instead of at its peek
        // height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    fun populateRows() {
        contentView?.findViewById<TextView>(R.id.tvTitle)?.text = title
        // A divider goes before the first row and after every row. For 3 rows that gives 4
        // dividers and 3 rows, so 7 children are added to the parent container.
        rows.forEachIndexed { index, titledItemModel ->
            if (index == 0) addDivider()
            val row = View.inflate(context, R.layout.list_item_titled_content, null)
            row.findViewById<TextView>(R.id.tvTitle).text = titledItemModel.title
            // When visible is true the row shows the styled spannable text, and otherwise it shows
            // the plain description.
            row.findViewById<TextView>(R.id.tvData).text = if (titledItemModel.visible) titledItemModel.spannable else titledItemModel.description
            row.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.height_list_item_titled_content))
            // Even positions get grey_alpha and odd ones white_transparent. For example, rows 0
            // and 2 are grey and row 1 is light.
            row.findViewById<View>(R.id.container).setBackgroundColor(context.getColorInt(if (index % 2 == 0) R.color.grey_alpha else R.color.white_transparent))
            contentView?.findViewById<VerticalLinearLayout>(R.id.parent)?.addView(row)
            addDivider()
        }
    }

    fun addDivider() {
        contentView?.findViewById<VerticalLinearLayout>(R.id.parent)?.addView(createDivider())
    }

    /**
     * Each setter returns this sheet so that calls can be chained.
     */
    fun setTitle(title: String?): InfoSummarySheet {
        this.title = title
        return this
    }

    fun addRow(model: TitledItemModel): InfoSummarySheet {
        rows.add(model)
        return this
    }

    fun setOnButtonClickListener(onButtonClick: OnButtonClickListener): InfoSummarySheet {
        this.buttonClickListener = onButtonClick
        return this
    }

    interface OnButtonClickListener {
        fun onButtonClick()
    }

    companion object {
    }
}
