/*
 * Dagger factory for ChargeMvpPresenter. get() takes a ChargePresenter from its provider, runs it
 * through ChargeModule, checks it for null and returns it as the interface. The static method
 * performs the same steps without a factory instance.
 */
package app.elvarex;

import app.elvarex.presenter.ChargeMvpPresenter;
import app.elvarex.presenter.ChargePresenter;
import app.elvarex.view.NumberListCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillProvidesModule_ProvideChargePresenterFactory implements Factory<ChargeMvpPresenter<NumberListCallback>> {
  private final ChargeModule module;
  /**
   * Supplies the concrete presenter; how often a new one is made is up to this provider.
   */
  private final Provider<ChargePresenter<NumberListCallback>> presenterProvider;

  public BillProvidesModule_ProvideChargePresenterFactory(ChargeModule module,
          Provider<ChargePresenter<NumberListCallback>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChargeMvpPresenter<NumberListCallback> get() {
    // The provider is asked on every call, so nothing is cached in the factory.
    return provideChargePresenter(module, presenterProvider.get());
  }

  /**
   * The module method is called only for its side effects, and its result is discarded. The
   * presenter passed in is what gets returned.
   */
  public static ChargeMvpPresenter<NumberListCallback> provideChargePresenter(ChargeModule module,
          ChargePresenter<NumberListCallback> presenter) {
    module.providePresenter(presenter);
    // A null presenter throws NullPointerException with this message instead of being returned.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    // This raw cast throws ClassCastException unless the presenter also implements
    // ChargeMvpPresenter.
    return (ChargeMvpPresenter) presenter;
  }
}
