/*
 * Emptying the field makes its watcher call resetState, and focus returns for new typing.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

/**
 * Empties the origin field; its watcher then makes the origin the next pick.
 */
class ClearOriginClickListener(view: CitiesListView) : ActionClickListener({
    view.originEdit.setText("")
    view.originEdit.requestFocus()
})
