/*
 * Sets a PasswordFragment's presenter field to a LoginMvpPresenter<PasswordView> taken from the
 * provider. That presenter type comes from the presenter2 package, not the login presenter
 * package.
 */
package app.auth.password.view;

import app.auth.login.presenter2.LoginMvpPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailItemInjector implements MembersInjector<PasswordFragment> {
  private final Provider<LoginMvpPresenter<PasswordView>> presenterProvider;

  public DetailItemInjector(Provider<LoginMvpPresenter<PasswordView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PasswordFragment instance) {
    injectDetailItem(instance, presenterProvider.get());
  }

  public static void injectDetailItem(PasswordFragment instance,
                                      LoginMvpPresenter<PasswordView> passwordMvpPresenter) {
    // A plain assignment with no null check; the field must be visible to this package, so it
    // cannot be private.
    instance.presenter = passwordMvpPresenter;
  }
}
