/*
 * Field-injects an ApiClient. injectMembers takes a store from its provider and hands it to
 * injectStore, which ServiceFactory also calls after building a client.
 */
package api.client;

import app.di.storage.AppPreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceInjector implements MembersInjector<ApiClient> {
  private final Provider<AppPreferenceHelper> storeProvider;

  public ServiceInjector(Provider<AppPreferenceHelper> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(ApiClient instance) {
    injectStore(instance, storeProvider.get());
  }

  // Writes the preference store straight into the client's field.
  public static void injectStore(ApiClient instance, AppPreferenceHelper store) {
    instance.mPreferencesHelper = store;
  }

}
