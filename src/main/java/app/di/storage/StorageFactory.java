/*
 * Supplies AppPreferenceHelper instances for Dagger. Each get() call builds a new helper from
 * whatever context and string its two providers return at that moment. Nothing is cached here, and
 * create() only wraps the constructor.
 */
package app.di.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageFactory implements Factory<AppPreferenceHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<String> stringProvider;

  public StorageFactory(Provider<Context> contextProvider, Provider<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public AppPreferenceHelper get() {
    return new AppPreferenceHelper(contextProvider.get(), stringProvider.get());
  }

  public static StorageFactory create(
      Provider<Context> contextProvider, Provider<String> stringProvider) {
    return new StorageFactory(contextProvider, stringProvider);
  }
}
