/*
 * Builds a bottom-sheet filter with three radio thumbs, whose selection comes from the
 * "successOnly" entry of a caller-supplied map, and one checkbox row per added model. Callers
 * chain setFilterMap, addModel and setListener before show(), because show() reads filterMap and
 * models while it builds the rows. The content view is inflated and the dialog created once, in
 * init. filterState keeps the chosen radio option for the click listeners and callers to read.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.radio.model.RadioThumbModel
import app.ui.model.TransactionFilterBottomSheetModel
import app.util.ResourceUtils
import app.util.TextViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.RadioThumb

class FilterDialog(val context: Context) {
    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    var contentView: View? = null
    var listener: FilterListener? = null
    var models: ArrayList<TransactionFilterBottomSheetModel> = arrayListOf()
    // 1 = all, 2 = successful only, 3 = failed only
    private var filterState: Int = 1
    /**
     * Keys are filter values, and a value says whether that filter is on; an empty map means no
     * saved filter.
     */
    private var filterMap: Map<String, Boolean> = HashMap()


    init {
        initView()
    }

    private fun setupThumbs() {
        val all = RadioThumbModel(title = context.getString(R.string.all), radioType = 1)
        val success = RadioThumbModel(title = context.getString(R.string.all_success), radioType = 1)
        val fail = RadioThumbModel(title = context.getString(R.string.all_failed), radioType = 1)

        // If "successOnly" is present, its value picks Success (true, state 2) or Fail (false,
        // state 3), so {"successOnly": false} gives Fail checked and state 3; without the key, All
        // is checked and the state becomes 1.
        if (filterMap.containsKey("successOnly")) {
            all.checked = false
            success.checked = filterMap["successOnly"] ?: false
            fail.checked = !success.checked
            filterState = if (success.checked) 2 else 3
        } else {
            filterState = 1
            all.checked = true
            success.checked = false
            fail.checked = false
        }
        // The !! throws if the content view is null or lacks this id.
        contentView?.findViewById<RadioThumb>(R.id.itemFilterAll)!!
                .apply {
                    setModel(all)
                    setOnClickListener(FirstOptionClickListener(this@FilterDialog, all, success, fail))
                }
        contentView?.findViewById<RadioThumb>(R.id.itemFilterSuccess)!!
                .apply {
                    setModel(success)
                    setOnClickListener(SecondOptionClickListener(this@FilterDialog, success, all, fail))
                }
        contentView?.findViewById<RadioThumb>(R.id.itemFilterFail)!!
                .apply {
                    setModel(fail)
                    setOnClickListener(RadioGroupClickListener(this@FilterDialog, fail, all, success))
                }
    }

    fun show() {
        setupThumbs()
        populateModels()
        dialog?.setContentView(contentView!!)
        // The parent exists only after setContentView has put contentView inside the dialog's
        // sheet container, so this must follow that call.
        behavior = BottomSheetBehavior.from(contentView?.parent as View)
        behavior?.apply { state = BottomSheetBehavior.STATE_EXPANDED }
        dialog?.show()
    }

    /**
     * show() calls setupThumbs, which overwrites any value set here from filterMap.
     */
    fun setFilterState(filterState: Int) {
        this.filterState = filterState
    }

    fun getFilterState(): Int = filterState

    fun dismiss() {
        dialog?.apply {
            dismiss()
            // The dialog is created only in init, so after this, show() has no dialog to display.
            dialog = null
        }
    }

    private fun initView() {
        @SuppressLint("InflateParams")
        contentView = View.inflate(context, R.layout.view_filter_sheet, null)
        // Tints the text in the inflated sheet white.
        contentView?.let { TextViewCompat.setTintColor(it, ResourceUtils.getColorInt(context, R.color.white)) }
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        contentView?.findViewById<LinearLayout>(R.id.btnApplyFilter)?.setOnClickListener(ApplyClickListener2(this))
    }

    private fun populateModels() {
        models.forEach { item ->
            @SuppressLint("InflateParams")
            val itemView = View.inflate(context, R.layout.item_filter_checkbox, null)
            itemView.findViewById<TextView>(R.id.filterTitle)
                    ?.apply { setText(item.mTitleRes) }
            // Each server value present in filterMap overrides isChecked, so the last one found
            // wins: values ["a","b"] with {a: true, b: false} leave the row unchecked.
            item.mServerValue.forEach {
                if (filterMap.containsKey(it))
                    item.isChecked = filterMap[it] ?: false
            }
            // The checkbox id comes from AppCompat's resources, not the app's.
            itemView.findViewById<AppCompatCheckBox>(androidx.appcompat.R.id.checkbox)
                    ?.apply { isChecked = item.isChecked }

            // Row clicks flip the model itself, so the state is held in the models list.
            itemView.setOnClickListener(FilterToggleClickListener(item, itemView))
            contentView?.findViewById<LinearLayout>(R.id.filterItemCheckBoxContainer)
                    ?.apply { addView(itemView) }
        }

    }

    fun setListener(listener: FilterListener): FilterDialog {
        this.listener = listener
        return this
    }

    fun setFilterMap(latestFilter: Map<String, Boolean>): FilterDialog {
        // Keeps the caller's map object rather than copying its entries.
        this.filterMap = latestFilter
        return this
    }

    fun addModel(model: TransactionFilterBottomSheetModel): FilterDialog {
        this.models.add(model)
        return this
    }

    interface FilterListener {
        fun onFilterChanged(filterMap: Map<String, Boolean>)
    }
}
