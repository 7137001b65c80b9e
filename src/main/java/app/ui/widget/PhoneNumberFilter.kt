/*
 * Filters a PhoneNumberAdapter's allItems by a substring of the phone number and publishes the
 * matches into its visibleItems. Android's Filter runs performFiltering on a worker thread and
 * publishResults on the UI thread.
 */
package app.ui.widget

import android.widget.Filter
import app.account.UserPhoneNumber
import app.util.AttrUtils

class PhoneNumberFilter(private val adapter: PhoneNumberAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        var results: FilterResults = FilterResults()
        val suggestions: ArrayList<UserPhoneNumber> = ArrayList<UserPhoneNumber>()

        if (constraint != null) {
            for (item in adapter.allItems)
            // Note: change the "contains" to "startsWith" if you only want starting matches
                if (AttrUtils.enToFaNumber(item.phoneNumber).contains(AttrUtils.enToFaNumber(constraint.toString())))
                    suggestions.add(item)

            results.values = suggestions
            results.count = suggestions.size
        }

        return results
    }

    override fun convertResultToString(resultValue: Any): String {
        val value = resultValue
        if (value is UserPhoneNumber) {
            value.phoneNumber?.let { return it }
        }
        return ""
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // A null constraint gives count 0 and restores up to six items: with nine stored numbers
        // the first six show, and with four all four show. A non-null constraint with no match
        // changes nothing, so the previous list stays visible.
        if (results != null && results.count > 0) {
            adapter.visibleItems = results.values as ArrayList<UserPhoneNumber>
            adapter.notifyDataSetChanged()
        } else if(constraint == null){
            // no filter, show up to the first six items of the original list again
            adapter.visibleItems.clear()
            adapter.visibleItems.addAll(adapter.allItems.subList(0, if (adapter.allItems.size > 6) 6 else adapter.allItems.size))
            adapter.notifyDataSetInvalidated()
        }
    }
}
