/*
 * Dagger Android injector for CurrentInsuranceActivity; its nested Factory builds one for each
 * given activity instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity;

public interface CurrentInsuranceActivitySubcomponent
    extends AndroidInjector<CurrentInsuranceActivity> {
  interface Factory extends AndroidInjector.Factory<CurrentInsuranceActivity> {}
}
