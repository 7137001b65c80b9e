/*
 * Dagger Android injector for HealthyActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.insurance.healthy.HealthyActivity;

public interface HealthyActivitySubcomponent
    extends AndroidInjector<HealthyActivity> {
  interface Factory extends AndroidInjector.Factory<HealthyActivity> {}
}
