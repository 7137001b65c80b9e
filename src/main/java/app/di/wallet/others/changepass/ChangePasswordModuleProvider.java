package app.di.wallet.others.changepass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.changepass.presenter.ChangePasswordMvpPresenter;
import app.changepass.presenter.ChangePasswordPresenter;
import app.changepass.view.ChangePasswordView;

public final class ChangePasswordModuleProvider implements Factory<ChangePasswordMvpPresenter<ChangePasswordView>> {
  /**
   * The module parameter is a TransferPresenterProvider; the method still returns the given
   * delegate itself as ChangePasswordMvpPresenter.
   */
  public static ChangePasswordMvpPresenter<ChangePasswordView> provideChangePasswordHolder(TransferPresenterProvider module, ChangePasswordPresenter<ChangePasswordView> delegate) {
    module.providePresenter(delegate);
    Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (ChangePasswordMvpPresenter<ChangePasswordView>) delegate;
  }
}
