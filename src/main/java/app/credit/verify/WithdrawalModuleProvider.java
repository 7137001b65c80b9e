/*
 * Supplies VerifyMvpPresenter for CreditView. It fetches a VerifyPresenter, passes it to the
 * VerifyModule, and returns that very instance cast to the interface. The logic sits in the static
 * method, so it can be called without a factory instance.
 */
package app.credit.verify;

import dagger.internal.Preconditions;

import app.credit.verify.presenter.VerifyMvpPresenter;
import app.credit.verify.presenter.VerifyPresenter;
import app.credit.verify.view.CreditView;
import javax.inject.Provider;

public final class WithdrawalModuleProvider implements dagger.internal.Factory<VerifyMvpPresenter<CreditView>> {
  private final VerifyModule module;

  private final Provider<VerifyPresenter<CreditView>> presenterProvider;

  public WithdrawalModuleProvider(VerifyModule module, Provider<VerifyPresenter<CreditView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VerifyMvpPresenter<CreditView> get() {
    return provideWithdrawalHolder(module, presenterProvider.get());
  }

  public static VerifyMvpPresenter<CreditView> provideWithdrawalHolder(VerifyModule module, VerifyPresenter<CreditView> delegate) {
    module.providePresenter(delegate);
    // Fails with NullPointerException for a null delegate, but only after the module call above.
    Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (VerifyMvpPresenter<CreditView>) delegate;
  }
}
