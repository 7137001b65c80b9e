/*
 * Lets the user pick flight airports. It reads the current FlightInfo, and which end was tapped,
 * from the launching intent, then builds a CitiesListView. The injected presenter pushes recent
 * selections and the city list into that view. The view receives the FlightInfo object itself, and
 * on finish its origin and destination go back to the caller as the result.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.model.airport.LastSelectedAirport
import app.flight.booking.model.Airport
import app.flight.booking.model.FlightInfo

import ir.mimelin.android.ui.base.view.BaseActivity

import javax.inject.Inject

class CitiesListActivity : BaseActivity(), CitiesView {

    class CityItem {
        var viewType = 0
        var airport: Airport? = null

        companion object {
            const val VIEW_TYPE_LAST_SELECTIONS = 4
        }
    }

    val dataSet = arrayListOf<CityItem>()
    val lastSelectedItems = arrayListOf<Airport>()

    @Inject
    lateinit var mPresenter: CitiesMvpPresenter<CitiesView>
    /**
     * The launching intent must carry a FlightInfo under flight_info. Otherwise the cast to a
     * non-null type throws on first access.
     */
    private val mFlightInfo by lazy { intent.getSerializableExtra("flight_info") as FlightInfo }
    private val isOriginClick by lazy { intent.getBooleanExtra("is_origin_click", false) }
    private val isDestinationClick by lazy { intent.getBooleanExtra("is_destination_click", false) }
    lateinit var mView: CitiesListView

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView is assigned before any presenter call, because showCities and showRecentSearches
        // both use this lateinit field.
        mView = CitiesListView(this, isOriginClick, isDestinationClick)
        setContentView(mView)

        mPresenter.showData(this)
        setUpView()
    }

    fun setUpView() {
        // Back closes the screen without setting a result, so the caller sees RESULT_CANCELED.
        mView.setOnBackButtonClickListener { finish() }
        mView.setFinishListener {
            // The picked airports go back under the keys SearchFragment.onActivityResult reads.
            setResult(Activity.RESULT_OK, Intent().putExtra("origin", mFlightInfo.origin)
                .putExtra("destination", mFlightInfo.destination))
            finish()
        }
        mView.setFlightInfo(mFlightInfo)

        mPresenter.onViewPrepared()
    }

    override fun showRecentSearches(lastSelected: ArrayList<LastSelectedAirport>) {
        lastSelectedItems.clear()

        // Entries whose airport is null are dropped, so three entries with one null airport yield
        // two items.
        val items = lastSelected.flatMap {
            it.airport?.let { listOf(it) }.orEmpty()
        }

        lastSelectedItems.addAll(items)
        mView.setLastSelectedItems(lastSelectedItems)
    }

    override fun showCities(airports: ArrayList<Airport>) {
        dataSet.clear()

        // Each airport becomes exactly one CityItem, and every item is tagged
        // VIEW_TYPE_LAST_SELECTIONS (4).
        val data = airports.flatMap { airport ->
            listOf(CityItem().also {
                it.viewType = CityItem.VIEW_TYPE_LAST_SELECTIONS
                it.airport = airport
            })
        }

        dataSet.addAll(data)
        mView.setDataSet(dataSet)
    }
}
