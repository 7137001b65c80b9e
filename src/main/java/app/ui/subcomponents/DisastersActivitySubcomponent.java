/*
 * Dagger Android injector for DisastersActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.insurance.disasters.DisastersActivity;

public interface DisastersActivitySubcomponent
    extends AndroidInjector<DisastersActivity> {
  interface Factory extends AndroidInjector.Factory<DisastersActivity> {}
}
