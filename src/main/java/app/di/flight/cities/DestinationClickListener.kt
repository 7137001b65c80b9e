/*
 * Launches CitiesListActivity with the current searchInfo, and the result comes back to the
 * fragment's onActivityResult.
 */
package app.di.flight.cities

import android.content.Intent
import android.view.View
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity

/**
 * Opens the city list to pick the destination, as OriginClickListener does for the origin.
 */
class DestinationClickListener(private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // This uses the same requestCode as OriginClickListener; only the is_destination_click
        // extra differs between the two launches.
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), CitiesListActivity::class.java)
                .putExtra("flight_info", fragment.searchInfo)
                .putExtra("is_destination_click", true),
            fragment.requestCode
        )
    }
}
