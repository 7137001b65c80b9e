/*
 * Shows one flat RecyclerView list that mixes group rows (type 1) and package rows. Each row
 * model's type picks the layout in onCreateViewHolder, the holder then finds only that layout's
 * views, and onBindViewHolder fills them by the same type. The items list passed in is shared:
 * findSelectedOption and getItem read it, and clearItems empties it.
 */
package app.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.internet.purchase.InternetPackageRowModel
import app.payment.response.PackagesResponse.PackageItem
import app.util.CommonUtils
import app.util.FontUtils
import app.util.rotate
import ir.mimelin.android.R
import ir.mimelin.android.helper.CustomTypefaceSpan

class ItemsAdapter(val items: ArrayList<InternetPackageRowModel>, private val context: Context)
    : RecyclerView.Adapter<ItemsAdapter.ItemViewHolder>() {

    // View type 1 is an expandable group row; every other type is a package row.
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemViewHolder {
        val view = when (i) {
            1 -> LayoutInflater.from(viewGroup.context).inflate(R.layout.item_pakcage_group, viewGroup, false)
            else -> LayoutInflater.from(viewGroup.context).inflate(R.layout.item_pakcage_default, viewGroup, false)
        }

        // The view type goes to the holder so it looks up only the ids in the layout just
        // inflated.
        return ItemViewHolder(view, i)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, i: Int) {

        // getItemViewType reads the same model type that chose the layout, so the bind method uses
        // the fields its holder filled; the other layout's fields stay null and the ?. calls skip
        // them.
        when (getItemViewType(i)) {
            1 -> bindExpandableItem(viewHolder, i)
            else -> bindDefaultItem(viewHolder, i)
        }

    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun bindDefaultItem(viewHolder: ItemViewHolder, i: Int) {
        // A null child leaves the title null and the radio button unchecked.
        viewHolder.labelView?.text = items[i].child?.title
        viewHolder.valueView?.text = buildCaption(items[i].child?.getPriceValue())
        viewHolder.radioButton?.isChecked = items[i].child?.isSelected ?: false
    }

    /**
     * The formatted count is made bold and large, and the text from countString.length + 1 on is
     * regular and medium, so the caption string must begin with the count; with "1,000" the bold
     * span covers 0 to 5, the regular span starts at 6 and index 5 gets neither.
     */
    private fun buildCaption(count: Long?): SpannableStringBuilder {
        val countString = CommonUtils.formatNumber(count)
        val captionString = context.getString(R.string.text_message_count, countString)
        val accentTextSize = context.resources.getDimensionPixelSize(R.dimen.text_size_large).toFloat()
        val normalTextSize = context.resources.getDimensionPixelSize(R.dimen.text_size_medium).toFloat()

        val caption = SpannableStringBuilder(captionString)
        caption.setSpan(CustomTypefaceSpan("", FontUtils.getBoldFont(context), accentTextSize), 0, countString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        caption.setSpan(CustomTypefaceSpan("", FontUtils.getRegularFont(context), normalTextSize), countString.length + 1, captionString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        return caption
    }

    @SuppressLint("SetTextI18n")
    private fun bindExpandableItem(viewHolder: ItemViewHolder, i: Int) {
        viewHolder.titleView?.text = items[i].group?.period
        // An empty subtitle is shown when the group or its minimum price is null; the price is
        // turned into a Long before formatting.
        viewHolder.subtitleView?.text = items[i].group?.getMinPrice()?.let { context.getString(R.string.text_package_min_price, CommonUtils.formatNumber(it.toLong())) } ?: ""

        // A row whose group is null does not touch the arrow, so it keeps whatever rotation the
        // recycled view had.
        items[i].group?.let { group ->
            if (group.isSelected) {
                viewHolder.arrowView?.rotate(360f, 180f, 0)
            } else {
                viewHolder.arrowView?.rotate(180f, 360f, 0)
            }
        }
    }

    fun findSelectedOption(): PackageItem? {
        items.forEach {
            // Only rows of type 2 count, and the first one with a selected child wins; null if
            // none.
            if (it.type == 2 && it.child?.isSelected == true) {
                return it.child
            }
        }
        return null
    }

    fun getItem(position: Int): InternetPackageRowModel {
        return items[position]
    }

    class ItemViewHolder(view: View, i: Int) : RecyclerView.ViewHolder(view) {
        private var divider: View? = null
        var radioButton: AppCompatRadioButton? = null

        var labelView: TextView? = null
        var valueView: TextView? = null

        var arrowView: AppCompatImageView? = null
        var titleView: TextView? = null

        var subtitleView: TextView? = null

        init {
            when (i) {
                1 -> {
                    titleView = view.findViewById(R.id.textview_package_title)
                    subtitleView = view.findViewById(R.id.textview_package_subtitle)
                    arrowView = view.findViewById(R.id.imageview_package_arrow)
                }
                else -> {
                    labelView = view.findViewById(R.id.textview_package_label)
                    valueView = view.findViewById(R.id.textview_package_value)
                    radioButton = view.findViewById(R.id.radiobutton_package)
                }
            }
            // Looked up for both row types; findViewById gives null when the layout has no such
            // id.
            divider = view.findViewById(R.id.view_package_divider)
        }
    }

    fun clearItems() {
        // Clears the same ArrayList the caller passed in, then redraws every row.
        items.clear()
        notifyDataSetChanged()
    }

}
