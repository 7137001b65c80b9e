/*
 * Dagger Android injector for CardsListActivity; its nested Factory builds one per given activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.evrato.cards.CardsListActivity;

public interface CardsListActivitySubcomponent
    extends AndroidInjector<CardsListActivity> {
  interface Factory extends AndroidInjector.Factory<CardsListActivity> {}
}
