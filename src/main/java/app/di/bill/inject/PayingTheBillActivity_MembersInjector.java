package app.di.bill.inject;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.vitrin.bill.PayingTheBillActivity;

public final class PayingTheBillActivity_MembersInjector implements
    MembersInjector<PayingTheBillActivity> {

  /**
   * Only the fragment injector is set here, with no presenter; the field must be public across
   * packages.
   */
  public static void injectFragmentInjector(PayingTheBillActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
