/*
 * Shows transaction details as a list of title and value rows in a dialog, with track and reload
 * buttons. The constructor inflates the layout and attaches both button listeners. setRows and
 * setItem store data, and show renders the stored rows into layout_content before creating the
 * dialog through DialogUtils. The track button dismisses the sheet and then hands the item back
 * through the OnDetailsActionListener.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.payment.Transaction
import app.ui.model.TitledItemModel
import app.util.DialogUtils
import app.util.FontUtils
import app.util.getColorInt
import ir.mimelin.android.R
import app.util.ResourceUtils.getColorInt

class DetailsBottomSheet(private val context: Context) {

    private var dialog: Dialog? = null
    private var contentView: View? = null
    private var listener: OnDetailsActionListener? = null
    private var item: Transaction? = null

    /**
     * setRows appends to this list instead of replacing it, and buildRows never clears
     * layout_content, so each call to show adds the rows again.
     */
    private val rows: ArrayList<TitledItemModel> = ArrayList()

    init {
        inflateLayout()
    }

    fun addDivider() {
        contentView?.findViewById<LinearLayout>(R.id.layout_content)?.addView(this.createDivider())
    }

    fun setRows(model: ArrayList<TitledItemModel>): DetailsBottomSheet {
        this.rows.addAll(model)
        return this
    }

    fun buildRows() {

        for ((index, entry) in this.rows.withIndex()) {
            // A row with a null or empty description is skipped unless visible is true.
            if (entry.description == null || entry.description == "") {
                if (!entry.visible) continue
            }
            // Only a rendered first entry gets a divider above it; if entry 0 is skipped, the list
            // starts without a top divider.
            index.takeIf { it == 0 }?.let { addDivider() }

            val row = View.inflate(context, R.layout.row_entry_detail_rtl, null)
            val desc = row.findViewById<TextView>(R.id.tvTitle)
            desc.text = entry.title

            val subtitle = row.findViewById<TextView>(R.id.tvData)
            // Visible entries show their spannable, and the others show their plain description.
            subtitle.text = if (entry.visible) entry.spannable else entry.description

            row.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.size_48))
            // Shading follows the index in the full list, not the count of rendered rows. For
            // example, with entries 0 and 2 shown and entry 1 skipped, both shown rows get
            // paleGray.
            row.findViewById<View>(R.id.row_bg).setBackgroundColor(getColorInt(context, if (index % 2 == 0) R.color.paleGray else R.color.paleGray2))

            // When trailingRes is present, it is passed to FontUtils.getFont, and the result
            // becomes the value text's typeface.
            entry.trailingRes?.let {
                val subtitle1 = row.findViewById<TextView>(R.id.tvData)
                subtitle1.typeface = FontUtils.getFont(context, it)
            }
            contentView?.findViewById<LinearLayout>(R.id.layout_content)?.addView(row)
            addDivider()
        }
    }

    fun createDivider(): ImageView {
        val view = ImageView(context)
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.size_1))
        view.setBackgroundColor(getColorInt(context, R.color.colorDivider))
        return view
    }

    /**
     * Does nothing before show, since the dialog is only created there.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    fun setListener(onButtonClick: OnDetailsActionListener): DetailsBottomSheet {
        this.listener = onButtonClick
        return this
    }

    fun setItem(item: Transaction?): DetailsBottomSheet {
        this.item = item
        return this
    }

    fun getContentView() = contentView

    fun getItem() = item

    fun getListener() = listener

    @SuppressLint("InflateParams")
    fun inflateLayout() {
        contentView = View.inflate(context, R.layout.dialog_show_details, null)
        bindButtons()
    }

    fun bindButtons() {
        contentView?.findViewById<View>(R.id.btn_track)?.setOnClickListener(DetailsActionClickListener(this))
        contentView?.findViewById<View>(R.id.btn_reload)?.setOnClickListener(ReloadClickListener(this))
    }

    fun show() {
        buildRows()
        dialog = DialogUtils.createDialog(context, contentView!!)
    }

    interface OnDetailsActionListener {
        fun onActionClick(rowModel: Transaction?)
        fun onRowClick(reloadMethod: View?, number: String?)
    }
}
