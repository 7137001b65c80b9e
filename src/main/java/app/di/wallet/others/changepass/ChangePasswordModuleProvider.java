package app.di.wallet.others.changepass;

import d.b.c_2;
import d.b.f_2;

import app.changepass.presenter.ChangePasswordMvpPresenter;
import app.changepass.presenter.ChangePasswordPresenter;
import app.changepass.view.ChangePasswordView;

public final class ChangePasswordModuleProvider implements c_2<ChangePasswordMvpPresenter<ChangePasswordView>> {
  /**
   * The module parameter is a TransferPresenterProvider; the method still returns the given
   * delegate itself as ChangePasswordMvpPresenter.
   */
  public static ChangePasswordMvpPresenter<ChangePasswordView> provideChangePasswordHolder(TransferPresenterProvider module, ChangePasswordPresenter<ChangePasswordView> delegate) {
    module.providePresenter(delegate);
    f_2.a(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (ChangePasswordMvpPresenter<ChangePasswordView>) delegate;
  }
}
