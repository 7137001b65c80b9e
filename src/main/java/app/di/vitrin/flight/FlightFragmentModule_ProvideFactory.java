/*
 * Dagger factory for the FlightListPresenter<FlightListView> binding. get() takes an
 * InsurancePricePresenter from presenterProvider, lets FlightPresenterModule.provideFarePresenter
 * see it, and returns it after a null check.
 */
package app.di.vitrin.flight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di.flight.result.FlightListPresenter;
import app.di.flight.result.FlightListView;
import app.di.flight.result.InsurancePricePresenter;

public final class FlightFragmentModule_ProvideFactory
    implements Factory<FlightListPresenter<FlightListView>> {
  private final FlightPresenterModule module;

  private final Provider<InsurancePricePresenter<FlightListView>> presenterProvider;

  public FlightFragmentModule_ProvideFactory(
      FlightPresenterModule module,
      Provider<InsurancePricePresenter<FlightListView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FlightListPresenter<FlightListView> get() {
    return proxyProvideFlightFragment(module, presenterProvider.get());
  }

  /**
   * Compiles only because InsurancePricePresenter is assignable to FlightListPresenter; the
   * argument is returned unchanged.
   */
  public static FlightListPresenter<FlightListView> proxyProvideFlightFragment(
      FlightPresenterModule instance, InsurancePricePresenter<FlightListView> presenter) {
    instance.provideFarePresenter(presenter);
    // Because this comes after provideFarePresenter, the module sees a null presenter before
    // NullPointerException is thrown.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
