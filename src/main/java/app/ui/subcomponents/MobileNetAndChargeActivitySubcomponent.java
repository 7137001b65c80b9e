/*
 * Dagger Android injector for MobileNetAndChargeActivity; its nested Factory builds one per given
 * activity instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;

public interface MobileNetAndChargeActivitySubcomponent
    extends AndroidInjector<MobileNetAndChargeActivity> {
  interface Factory extends AndroidInjector.Factory<MobileNetAndChargeActivity> {}
}
