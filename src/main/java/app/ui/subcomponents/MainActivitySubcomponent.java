/*
 * Dagger Android injector for MainActivity; its nested Factory builds one per activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.main.view.MainActivity;

public interface MainActivitySubcomponent
    extends AndroidInjector<MainActivity> {
  interface Factory extends AndroidInjector.Factory<MainActivity> {}
}
