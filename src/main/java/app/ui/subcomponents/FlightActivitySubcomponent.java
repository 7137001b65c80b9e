/*
 * Dagger Android injector for FlightActivity; its nested Factory builds one per activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.vitrin.flight.FlightActivity;

public interface FlightActivitySubcomponent
    extends AndroidInjector<FlightActivity> {
  interface Factory extends AndroidInjector.Factory<FlightActivity> {}
}
