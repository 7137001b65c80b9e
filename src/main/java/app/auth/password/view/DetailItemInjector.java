package app.auth.password.view;

import app.client.android.ui.auth.account.password.presenter.PasswordMvpPresenter;
import dagger.MembersInjector;

public final class DetailItemInjector implements MembersInjector<PasswordFragment> {
  /**
   * This is a plain field write, so a null presenter is stored as it is and replaces any earlier
   * one.
   */
  public static void injectDetailItem(PasswordFragment instance,
                                      PasswordMvpPresenter<PasswordView> passwordMvpPresenter) {
    instance.presenter = passwordMvpPresenter;
  }
}
