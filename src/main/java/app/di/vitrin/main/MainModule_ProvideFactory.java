/*
 * Dagger factory that turns a PhoneBillPresenterImpl from presenterProvider into the
 * PhoneBillPresenter<PayBillView> binding. That is the type MainActivity_MembersInjector writes
 * into PhoneBillFragment. proxyProvideMain calls bindPresenter, null-checks the object and returns
 * it unchanged.
 */
package app.di.vitrin.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.fentelio.presenter.PhoneBillPresenter;
import app.fentelio.presenter.PhoneBillPresenterImpl;
import app.di.evrato.main.ScreenPresenterBinder;
import app.fentelio.view.PayBillView;

/**
 * Supplies the PhoneBillPresenter binding. It keeps no instance, so any reuse of the presenter
 * depends only on presenterProvider.
 */
public final class MainModule_ProvideFactory
    implements Factory<PhoneBillPresenter<PayBillView>> {
  private final ScreenPresenterBinder module;

  private final Provider<PhoneBillPresenterImpl<PayBillView>> presenterProvider;

  public MainModule_ProvideFactory(
      ScreenPresenterBinder module, Provider<PhoneBillPresenterImpl<PayBillView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PhoneBillPresenter<PayBillView> get() {
    return proxyProvideMain(module, presenterProvider.get());
  }

  /**
   * Static, so a component can call it without a factory instance; the argument itself is
   * returned.
   */
  public static PhoneBillPresenter<PayBillView> proxyProvideMain(
      ScreenPresenterBinder instance, PhoneBillPresenterImpl<PayBillView> presenter) {
    // Any value bindPresenter returns is ignored.
    instance.bindPresenter(presenter);
    // Because the check follows bindPresenter, a null presenter is bound before
    // NullPointerException is thrown with this message.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
