/*
 * Supplies the login screen's LoginMvpPresenter<LoginView>. get() draws a LoginPresenter from the
 * provider and sends it through provideFragmentInjector. That method calls the
 * AuthPresenterModule's providePresenter, discards what it returns, and hands back the same
 * presenter once it is confirmed non-null.
 */
package app.injection.activity.fragment;

import app.auth.login.presenter.LoginMvpPresenter;
import app.auth.login.presenter.LoginPresenter;
import app.auth.login.view.LoginView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentInjectorFactory implements Factory<LoginMvpPresenter<LoginView>> {
  private final AuthPresenterModule module;

  private final Provider<LoginPresenter<LoginView>> presenterProvider;

  public FragmentInjectorFactory(AuthPresenterModule module, Provider<LoginPresenter<LoginView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginMvpPresenter<LoginView> get() {
    // A new provider lookup happens on each call; scoping lies with presenterProvider.
    return provideFragmentInjector(module, presenterProvider.get());
  }

  public static LoginMvpPresenter<LoginView> provideFragmentInjector(AuthPresenterModule instance,
                                                                     LoginPresenter<LoginView> presenter) {
    // The module binding hands back the instance it receives.
    instance.providePresenter(presenter);
    // With a null presenter the module has already been invoked, then this throws
    // NullPointerException.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
