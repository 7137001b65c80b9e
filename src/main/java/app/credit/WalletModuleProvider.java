package app.credit;

import app.credit.addcredit.presenter.AddCreditMvpPresenter;
import app.credit.addcredit.presenter.AddCreditPresenter;
import app.di.profile.TabbedView;
import d.b.f_2;

public final class WalletModuleProvider implements d.b.c_2<AddCreditMvpPresenter<TabbedView>> {
  /**
   * The object returned is always the delegate argument, never anything produced by the module
   * call.
   */
  public static AddCreditMvpPresenter<TabbedView> provideWalletDelegate(AddCreditPresenterProvider module, AddCreditPresenter<TabbedView> delegate) {
    module.providePresenter(delegate);
    f_2.a(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (AddCreditMvpPresenter<TabbedView>) delegate;
  }
}
