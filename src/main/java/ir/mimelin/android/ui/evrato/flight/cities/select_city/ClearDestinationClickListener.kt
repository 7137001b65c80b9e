/*
 * Emptying the field makes its watcher call resetState, and focus stays on the field for a new
 * search.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

/**
 * Empties the destination field; its watcher then makes the destination the next pick.
 */
class ClearDestinationClickListener(view: CitiesListView) : ActionClickListener({
    view.destinationEdit.setText("")
    view.destinationEdit.requestFocus()
})
