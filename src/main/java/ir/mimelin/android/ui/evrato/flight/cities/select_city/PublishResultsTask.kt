/*
 * Replaces the adapter's rows and labels together, then puts the adapter in search mode before
 * redrawing, so the new rows bind as results.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

/**
 * Shows search results on the main thread, where the adapter may be touched.
 */
class PublishResultsTask(
    private val adapter: CitiesListView.CitySearchAdapter,
    private val cities: ArrayList<CitiesListActivity.CityItem>,
    private val labels: ArrayList<CharSequence>
) : Runnable {

    override fun run() {
        adapter.cities = cities
        adapter.searchLabels = labels
        adapter.setSearching(true)
        adapter.notifyDataSetChanged()
    }
}
