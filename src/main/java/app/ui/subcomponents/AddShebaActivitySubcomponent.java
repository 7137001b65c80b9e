/*
 * Dagger Android injector for AddShebaActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity;

public interface AddShebaActivitySubcomponent
    extends AndroidInjector<AddShebaActivity> {
  interface Factory extends AndroidInjector.Factory<AddShebaActivity> {}
}
