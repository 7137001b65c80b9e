/*
 * Injector for SignUpFragment; its Builder is the AndroidInjector factory that creates it from a
 * fragment instance.
 */
package app.di.common;

import app.auth.signup.view.SignUpFragment;

import dagger.android.AndroidInjector;

public interface CommonComponent extends AndroidInjector<SignUpFragment> {

  interface Builder extends AndroidInjector.Factory<SignUpFragment> {}
}
