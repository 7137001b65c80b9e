/*
 * Dagger Android injector for NumbersActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity;

public interface NumbersActivitySubcomponent
    extends AndroidInjector<NumbersActivity> {
  interface Factory extends AndroidInjector.Factory<NumbersActivity> {}
}
