package app.di.flight.cities

import app.ui.base.fragment.BaseView

/**
 * The flight search form, SearchFragment.
 */
interface FlightFormMvpView : BaseView
