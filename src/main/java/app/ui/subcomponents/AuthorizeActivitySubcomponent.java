/*
 * Dagger Android injector for AuthorizeActivity; its nested Factory builds one per given activity
 * instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.credit.authorize.view.AuthorizeActivity;

public interface AuthorizeActivitySubcomponent
    extends AndroidInjector<AuthorizeActivity> {
  interface Factory extends AndroidInjector.Factory<AuthorizeActivity> {}
}
