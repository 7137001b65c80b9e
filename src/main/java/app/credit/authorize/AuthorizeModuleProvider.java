package app.credit.authorize;

import d.b.c_2;

import app.credit.authorize.presenter.AuthorizeMvpPresenter;
import app.credit.authorize.presenter.AuthorizePresenter;
import app.credit.authorize.view.AuthorizeMvpView;

public final class AuthorizeModuleProvider implements c_2<AuthorizeMvpPresenter<AuthorizeMvpView>> {

  /**
   * The module call comes first; the returned object is still the delegate argument itself, viewed
   * through AuthorizeMvpPresenter.
   */
  public static AuthorizeMvpPresenter<AuthorizeMvpView> provideAuthorizeHolder(AuthorizeModule module, AuthorizePresenter<AuthorizeMvpView> delegate) {
    module.providePresenter(delegate);
    d.b.f_2.a(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (AuthorizeMvpPresenter<AuthorizeMvpView>) delegate;
  }
}
