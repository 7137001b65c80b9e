package app.credit.authorize;

import dagger.internal.Factory;

import app.credit.authorize.presenter.AuthorizeMvpPresenter;
import app.credit.authorize.presenter.AuthorizePresenter;
import app.credit.authorize.view.AuthorizeMvpView;

public final class AuthorizeModuleProvider implements Factory<AuthorizeMvpPresenter<AuthorizeMvpView>> {

  /**
   * The module call comes first; the returned object is still the delegate argument itself, viewed
   * through AuthorizeMvpPresenter.
   */
  public static AuthorizeMvpPresenter<AuthorizeMvpView> provideAuthorizeHolder(AuthorizeModule module, AuthorizePresenter<AuthorizeMvpView> delegate) {
    module.providePresenter(delegate);
    dagger.internal.Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (AuthorizeMvpPresenter<AuthorizeMvpView>) delegate;
  }
}
