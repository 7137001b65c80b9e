/*
 * OriginSearchWatcher with origin set to false, for the destination field.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

class DestinationSearchWatcher(view: CitiesListView) : OriginSearchWatcher(view, false)
