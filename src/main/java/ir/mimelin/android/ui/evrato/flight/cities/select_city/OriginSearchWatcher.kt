/*
 * Every finished edit marks which field is active on CitiesListView. It then either resets the
 * screen or hides the recent list and starts a search in searchAdapter.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.transition.TransitionManager

/**
 * Typing in the origin field makes the origin the next pick and searches the airports for the
 * text; an empty field brings back the recent airports. DestinationSearchWatcher does the same for
 * the destination field.
 */
open class OriginSearchWatcher(
    private val view: CitiesListView,
    private val origin: Boolean = true
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The modes are set before the empty check, so clearing a field still makes it the active
        // one.
        view.originMode = origin
        view.destinationMode = !origin
        // The text is trimmed, so "  " counts as empty.
        val label = s?.toString()?.trim().orEmpty()
        if (label.isEmpty()) {
            view.resetState()
            return
        }
        view.searchActive = true
        (if (origin) view.originClearButton else view.destinationClearButton).visibility = View.VISIBLE
        // Animates the recent list and its divider going away.
        TransitionManager.beginDelayedTransition(view)
        view.selectedList.visibility = View.GONE
        view.selectedDivider.visibility = View.GONE
        view.searchAdapter.startSearch(label)
    }
}
