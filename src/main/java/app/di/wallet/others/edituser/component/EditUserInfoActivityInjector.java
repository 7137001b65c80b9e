package app.di.wallet.others.edituser.component;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import edituser.presenter.EditFullnameMvpPresenter;
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity;

public final class EditUserInfoActivityInjector implements dagger.MembersInjector<EditUserInfoActivity> {

  /**
   * EditUserInfoActivity is outside this package, so presenter must stay public; null is stored
   * unchanged.
   */
  public static void injectTabsInjector(EditUserInfoActivity instance, EditFullnameMvpPresenter<EditFullnameView> presenter) {
    instance.presenter = presenter;
  }

  /**
   * Overwrites fragmentInjector, which must also be public, with no null check.
   */
  public static void injectFragmentInjector(EditUserInfoActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;

  }
}
