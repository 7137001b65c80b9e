/*
 * Supplies the password screen's presenter under the LoginMvpPresenter<PasswordView> type. Each
 * get() pulls a LoginPresenter from the injected provider and passes it through
 * provideDetailInjector. That method calls the module, then returns the same presenter after a
 * null check.
 */
package app.auth.di;

import app.auth.login.presenter2.LoginMvpPresenter;
import app.auth.login.presenter2.LoginPresenter;
import app.auth.password.view.PasswordView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailInjectorFactory implements Factory<LoginMvpPresenter<PasswordView>> {
  private final PresenterProvider module;

  private final Provider<LoginPresenter<PasswordView>> presenterProvider;

  public DetailInjectorFactory(PresenterProvider module, Provider<LoginPresenter<PasswordView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginMvpPresenter<PasswordView> get() {
    // Each call does a new presenterProvider.get(), so whether presenters are shared depends on
    // how that provider is scoped.
    return provideDetailInjector(module, presenterProvider.get());
  }

  public static LoginMvpPresenter<PasswordView> provideDetailInjector(PresenterProvider instance,
                                                                         LoginPresenter<PasswordView> presenter) {
    // The module binding hands back the instance it receives.
    instance.providePresenter(presenter);
    // This check runs after the module call, so a null presenter still reaches providePresenter
    // before the NullPointerException is thrown.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
