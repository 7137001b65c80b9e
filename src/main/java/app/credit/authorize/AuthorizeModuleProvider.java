/*
 * Binds AuthorizeMvpPresenter for AuthorizeMvpView to an AuthorizePresenter instance. get() draws
 * one from the provider on every call and routes it through the static method. That method passes
 * it to the module, null-checks it, and returns it cast to the interface.
 */
package app.credit.authorize;

import dagger.internal.Factory;

import app.credit.authorize.presenter.AuthorizeMvpPresenter;
import app.credit.authorize.presenter.AuthorizePresenter;
import app.credit.authorize.view.AuthorizeMvpView;
import javax.inject.Provider;

public final class AuthorizeModuleProvider implements Factory<AuthorizeMvpPresenter<AuthorizeMvpView>> {
  private final AuthorizeModule module;

  private final Provider<AuthorizePresenter<AuthorizeMvpView>> presenterProvider;

  public AuthorizeModuleProvider(AuthorizeModule module, Provider<AuthorizePresenter<AuthorizeMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AuthorizeMvpPresenter<AuthorizeMvpView> get() {
    return provideAuthorizeHolder(module, presenterProvider.get());
  }

  public static AuthorizeMvpPresenter<AuthorizeMvpView> provideAuthorizeHolder(AuthorizeModule module, AuthorizePresenter<AuthorizeMvpView> delegate) {
    // A null delegate reaches this call before the check below throws NullPointerException with
    // the quoted message.
    module.providePresenter(delegate);
    dagger.internal.Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (AuthorizeMvpPresenter<AuthorizeMvpView>) delegate;
  }
}
