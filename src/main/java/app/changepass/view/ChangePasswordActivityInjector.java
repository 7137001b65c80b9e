/*
 * Fills the two injectable fields of a ChangePasswordActivity. injectMembers takes one value from
 * each Provider and passes it to a static helper, which writes the field directly. The helpers are
 * public and static, so other code can set either field without holding an injector instance.
 */
package app.changepass.view;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.changepass.presenter.ChangePasswordMvpPresenter;
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity;
import javax.inject.Provider;

public final class ChangePasswordActivityInjector implements dagger.MembersInjector<ChangePasswordActivity> {
  /**
   * Supplies the presenter typed to ChangePasswordView. It is read only inside injectMembers,
   * never at construction.
   */
  private final Provider<ChangePasswordMvpPresenter<ChangePasswordView>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public ChangePasswordActivityInjector(Provider<ChangePasswordMvpPresenter<ChangePasswordView>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Each call asks the provider again. If this get() throws, the fragment injector field below
    // keeps its earlier value.
    injectTabsInjector(instance, presenterProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * ChangePasswordActivity is outside this package, so mPresenter must stay public; null passes
   * through.
   */
  public static void injectTabsInjector(ChangePasswordActivity instance, ChangePasswordMvpPresenter<ChangePasswordView> presenter) {
    instance.mPresenter = presenter;
  }

  /**
   * Replaces fragmentDispatchingAndroidInjector, which must also stay public, without checking for
   * null.
   */
  public static void injectFragmentInjector(ChangePasswordActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;

  }

}
