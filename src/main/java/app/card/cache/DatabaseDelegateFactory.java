/*
 * Dagger factory that builds a new RoomCardStore from a context and a name on every get call.
 * Nothing is cached here, so each call yields a separate store.
 */
package app.card.cache;

import android.content.Context;

public final class DatabaseDelegateFactory implements dagger.internal.Factory<RoomCardStore> {
    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<String> nameProvider;

    public DatabaseDelegateFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<String> provider2) {
        this.contextProvider = provider;
        this.nameProvider = provider2;
    }

    public static DatabaseDelegateFactory create(javax.inject.Provider<Context> provider, javax.inject.Provider<String> provider2) {
        return new DatabaseDelegateFactory(provider, provider2);
    }

    @Override
    public RoomCardStore get() {
        // Both providers are asked again on every call.
        return new RoomCardStore(this.contextProvider.get(), this.nameProvider.get());
    }
}
