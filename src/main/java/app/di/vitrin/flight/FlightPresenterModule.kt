/*
 * Dagger binds by return type, so each method makes the concrete presenter answer requests for its
 * interface; the method names play no part.
 */
package app.di.vitrin.flight

import app.di.flight.cities.FlightFormMvpView
import app.di.flight.cities.FlightFormView
import app.di.flight.cities.SwapCitiesPresenter
import app.di.flight.passengers.PassengersPresenter
import app.di.flight.passengers.PassengersPresenter2
import app.di.flight.passengers.PassengersView
import app.di.flight.result.FlightListPresenter
import app.di.flight.result.FlightListView
import app.di.flight.result.InsurancePricePresenter
import dagger.Module
import dagger.Provides

/**
 * Presenters of the flight screens: search form, results and passengers, each under its interface.
 */
@Module
class FlightPresenterModule {

    /**
     * Each injection of FlightFormView gets whatever Dagger supplies for SwapCitiesPresenter with
     * this view type.
     */
    @Provides
    fun provideFlightPresenter(presenter: SwapCitiesPresenter<FlightFormMvpView>): FlightFormView<FlightFormMvpView> =
        presenter

    /**
     * Generic arguments must match exactly at the injection site, since Dagger treats each
     * parameterized type as its own key.
     */
    @Provides
    fun provideFarePresenter(presenter: InsurancePricePresenter<FlightListView>): FlightListPresenter<FlightListView> =
        presenter

    /**
     * The same rule applies here: only PassengersPresenter<PassengersView> is bound, not other
     * view types.
     */
    @Provides
    fun provideCitiesPresenter(presenter: PassengersPresenter2<PassengersView>): PassengersPresenter<PassengersView> =
        presenter
}
