/*
 * Click handler for the third filter option of a FilterDialog: unless the accent model is already
 * checked, it sets filter state 3, checks accent and unchecks blue and red.
 */
package app.ui.sheet

import android.view.View
import app.radio.model.RadioThumbModel
import ir.mimelin.android.R
import ir.mimelin.android.widget.RadioThumb

class RadioGroupClickListener(
    private val group: FilterDialog,
    private val accent: RadioThumbModel,
    private val blue: RadioThumbModel,
    private val red: RadioThumbModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Returning early means a repeated tap on the checked option does not reset the filter
        // state or rebind the thumbs.
        if (accent.checked) return
        group.setFilterState(3)
        blue.checked = false
        red.checked = false
        accent.checked = true
        // Rebinds all three thumbs so their views show the new checked flags; blue is bound to
        // itemFilterAll, red to itemFilterSuccess and accent to itemFilterFail.
        group.contentView?.findViewById<RadioThumb?>(R.id.itemFilterAll)?.setModel(blue)
        group.contentView?.findViewById<RadioThumb?>(R.id.itemFilterSuccess)?.setModel(red)
        group.contentView?.findViewById<RadioThumb?>(R.id.itemFilterFail)?.setModel(accent)
    }

}
