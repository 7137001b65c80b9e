package app.fentelio.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.fentelio.presenter.FenteLioPresenter;

/**
 * Sets FenteLioFragment.mPresenter. The field is assigned directly from this package, so it
 * cannot be private.
 */
public final class MainActivity_MembersInjector implements MembersInjector<FenteLioFragment> {
  private final Provider<FenteLioPresenter<PayBillView>> mainProvider;

  public MainActivity_MembersInjector(Provider<FenteLioPresenter<PayBillView>> mainProvider) {
    this.mainProvider = mainProvider;
  }

  @Override
  public void injectMembers(FenteLioFragment instance) {
    injectMainField(instance, mainProvider.get());
  }

  public static void injectMainField(
      FenteLioFragment instance, FenteLioPresenter<PayBillView> mainField) {
    instance.mPresenter = mainField;
  }
}
