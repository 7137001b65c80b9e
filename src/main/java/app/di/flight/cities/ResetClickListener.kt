/*
 * Order matters: the view toggles first, its new state is copied into searchInfo, and then the
 * return date field follows it.
 */
package app.di.flight.cities

import android.view.View

/**
 * Trip type toggle: switches one-way and round trip, then shows or hides the return date.
 */
class ResetClickListener(private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.tripTypeView.toggleState()
        // With no searchInfo, the toggle and the visibility still change.
        fragment.searchInfo?.tripType = fragment.tripTypeView.currentState
        fragment.updateReturnDateVisibility()
    }
}
