/*
 * Dagger Android injector for AddUserIdActivity; its nested Factory builds one per given activity
 * instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity;

public interface AddUserIdActivitySubcomponent
    extends AndroidInjector<AddUserIdActivity> {
  interface Factory extends AndroidInjector.Factory<AddUserIdActivity> {}
}
