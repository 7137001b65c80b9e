/*
 * Members injector with a single provider. injectMembers passes the result of that provider's
 * get() to the static setter, which components that set the field directly can also use.
 */
package app.di.vitrin.flight;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import ir.mimelin.android.ui.vitrin.flight.FlightActivity;

/**
 * Gives FlightActivity the dispatching injector for its fragments; fragmentDispatchingAndroidInjector is
 * the only field set here.
 */
public final class FlightActivity_MembersInjector implements MembersInjector<FlightActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public FlightActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(FlightActivity instance) {
    injectFlightFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * FlightActivity is in another package, so the field must be public; a null value is written as
   * is.
   */
  public static void injectFlightFragmentInjector(
      FlightActivity instance,
      DispatchingAndroidInjector<Fragment> flightFragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = flightFragmentInjector;
  }
}
