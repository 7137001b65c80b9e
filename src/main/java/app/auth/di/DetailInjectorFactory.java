package app.auth.di;

import app.auth.login.presenter2.LoginMvpPresenter;
import app.auth.login.presenter2.LoginPresenter;
import app.auth.password.view.PasswordView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailInjectorFactory implements Factory<LoginMvpPresenter<PasswordView>> {
  /**
   * providePresenter is called only for its effect, and the concrete PasswordPresenter is then
   * exposed as the MVP interface.
   */
  public static LoginMvpPresenter<PasswordView> provideDetailInjector(PresenterProvider instance,
                                                                         LoginPresenter<PasswordView> presenter) {
    // The module binding hands back the instance it receives.
    instance.providePresenter(presenter);
    // A null presenter has already reached providePresenter before this throws.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
