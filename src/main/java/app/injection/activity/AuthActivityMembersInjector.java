package app.injection.activity;

import androidx.fragment.app.Fragment;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import ir.mimelin.android.ui.auth.AuthActivity;

public final class AuthActivityMembersInjector implements MembersInjector<AuthActivity> {
  /**
   * This is a plain field write with no null check, and it overwrites any injector already set.
   */
  public static void injectDispatchingAndroidInjector(AuthActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.fragmentInjector = dispatchingAndroidInjector;
  }
}
