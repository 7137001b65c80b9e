/*
 * Fills a LoginFragment's presenter field with the LoginMvpPresenter<LoginView> obtained from the
 * provider, fetching a new value on each injectMembers call.
 */
package app.auth.login.view;

import app.auth.login.presenter.LoginMvpPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentStateInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginMvpPresenter<LoginView>> presenterProvider;

  public FragmentStateInjector(Provider<LoginMvpPresenter<LoginView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectFragmentState(instance, presenterProvider.get());
  }

  public static void injectFragmentState(LoginFragment instance,
                                         LoginMvpPresenter<LoginView> loginMvpPresenter) {
    // This is a direct field write, so presenter must not be private in LoginFragment; the value
    // is assigned without a null check.
    instance.presenter = loginMvpPresenter;
  }
}
