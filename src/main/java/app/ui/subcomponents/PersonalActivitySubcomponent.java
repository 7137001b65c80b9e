/*
 * Dagger Android injector for PersonalActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.insurance.personal.PersonalActivity;

public interface PersonalActivitySubcomponent
    extends AndroidInjector<PersonalActivity> {
  interface Factory extends AndroidInjector.Factory<PersonalActivity> {}
}
