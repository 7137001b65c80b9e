/*
 * Maps WithdrawalPresenter for WithdrawalMvpView onto the WithdrawalMvpPresenter contract. On
 * every call, get() fetches a presenter from the provider. provideWithdrawalViewHolder then passes
 * it to the module, null-checks it, and returns it cast to the contract type. Because the work
 * lives in the static method, callers can use it directly with their own module and presenter.
 */
package app.di.wallet.credit.withdrawal.view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.wallet.credit.withdrawal.view.component.WithdrawalMvpView;
import app.withdrawal.presenter.contract.WithdrawalMvpPresenter;
import app.withdrawal.presenter.contract.WithdrawalPresenter;
import javax.inject.Provider;

public final class WithdrawalViewModuleProvider implements Factory<WithdrawalMvpPresenter<WithdrawalMvpView>> {
  private final WithdrawalPresenterProvider module;

  private final Provider<WithdrawalPresenter<WithdrawalMvpView>> presenterProvider;

  public WithdrawalViewModuleProvider(WithdrawalPresenterProvider module, Provider<WithdrawalPresenter<WithdrawalMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WithdrawalMvpPresenter<WithdrawalMvpView> get() {
    return provideWithdrawalViewHolder(module, presenterProvider.get());
  }

  public static WithdrawalMvpPresenter<WithdrawalMvpView> provideWithdrawalViewHolder(WithdrawalPresenterProvider module, WithdrawalPresenter<WithdrawalMvpView> delegate) {
    // Runs before the null check, so a null delegate still reaches the module.
    module.providePresenter(delegate);
    Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (WithdrawalMvpPresenter<WithdrawalMvpView>) delegate;
  }
}
