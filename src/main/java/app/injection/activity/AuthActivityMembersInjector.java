/*
 * Gives AuthActivity its fragment-dispatching injector. injectMembers fetches a
 * DispatchingAndroidInjector<Fragment> from the provider and stores it in the activity's
 * fragmentDispatchingAndroidInjector field. Fragments hosted by the activity can be injected
 * through that field.
 */
package app.injection.activity;

import androidx.fragment.app.Fragment;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import ir.mimelin.android.ui.auth.AuthActivity;
import javax.inject.Provider;

public final class AuthActivityMembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public AuthActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // The provider is queried on every injection, so repeated injections may store different
    // instances depending on its scoping.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(AuthActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // The activity's class is in another package, so this field must be public for the direct
    // assignment; no null check is made.
    instance.fragmentDispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
