/*
 * Dagger Android injector for CharityActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.vitrin.charity.view.CharityActivity;

public interface CharityActivitySubcomponent
    extends AndroidInjector<CharityActivity> {
  interface Factory extends AndroidInjector.Factory<CharityActivity> {}
}
