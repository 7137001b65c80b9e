/*
 * Dagger Android injector for DanaActivity; its nested Factory builds one per activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;

public interface DanaActivitySubcomponent
    extends AndroidInjector<DanaActivity> {
  interface Factory extends AndroidInjector.Factory<DanaActivity> {}
}
