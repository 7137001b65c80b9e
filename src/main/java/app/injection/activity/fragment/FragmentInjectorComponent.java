/*
 * AndroidInjector contract for LoginFragment, with a nested factory type that produces such
 * injectors.
 */
package app.injection.activity.fragment;

import app.auth.login.view.LoginFragment;
import dagger.android.AndroidInjector;

public interface FragmentInjectorComponent extends AndroidInjector<LoginFragment> {
    interface Factory extends AndroidInjector.Factory<LoginFragment> {
    }
}
