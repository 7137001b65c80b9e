/*
 * Dagger factory for the FlightSearchView<FlightResultsView> binding. get() pulls a
 * FlightSearchPresenter from presenterProvider, passes it to PresenterWrapper.wrap and returns the
 * same object after a null check.
 */
package app.di.vitrin.charity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di.evrato.charity.PresenterWrapper;
import app.di.evrato.charity.member.FlightResultsView;
import app.flight.search.presenter.FlightSearchPresenter;
import app.flight.search.presenter.FlightSearchView;

public final class CharityModule_ProvideFactory
    implements Factory<FlightSearchView<FlightResultsView>> {
  private final PresenterWrapper module;

  private final Provider<FlightSearchPresenter<FlightResultsView>> presenterProvider;

  public CharityModule_ProvideFactory(
      PresenterWrapper module,
      Provider<FlightSearchPresenter<FlightResultsView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FlightSearchView<FlightResultsView> get() {
    return proxyProvideCharity(module, presenterProvider.get());
  }

  /**
   * The return compiles only because FlightSearchPresenter is assignable to FlightSearchView; the
   * result is always the argument.
   */
  public static FlightSearchView<FlightResultsView> proxyProvideCharity(
      PresenterWrapper instance, FlightSearchPresenter<FlightResultsView> presenter) {
    // Any value wrap returns is dropped.
    instance.wrap(presenter);
    // Because this follows wrap, a null presenter reaches wrap before NullPointerException is
    // thrown.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
