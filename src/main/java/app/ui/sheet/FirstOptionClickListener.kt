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
        // Clicking the already-selected option does nothing. Otherwise this sets state 1, which
        // leaves "successOnly" out of the applied map, and rebinds all three thumbs.
        if (firstItem.isChecked) return
        host.setFilterState(1)
        firstItem.isChecked = true
        secondItem.isChecked = false
        thirdItem.isChecked = false
        host.getContentView()?.findViewById<RadioThumb>(R.id.first_option_filter)?.setModel(firstItem)
        host.getContentView()?.findViewById<RadioThumb>(R.id.second_item_filter)?.setModel(secondItem)
        host.getContentView()?.findViewById<RadioThumb>(R.id.third_item_filter)?.setModel(thirdItem)
    }

}
