/*
 * Dagger Android injector for VehicleActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity;

public interface VehicleActivitySubcomponent
    extends AndroidInjector<VehicleActivity> {
  interface Factory extends AndroidInjector.Factory<VehicleActivity> {}
}
