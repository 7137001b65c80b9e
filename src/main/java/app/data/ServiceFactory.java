/*
 * Dagger factory for AppDataManager. Each get call takes a context, a PreferenceHelper, an
 * ApiService and a CardStore from the four providers and passes them, in that order, to a new
 * manager. databaseProvider supplies the PreferenceHelper, daoProvider the ApiService and
 * repositoryProvider the CardStore.
 */
package app.data;

import android.content.Context;

import app.card.cache.CardStore;
import api.client.ApiService;
import app.di.storage.PreferenceHelper;

public final class ServiceFactory implements dagger.internal.Factory<AppDataManager> {

    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<PreferenceHelper> databaseProvider;

    public final javax.inject.Provider<ApiService> daoProvider;

    public final javax.inject.Provider<CardStore> repositoryProvider;

    public ServiceFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<PreferenceHelper> provider2, javax.inject.Provider<ApiService> provider3, javax.inject.Provider<CardStore> provider4) {
        this.contextProvider = provider;
        this.databaseProvider = provider2;
        this.daoProvider = provider3;
        this.repositoryProvider = provider4;
    }

    public static ServiceFactory create(javax.inject.Provider<Context> provider, javax.inject.Provider<PreferenceHelper> provider2, javax.inject.Provider<ApiService> provider3, javax.inject.Provider<CardStore> provider4) {
        return new ServiceFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public AppDataManager get() {
        // The argument order must match the AppDataManager constructor. Nothing is cached, so
        // every call builds a new manager with fresh provider values.
        return new AppDataManager(this.contextProvider.get(), this.databaseProvider.get(), this.daoProvider.get(), this.repositoryProvider.get());
    }
}
