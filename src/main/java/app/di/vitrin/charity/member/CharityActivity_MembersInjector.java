/*
 * Dagger members injector that writes two CharityActivity fields per call, each from its own
 * provider. injectMembers only fetches the values and forwards them; the static setters hold the
 * assignments, so a component can also set the fields one at a time.
 */
package app.di.vitrin.charity.member;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import ir.mimelin.android.ui.vitrin.charity.view.CharityActivity;
import app.di.evrato.charity.member.FlightResultsView;
import app.flight.search.presenter.FlightSearchView;

/**
 * Injects CharityActivity's fragmentDispatchingAndroidInjector, and a presenter typed as FlightSearchView rather
 * than as a presenter interface.
 */
public final class CharityActivity_MembersInjector implements MembersInjector<CharityActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  /**
   * Its type matches what CharityModule_ProvideFactory.get() returns, so that factory can serve as
   * this provider.
   */
  private final Provider<FlightSearchView<FlightResultsView>> charitySupplierProvider;

  public CharityActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<FlightSearchView<FlightResultsView>> charitySupplierProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.charitySupplierProvider = charitySupplierProvider;
  }

  @Override
  public void injectMembers(CharityActivity instance) {
    // Here the fragment injector is resolved before the presenter. If charitySupplierProvider
    // throws, fragmentDispatchingAndroidInjector is already set but mPresenter is not.
    injectCharityFragmentInjector(instance, fragmentInjectorProvider.get());
    // Each call fetches anew; whether the same presenter comes back depends on the provider's
    // scoping.
    injectCharitySupplier(instance, charitySupplierProvider.get());
  }

  public static void injectCharityFragmentInjector(
      CharityActivity instance,
      DispatchingAndroidInjector<Fragment> charityFragmentInjector) {
    // CharityActivity is in another package, so this write requires
    // fragmentDispatchingAndroidInjector to be public; null is stored unchecked.
    instance.fragmentDispatchingAndroidInjector = charityFragmentInjector;
  }

  public static void injectCharitySupplier(
      CharityActivity instance,
      FlightSearchView<FlightResultsView> charitySupplier) {
    // The same rule applies to mPresenter, which must be public and accept a FlightSearchView.
    instance.mPresenter = charitySupplier;
  }
}
