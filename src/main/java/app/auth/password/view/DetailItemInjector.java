package app.auth.password.view;

import app.auth.login.presenter2.LoginMvpPresenter;
import dagger.MembersInjector;

public final class DetailItemInjector implements MembersInjector<PasswordFragment> {
  /**
   * This is a plain field write, so a null presenter is stored as it is and replaces any earlier
   * one.
   */
  public static void injectDetailItem(PasswordFragment instance,
                                      LoginMvpPresenter<PasswordView> passwordMvpPresenter) {
    instance.presenter = passwordMvpPresenter;
  }
}
