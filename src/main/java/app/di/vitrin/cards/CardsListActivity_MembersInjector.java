/*
 * Members injector that sets one CardsListActivity field, the DispatchingAndroidInjector<Fragment>
 * used for its fragments. injectMembers fetches that injector from the provider on every call and
 * delegates to the static setter.
 */
package app.di.vitrin.cards;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import ir.mimelin.android.ui.evrato.cards.CardsListActivity;

public final class CardsListActivity_MembersInjector implements MembersInjector<CardsListActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public CardsListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(CardsListActivity instance) {
    injectCardsListFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * CardsListActivity lives in another package, so fragmentDispatchingAndroidInjector must be
   * public for this write; a null value is stored without a check.
   */
  public static void injectCardsListFragmentInjector(
      CardsListActivity instance,
      DispatchingAndroidInjector<Fragment> cardsListFragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = cardsListFragmentInjector;
  }
}
