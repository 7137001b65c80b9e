/*
 * Keeps the preset grid in step with the price field: each edit clears the field's error, selects
 * each preset whose priceInToman equals the typed text, or deselects all when none matches.
 */
package app.credit.addcredit.view

import ir.mimelin.android.R
import app.radio.model.RadioThumbModel
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity
import ir.mimelin.android.widget.CustomEditText

class PriceTextListener(internal val activity: AddCreditActivity) : CustomEditText.TextChangeListener {
    override fun onTextChanged(s: String) {
        activity.findViewById<CustomEditText>(R.id.etPrice).clearError()
        // Select the preset whose price equals the typed amount; clear the selection if none does
        var matched = false
        activity.adapter?.getItems()?.forEachIndexed { index, item ->
            item as RadioThumbModel
            if (s == item.priceInToman) {
                activity.onItemSelected(index)
                matched = true
            }
        }
        // With a null adapter nothing matches and the deselect call is skipped as well.
        if (!matched)
            activity.adapter?.deselectAll()
    }

    /**
     * Clearing the field leaves the current selection untouched.
     */
    override fun onTextCleared() {}

}
