/*
 * Dagger factory for FlightFormView<FlightFormMvpView>. get() fetches a SwapCitiesPresenter, calls
 * provideFlightPresenter on the FlightPresenterModule with it, and returns that same object after
 * a null check.
 */
package app.di.vitrin.flight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di.flight.cities.FlightFormMvpView;
import app.di.flight.cities.FlightFormView;
import app.di.flight.cities.SwapCitiesPresenter;

public final class FlightModule_ProvideFactory
    implements Factory<FlightFormView<FlightFormMvpView>> {
  /**
   * This has the same module type that FlightFragmentModule_ProvideFactory and
   * PassengersModule_ProvideFactory take.
   */
  private final FlightPresenterModule module;

  private final Provider<SwapCitiesPresenter<FlightFormMvpView>> presenterProvider;

  public FlightModule_ProvideFactory(
      FlightPresenterModule module,
      Provider<SwapCitiesPresenter<FlightFormMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FlightFormView<FlightFormMvpView> get() {
    return proxyProvideFlight(module, presenterProvider.get());
  }

  /**
   * The return depends on SwapCitiesPresenter being assignable to FlightFormView; any value
   * provideFlightPresenter returns is ignored.
   */
  public static FlightFormView<FlightFormMvpView> proxyProvideFlight(
      FlightPresenterModule instance, SwapCitiesPresenter<FlightFormMvpView> presenter) {
    instance.provideFlightPresenter(presenter);
    // A null presenter throws NullPointerException only after the module call.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
