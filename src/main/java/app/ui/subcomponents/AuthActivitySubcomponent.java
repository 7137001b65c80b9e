/*
 * Dagger Android injector for AuthActivity; its nested Factory builds one per activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.auth.AuthActivity;

public interface AuthActivitySubcomponent
    extends AndroidInjector<AuthActivity> {
  interface Factory extends AndroidInjector.Factory<AuthActivity> {}
}
