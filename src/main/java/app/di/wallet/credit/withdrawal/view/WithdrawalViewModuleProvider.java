package app.di.wallet.credit.withdrawal.view;

import d.b.c_2;
import d.b.f_2;

import app.di.wallet.credit.withdrawal.view.component.WithdrawalMvpView;
import app.withdrawal.presenter.contract.WithdrawalMvpPresenter;
import app.withdrawal.presenter.contract.WithdrawalPresenter;

public final class WithdrawalViewModuleProvider implements c_2<WithdrawalMvpPresenter<WithdrawalMvpView>> {
  /**
   * The result is always the delegate that was passed in, not a value from the module, viewed as
   * WithdrawalMvpPresenter.
   */
  public static WithdrawalMvpPresenter<WithdrawalMvpView> provideWithdrawalViewHolder(WithdrawalPresenterProvider module, WithdrawalPresenter<WithdrawalMvpView> delegate) {
    module.providePresenter(delegate);
    f_2.a(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (WithdrawalMvpPresenter<WithdrawalMvpView>) delegate;
  }
}
