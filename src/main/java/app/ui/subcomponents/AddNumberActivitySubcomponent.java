/*
 * Dagger Android injector for AddNumberActivity; its nested Factory builds one per given activity
 * instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity;

public interface AddNumberActivitySubcomponent
    extends AndroidInjector<AddNumberActivity> {
  interface Factory extends AndroidInjector.Factory<AddNumberActivity> {}
}
