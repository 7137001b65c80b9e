/*
 * Dagger Android injector for CrispActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.others.crisp.CrispActivity;

public interface CrispActivitySubcomponent
    extends AndroidInjector<CrispActivity> {
  interface Factory extends AndroidInjector.Factory<CrispActivity> {}
}
