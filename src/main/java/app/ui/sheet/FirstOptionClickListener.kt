/*
 * Selects the first of three filter options. If it is already checked, nothing happens. Otherwise
 * it sets the host's filter state to 1, checks only the first model, and rebinds the all, success
 * and fail thumbs to the first, second and third models. The view lookups are null-safe, so a
 * missing view skips its rebind but keeps the state change.
 */
package app.ui.sheet

import android.view.View
import app.radio.model.RadioThumbModel
import ir.mimelin.android.R
import ir.mimelin.android.widget.RadioThumb

class FirstOptionClickListener(
    private val host: FilterDialog,
    private val firstItem: RadioThumbModel,
    private val secondItem: RadioThumbModel,
    private val thirdItem: RadioThumbModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (firstItem.checked) return
        host.setFilterState(1)
        firstItem.checked = true
        secondItem.checked = false
        thirdItem.checked = false
        host.contentView?.findViewById<RadioThumb>(R.id.itemFilterAll)?.setModel(firstItem)
        host.contentView?.findViewById<RadioThumb>(R.id.itemFilterSuccess)?.setModel(secondItem)
        host.contentView?.findViewById<RadioThumb>(R.id.itemFilterFail)?.setModel(thirdItem)
    }

}
