package app.di.flight.cities

import android.view.View

/**
 * Swap button: exchanges origin and destination and shows them in their fields.
 */
class ToggleFormClickListener(private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val info = fragment.searchInfo ?: return
        fragment.presenter.swapCities(info)
        fragment.etOrigin.text = info.origin?.region ?: ""
        fragment.etDestination.text = info.destination?.region ?: ""
        fragment.updateFieldStates()
    }
}
