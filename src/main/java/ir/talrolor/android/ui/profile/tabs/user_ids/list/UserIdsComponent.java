/*
 * Injector for UserIdsFragment, with a Builder that is the AndroidInjector factory creating it for
 * a given fragment.
 */
package ir.talrolor.android.ui.profile.tabs.user_ids.list;

import app.di.subcategories.inject.UserIdsFragment;

import dagger.android.AndroidInjector;

public interface UserIdsComponent extends AndroidInjector<UserIdsFragment> {

  interface Builder extends AndroidInjector.Factory<UserIdsFragment> {}
}
