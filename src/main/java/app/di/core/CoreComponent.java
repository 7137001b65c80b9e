/*
 * Declares a MessagesFragment injector whose nested Builder serves as the factory creating it.
 */
package app.di.core;

import app.di.core.component.MessagesFragment;

public interface CoreComponent extends dagger.android.AndroidInjector<MessagesFragment> {

  interface Builder extends dagger.android.AndroidInjector.Factory<MessagesFragment> {

  }
}
