/*
 * Dagger Android injector for EditUserInfoActivity; its nested Factory builds one per given
 * activity instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity;

public interface EditUserInfoActivitySubcomponent
    extends AndroidInjector<EditUserInfoActivity> {
  interface Factory extends AndroidInjector.Factory<EditUserInfoActivity> {}
}
