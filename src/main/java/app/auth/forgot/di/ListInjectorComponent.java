/*
 * AndroidInjector contract for PhoneFragment, with a nested Factory for building instances.
 */
package app.auth.forgot.di;

import app.auth.phone.view.PhoneFragment;
import dagger.android.AndroidInjector;

public interface ListInjectorComponent extends AndroidInjector<PhoneFragment> {
  interface Factory extends AndroidInjector.Factory<PhoneFragment> {
  }
}
