/*
 * Puts the fragment DispatchingAndroidInjector into a MobileNetAndChargeActivity so the activity
 * can hand injection on to its fragments; every activity this instance injects gets the one
 * injector object passed to the constructor.
 */
package app.core.main.ui.vitrin.phone;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;

public final class MobileNetAndChargeActivityMembersInjector implements MembersInjector<MobileNetAndChargeActivity> {
  private final DispatchingAndroidInjector<Fragment> fragmentInjector;

  public MobileNetAndChargeActivityMembersInjector(
          DispatchingAndroidInjector<Fragment> fragmentInjector) {
    this.fragmentInjector = fragmentInjector;

  }

  @Override
  public void injectMembers(MobileNetAndChargeActivity instance) {
    injectFragmentInjector(instance, fragmentInjector);
  }

  /**
   * Static, so the assignment can be made without an injector instance; it overwrites any injector
   * already in the field.
   */
  public static void injectFragmentInjector(MobileNetAndChargeActivity instance,
                                            DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }


}
