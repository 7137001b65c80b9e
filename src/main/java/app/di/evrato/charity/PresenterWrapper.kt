/*
 * Returns the given flight search presenter unchanged, typed as the FlightSearchView interface it
 * also implements.
 */
package app.di.evrato.charity

import app.di.evrato.charity.member.FlightResultsView
import app.flight.search.presenter.FlightSearchPresenter
import app.flight.search.presenter.FlightSearchView

class PresenterWrapper {

    fun wrap(presenter: FlightSearchPresenter<FlightResultsView>)
            : FlightSearchView<FlightResultsView> = presenter
}
