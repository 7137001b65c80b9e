package app.di.evrato.charity.sub.member

import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText

class AmountTextListener(private val fragment: CharityTabFragment) : CustomEditText.TextChangeListener {

    override fun onTextChanged(text: String?) {
        text?.let {
            try {
                // Text that is not an integer, an empty field too, clears the amount and leaves the
                // error shown unchanged.
                text.toInt()
                fragment.requireView().findViewById<CustomEditText>(R.id.etAmount).clearError()
                fragment.mAmount = text
                var setItem = false
                // A preset whose toman price equals the text is selected, and each match calls
                // onItemSelected.
                fragment.adapter?.getItems()?.forEachIndexed { index, item ->
                    if (text == item.priceInToman) {
                        fragment.onItemSelected(index)
                        setItem = true
                    }
                }
                // With no matching preset the selection is cleared and the typed amount counted.
                if (!setItem) {
                    fragment.selectedIndex = null
                    fragment.updateTimesCanPay()
                    fragment.updateDetailViews()
                    fragment.adapter?.deselectAll()
                }
            } catch (ex: NumberFormatException) {
                fragment.mAmount = ""
                ex.printStackTrace()
            }
        }
    }

    override fun onTextCleared() {

    }
}
