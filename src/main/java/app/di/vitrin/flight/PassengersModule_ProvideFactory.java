/*
 * Each get() fetches a PassengersPresenter2. proxyProvideFlightSecond then calls
 * provideCitiesPresenter on the module, null-checks the object and returns that same object as a
 * PassengersPresenter.
 */
package app.di.vitrin.flight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di.flight.passengers.PassengersPresenter;
import app.di.flight.passengers.PassengersPresenter2;
import app.di.flight.passengers.PassengersView;

/**
 * Supplies PassengersPresenter from PassengersPresenter2, also through the
 * FlightPresenterModule type shared by the other flight factories.
 */
public final class PassengersModule_ProvideFactory
    implements Factory<PassengersPresenter<PassengersView>> {
  private final FlightPresenterModule module;

  private final Provider<PassengersPresenter2<PassengersView>> presenterProvider;

  public PassengersModule_ProvideFactory(
      FlightPresenterModule module,
      Provider<PassengersPresenter2<PassengersView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PassengersPresenter<PassengersView> get() {
    return proxyProvideFlightSecond(module, presenterProvider.get());
  }

  /**
   * The result is always the argument itself, so PassengersPresenter2 must be assignable to
   * PassengersPresenter.
   */
  public static PassengersPresenter<PassengersView> proxyProvideFlightSecond(
      FlightPresenterModule instance, PassengersPresenter2<PassengersView> presenter) {
    // Any value provideCitiesPresenter returns is discarded.
    instance.provideCitiesPresenter(presenter);
    // This runs after the module call, so a null presenter still reaches provideCitiesPresenter
    // before NullPointerException is thrown.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
