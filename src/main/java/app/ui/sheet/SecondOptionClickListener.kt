/*
 * Runs only while firstItem is unchecked. It sets the host's filter state to 2, which
 * ApplyClickListener2 turns into successOnly = true. It then marks firstItem checked and the other
 * two unchecked, and binds secondItem to the all thumb, firstItem to the success thumb and
 * thirdItem to the fail thumb.
 */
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
        if (firstItem.checked) return
        host.setFilterState(2)
        secondItem.checked = false
        firstItem.checked = true
        thirdItem.checked = false
        host.contentView?.findViewById<RadioThumb>(R.id.itemFilterAll)?.setModel(secondItem)
        host.contentView?.findViewById<RadioThumb>(R.id.itemFilterSuccess)?.setModel(firstItem)
        host.contentView?.findViewById<RadioThumb>(R.id.itemFilterFail)?.setModel(thirdItem)
    }

}
