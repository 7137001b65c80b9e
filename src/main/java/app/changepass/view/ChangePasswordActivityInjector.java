package app.changepass.view;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import app.changepass.presenter.ChangePasswordMvpPresenter;
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity;

public final class ChangePasswordActivityInjector implements dagger.MembersInjector<ChangePasswordActivity> {

  /**
   * ChangePasswordActivity is outside this package, so presenter must stay public; null passes
   * through.
   */
  public static void injectTabsInjector(ChangePasswordActivity instance, ChangePasswordMvpPresenter<ChangePasswordView> presenter) {
    instance.presenter = presenter;
  }

  /**
   * Replaces fragmentInjector, which must also stay public, without checking for null.
   */
  public static void injectFragmentInjector(ChangePasswordActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;

  }

}
