/*
 * Dagger Android injector for ChangePasswordActivity; its nested Factory builds one for each given
 * activity instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity;

public interface ChangePasswordActivitySubcomponent
    extends AndroidInjector<ChangePasswordActivity> {
  interface Factory extends AndroidInjector.Factory<ChangePasswordActivity> {}
}
