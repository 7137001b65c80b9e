/*
 * Dagger Android injector for PayingTheBillActivity; its nested Factory builds one per given
 * activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.vitrin.bill.PayingTheBillActivity;

public interface PayingTheBillActivitySubcomponent
    extends AndroidInjector<PayingTheBillActivity> {
  interface Factory extends AndroidInjector.Factory<PayingTheBillActivity> {}
}
