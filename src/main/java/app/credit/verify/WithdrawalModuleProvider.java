package app.credit.verify;

import d.b.f_2;

import app.credit.verify.presenter.VerifyMvpPresenter;
import app.credit.verify.presenter.VerifyPresenter;
import app.credit.verify.view.CreditView;

public final class WithdrawalModuleProvider implements d.b.c_2<VerifyMvpPresenter<CreditView>> {
  /**
   * Returns the delegate argument unchanged after the module call, typed as VerifyMvpPresenter.
   */
  public static VerifyMvpPresenter<CreditView> provideWithdrawalHolder(VerifyModule module, VerifyPresenter<CreditView> delegate) {
    module.providePresenter(delegate);
    f_2.a(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (VerifyMvpPresenter<CreditView>) delegate;
  }
}
