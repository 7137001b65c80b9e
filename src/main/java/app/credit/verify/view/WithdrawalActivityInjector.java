/*
 * Sets the presenter on a CreditFragment. On each call, injectMembers takes a VerifyMvpPresenter
 * from the provider and stores it via injectPresenter.
 */
package app.credit.verify.view;

import app.credit.verify.presenter.VerifyMvpPresenter;
import javax.inject.Provider;

public final class WithdrawalActivityInjector implements dagger.MembersInjector<CreditFragment> {
  /**
   * This is the only dependency here; unlike the activity injectors, no fragment dispatching
   * injector is set.
   */
  private final Provider<VerifyMvpPresenter<CreditView>> presenterProvider;

  public WithdrawalActivityInjector(Provider<VerifyMvpPresenter<CreditView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CreditFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Same package as CreditFragment, so mPresenter may be package-private but not private.
   */
  public static void injectPresenter(CreditFragment instance,
      VerifyMvpPresenter<CreditView> presenter) {
    instance.mPresenter = presenter;
  }
}
