package app.credit.verify.view;

import app.credit.verify.presenter.VerifyMvpPresenter;

public final class WithdrawalActivityInjector implements dagger.MembersInjector<CreditFragment> {

  /**
   * Same package as CreditFragment, so presenter may be package-private but not private.
   */
  public static void injectPresenter(CreditFragment instance,
      VerifyMvpPresenter<CreditView> presenter) {
    instance.presenter = presenter;
  }
}
