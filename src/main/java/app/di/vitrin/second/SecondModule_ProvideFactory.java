/*
 * Dagger factory for BillPresenter<BillServiceView>, the type SecondActivity_MembersInjector
 * stores in BillServiceFragment. get() takes a BillPresenterImpl, passes it to
 * BillPresenterModule.providePresenter, and returns it after a null check.
 */
package app.di.vitrin.second;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.bill.pay.presenter.BillPresenter;
import app.bill.pay.presenter.BillPresenterImpl;
import app.di.evrato.second.BillPresenterModule;
import app.di.evrato.second.member.BillServiceView;

/**
 * Supplies the BillPresenter binding. Nothing is cached here, so each get() asks
 * presenterProvider again.
 */
public final class SecondModule_ProvideFactory
    implements Factory<BillPresenter<BillServiceView>> {
  private final BillPresenterModule module;

  private final Provider<BillPresenterImpl<BillServiceView>> presenterProvider;

  public SecondModule_ProvideFactory(
      BillPresenterModule module, Provider<BillPresenterImpl<BillServiceView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BillPresenter<BillServiceView> get() {
    return proxyProvideSecond(module, presenterProvider.get());
  }

  /**
   * The result is the argument itself, upcast to BillPresenter.
   */
  public static BillPresenter<BillServiceView> proxyProvideSecond(
      BillPresenterModule instance, BillPresenterImpl<BillServiceView> presenter) {
    // The value returned by providePresenter, if any, is not used.
    instance.providePresenter(presenter);
    // This follows the module call, so a null presenter reaches providePresenter before
    // NullPointerException is thrown.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
