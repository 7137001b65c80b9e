/*
 * Dagger Android injector for one DebitCardListFragment; the nested Builder creates it for a given
 * fragment.
 */
package app.addcard.provider;

import dagger.android.AndroidInjector;

import app.cards.view.DebitCardListFragment;

public interface AddCardSubcomponent extends AndroidInjector<DebitCardListFragment> {
  interface Builder extends AndroidInjector.Factory<DebitCardListFragment> {

  }
}
