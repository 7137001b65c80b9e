/*
 * Sets the fragment dispatching injector on a PayingTheBillActivity. It is the only field this
 * injector touches, and it is fetched from the provider on each injectMembers call.
 */
package app.di.bill.inject;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

import ir.mimelin.android.ui.vitrin.bill.PayingTheBillActivity;

public final class PayingTheBillActivity_MembersInjector implements
    MembersInjector<PayingTheBillActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public PayingTheBillActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(PayingTheBillActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectFragmentInjector(PayingTheBillActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // This is a plain assignment from another package, so the activity field must be public. No
    // null check is made, so a null from the provider is stored.
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }
}
