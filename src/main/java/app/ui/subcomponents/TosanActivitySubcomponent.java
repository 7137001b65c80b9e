/*
 * Dagger Android injector for TosanActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.moneytransfer.tosan.TosanActivity;

public interface TosanActivitySubcomponent
    extends AndroidInjector<TosanActivity> {
  interface Factory extends AndroidInjector.Factory<TosanActivity> {}
}
