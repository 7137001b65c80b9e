/*
 * Keeps the price list in step with the typed amount: every suggested price whose text equals the
 * input is selected, and the whole list is cleared when none matches.
 */
package app.elvarex.view

import app.radio.model.RadioThumbModel
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText

internal class PriceSuggestionListener(private val fragment: ChargeFragment) :
    CustomEditText.TextChangeListener {
    override fun onTextCleared() {}

    // Selects every price item matching the typed amount, or clears the selection if none does
    override fun onTextChanged(s: String?) {
        fragment.requireView().findViewById<CustomEditText>(R.id.etPrice).clearError()
        var noMatch = true
        if (fragment.priceAdapter != null) {
            val items = fragment.priceAdapter!!.getItems()
            if (items != null) {
                // The loop does not stop at the first match, so onItemSelected runs once for every
                // equal item.
                items.forEachIndexed { index: Int, radioThumbModel: RadioThumbModel ->
                    if (s == radioThumbModel.priceInToman) {
                        noMatch = false
                        fragment.onItemSelected(index)
                    }
                }
            }
        }
        if (noMatch) {
            fragment.priceAdapter?.deselectAll()
        }
    }
}
