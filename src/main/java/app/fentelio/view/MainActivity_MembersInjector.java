/*
 * Members injector whose presenter type is the one MainModule_ProvideFactory returns.
 * injectMembers calls mainProvider.get() once per call and passes the result to the static
 * injectMainField.
 */
package app.fentelio.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.fentelio.presenter.PhoneBillPresenter;

/**
 * Sets PhoneBillFragment.mPresenter. The field is assigned directly from this package, so it
 * cannot be private.
 */
public final class MainActivity_MembersInjector implements MembersInjector<PhoneBillFragment> {
  private final Provider<PhoneBillPresenter<PayBillView>> mainProvider;

  public MainActivity_MembersInjector(Provider<PhoneBillPresenter<PayBillView>> mainProvider) {
    this.mainProvider = mainProvider;
  }

  @Override
  public void injectMembers(PhoneBillFragment instance) {
    injectMainField(instance, mainProvider.get());
  }

  /**
   * The field is assigned without a null check, so a null from the provider is stored as is.
   */
  public static void injectMainField(
      PhoneBillFragment instance, PhoneBillPresenter<PayBillView> mainField) {
    instance.mPresenter = mainField;
  }
}
