/*
 * Presenter contract for the airport picker: PageContract plus a single start-up call.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import app.ui.base.actions.PageContract

interface CitiesMvpPresenter<V : CitiesView> : PageContract<V> {

    /**
     * Shows the recent airports from the preferences and loads the airport list from the server.
     */
    fun onViewPrepared()
}
