package app.credit.authorize.view;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.credit.authorize.presenter.AuthorizeMvpPresenter;
import ir.mimelin.android.ui.profile.tabs.credit.authorize.view.AuthorizeActivity;

public final class AuthorizeActivityInjector implements dagger.MembersInjector<AuthorizeActivity> {

  /**
   * AuthorizeActivity is in another package, so mPresenter must stay public for this write to
   * compile.
   */
  public static void injectTabsInjector(AuthorizeActivity instance, AuthorizeMvpPresenter<AuthorizeMvpView> presenter) {
    instance.mPresenter = presenter;
  }

  /**
   * Overwrites the activity's injector field, with no null check.
   */
  public static void injectFragmentInjector(AuthorizeActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;

  }

}
