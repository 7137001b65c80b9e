/*
 * Injects an EditUserInfoActivity. injectMembers pulls an EditFullnameMvpPresenter and a fragment
 * DispatchingAndroidInjector from their providers. It passes each to a public static helper that
 * assigns the matching field. Both providers are consulted on every call, so repeated injection
 * replaces both fields.
 */
package app.di.wallet.others.edituser.component;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import edituser.presenter.EditFullnameMvpPresenter;
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity;
import javax.inject.Provider;

public final class EditUserInfoActivityInjector implements dagger.MembersInjector<EditUserInfoActivity> {
  /**
   * Stored by the constructor and read only in injectMembers.
   */
  private final Provider<EditFullnameMvpPresenter<EditFullnameView>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public EditUserInfoActivityInjector(Provider<EditFullnameMvpPresenter<EditFullnameView>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(EditUserInfoActivity instance) {
    // The presenter goes in first. If its provider throws, the fragment injector provider is never
    // called.
    injectTabsInjector(instance, presenterProvider.get());
    // Runs only after mPresenter is already set.
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * EditUserInfoActivity is outside this package, so mPresenter must stay public; null is stored
   * unchanged.
   */
  public static void injectTabsInjector(EditUserInfoActivity instance, EditFullnameMvpPresenter<EditFullnameView> presenter) {
    instance.mPresenter = presenter;
  }

  /**
   * Overwrites fragmentDispatchingAndroidInjector, which must also be public, with no null check.
   */
  public static void injectFragmentInjector(EditUserInfoActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;

  }
}
