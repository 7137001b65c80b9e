/*
 * Dagger Android injector for AddCardActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity;

public interface AddCardActivitySubcomponent
    extends AndroidInjector<AddCardActivity> {
  interface Factory extends AndroidInjector.Factory<AddCardActivity> {}
}
