package app.auth.di;

import app.client.android.ui.auth.account.password.presenter.PasswordMvpPresenter;
import app.client.android.ui.auth.account.password.presenter.PasswordPresenter;
import app.auth.password.view.PasswordView;
import app.ui.subcomponents.Factory;
import dagger.internal.Preconditions;

public final class DetailInjectorFactory implements Factory<PasswordMvpPresenter<PasswordView>> {
  /**
   * providePresenter is called only for its effect, and the concrete PasswordPresenter is then
   * exposed as the MVP interface.
   */
  public static PasswordMvpPresenter<PasswordView> provideDetailInjector(PresenterProvider instance,
                                                                         PasswordPresenter<PasswordView> presenter) {
    // The module binding hands back the instance it receives.
    instance.providePresenter(presenter);
    // A null presenter has already reached providePresenter before this throws.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
