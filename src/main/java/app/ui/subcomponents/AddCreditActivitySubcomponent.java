/*
 * Dagger Android injector for AddCreditActivity; its nested Factory builds one per given activity
 * instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity;

public interface AddCreditActivitySubcomponent
    extends AndroidInjector<AddCreditActivity> {
  interface Factory extends AndroidInjector.Factory<AddCreditActivity> {}
}
