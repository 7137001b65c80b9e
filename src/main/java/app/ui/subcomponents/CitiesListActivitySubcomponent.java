/*
 * Dagger Android injector for CitiesListActivity; its nested Factory builds one per given activity
 * instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity;

public interface CitiesListActivitySubcomponent
    extends AndroidInjector<CitiesListActivity> {
  interface Factory extends AndroidInjector.Factory<CitiesListActivity> {}
}
