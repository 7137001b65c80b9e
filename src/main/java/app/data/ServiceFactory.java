package app.data;

import android.content.Context;

import app.card.cache.CardStore;
import api.client.ApiService;
import app.di.storage.PreferenceHelper;

/**
 * Builds a new AppDataManager on every get(). Nothing is cached here.
 */
public final class ServiceFactory implements d.b.c_2<AppDataManager> {

    public final h.a.a_2<Context> contextProvider;

    public final h.a.a_2<PreferenceHelper> databaseProvider;

    public final h.a.a_2<ApiService> daoProvider;

    public final h.a.a_2<CardStore> repositoryProvider;

    public ServiceFactory(h.a.a_2<Context> provider, h.a.a_2<PreferenceHelper> provider2, h.a.a_2<ApiService> provider3, h.a.a_2<CardStore> provider4) {
        this.contextProvider = provider;
        this.databaseProvider = provider2;
        this.daoProvider = provider3;
        this.repositoryProvider = provider4;
    }

    public static ServiceFactory create(h.a.a_2<Context> provider, h.a.a_2<PreferenceHelper> provider2, h.a.a_2<ApiService> provider3, h.a.a_2<CardStore> provider4) {
        return new ServiceFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public AppDataManager get() {
        // Argument order must match AppDataManager's constructor: context, preference helper, API
        // service, then card store.
        return new AppDataManager(this.contextProvider.get(), this.databaseProvider.get(), this.daoProvider.get(), this.repositoryProvider.get());
    }
}
