/*
 * Builds an ApiClient for Dagger in two steps. get() constructs the client from the current
 * headers and context, then sets its preference store through ServiceInjector.injectStore. Each
 * get() call asks all three providers for a value once. create() only wraps the constructor.
 */
package api.client;

import android.content.Context;

import app.di.storage.AppPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Headers;

public final class ServiceFactory implements Factory<ApiClient> {
  public final Provider<Headers> headersProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppPreferenceHelper> storeProvider;

  public ServiceFactory(
      Provider<Headers> headersProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferenceHelper> storeProvider) {
    this.headersProvider = headersProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ApiClient get() {
    ApiClient instance =
        new ApiClient(
            headersProvider.get(),
            contextProvider.get()
        );
    // The store is set after construction rather than passed in, so the ApiClient constructor
    // cannot see it when reached through this path.
    ServiceInjector.injectStore(instance, storeProvider.get());
    return instance;
  }

  public static ServiceFactory create(
      Provider<Headers> headersProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferenceHelper> storeProvider) {
    return new ServiceFactory(
            headersProvider,
            contextProvider,
            storeProvider
        );
  }
}
