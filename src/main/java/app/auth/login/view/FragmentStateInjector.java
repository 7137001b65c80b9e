package app.auth.login.view;

import app.auth.login.presenter.LoginMvpPresenter;
import dagger.MembersInjector;

public final class FragmentStateInjector implements MembersInjector<LoginFragment> {
  /**
   * This is a plain field write, so a null presenter is stored as it is.
   */
  public static void injectFragmentState(LoginFragment instance,
                                         LoginMvpPresenter<LoginView> loginMvpPresenter) {
    instance.presenter = loginMvpPresenter;
  }
}
