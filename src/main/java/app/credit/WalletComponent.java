/*
 * Declares a TabbedFragment injector whose nested Builder serves as its factory.
 */
package app.credit;

import app.di.profile.TabbedFragment;

public interface WalletComponent extends dagger.android.AndroidInjector<TabbedFragment> {

  interface Builder extends dagger.android.AndroidInjector.Factory<TabbedFragment> {

  }
}
