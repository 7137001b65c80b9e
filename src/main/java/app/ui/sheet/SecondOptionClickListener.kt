package app.ui.sheet

import android.view.View
import app.radio.model.RadioThumbModel
import ir.mimelin.android.R
import ir.mimelin.android.widget.RadioThumb

class SecondOptionClickListener(
    private val host: FilterDialog,
    private val firstItem: RadioThumbModel,
    private val secondItem: RadioThumbModel,
    private val thirdItem: RadioThumbModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (firstItem.isChecked) return
        // ApplyClickListener2 turns state 2 into "successOnly" = true in the applied filter map.
        host.setFilterState(2)
        secondItem.isChecked = false
        firstItem.isChecked = true
        thirdItem.isChecked = false
        host.getContentView()?.findViewById<RadioThumb>(R.id.first_option_filter)?.setModel(secondItem)
        host.getContentView()?.findViewById<RadioThumb>(R.id.second_item_filter)?.setModel(firstItem)
        host.getContentView()?.findViewById<RadioThumb>(R.id.third_item_filter)?.setModel(thirdItem)
    }

}
