/*
 * Supplies ChangePasswordMvpPresenter for ChangePasswordView. get() takes a
 * ChangePasswordPresenter from its provider and hands it to provideChangePasswordHolder. That
 * method calls providePresenter on the TransferPresenterProvider module, rejects null, and returns
 * the same presenter cast to the interface. Nothing is cached, so each get() yields whatever the
 * provider returns at that moment.
 */
package app.di.wallet.others.changepass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.changepass.presenter.ChangePasswordMvpPresenter;
import app.changepass.presenter.ChangePasswordPresenter;
import app.changepass.view.ChangePasswordView;
import javax.inject.Provider;

public final class ChangePasswordModuleProvider implements Factory<ChangePasswordMvpPresenter<ChangePasswordView>> {
  private final TransferPresenterProvider module;

  private final Provider<ChangePasswordPresenter<ChangePasswordView>> presenterProvider;

  public ChangePasswordModuleProvider(TransferPresenterProvider module, Provider<ChangePasswordPresenter<ChangePasswordView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChangePasswordMvpPresenter<ChangePasswordView> get() {
    return provideChangePasswordHolder(module, presenterProvider.get());
  }

  public static ChangePasswordMvpPresenter<ChangePasswordView> provideChangePasswordHolder(TransferPresenterProvider module, ChangePasswordPresenter<ChangePasswordView> delegate) {
    // A null delegate is passed here before the check below throws.
    module.providePresenter(delegate);
    Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (ChangePasswordMvpPresenter<ChangePasswordView>) delegate;
  }
}
