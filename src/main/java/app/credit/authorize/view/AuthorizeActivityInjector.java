/*
 * Wires an AuthorizeActivity. injectMembers writes the presenter first, then the fragment
 * dispatching injector, each taken from its provider and assigned by a public static helper.
 */
package app.credit.authorize.view;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.credit.authorize.presenter.AuthorizeMvpPresenter;
import ir.mimelin.android.ui.profile.tabs.credit.authorize.view.AuthorizeActivity;
import javax.inject.Provider;

public final class AuthorizeActivityInjector implements dagger.MembersInjector<AuthorizeActivity> {
  private final Provider<AuthorizeMvpPresenter<AuthorizeMvpView>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AuthorizeActivityInjector(Provider<AuthorizeMvpPresenter<AuthorizeMvpView>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(AuthorizeActivity instance) {
    // If presenterProvider.get() throws, neither field is touched. If the second get() throws,
    // mPresenter has already been set.
    injectTabsInjector(instance, presenterProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Plain field write into mPresenter. It accepts null and repeated calls, and the last value
   * stays.
   */
  public static void injectTabsInjector(AuthorizeActivity instance, AuthorizeMvpPresenter<AuthorizeMvpView> presenter) {
    instance.mPresenter = presenter;
  }

  /**
   * No check on fragmentInjector either.
   */
  public static void injectFragmentInjector(AuthorizeActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;

  }

}
