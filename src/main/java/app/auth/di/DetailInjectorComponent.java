/*
 * AndroidInjector contract for PasswordFragment, plus the nested factory interface that creates
 * such injectors.
 */
package app.auth.di;

import app.auth.password.view.PasswordFragment;
import dagger.android.AndroidInjector;

public interface DetailInjectorComponent extends AndroidInjector<PasswordFragment> {
  interface Factory extends AndroidInjector.Factory<PasswordFragment> {
  }
}
