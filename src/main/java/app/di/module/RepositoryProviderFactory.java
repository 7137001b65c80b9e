/*
 * Binds CardStore to a RoomCardStore. get() takes one from the provider, passes it to the module's
 * provideDbHelper, then returns that same store once a null check passes. CardStore users
 * therefore work directly with the provider's RoomCardStore.
 */
package app.di.module;

import app.card.cache.CardStore;
import app.card.cache.RoomCardStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryProviderFactory implements Factory<CardStore> {
    public final AppModule module;
    public final Provider<RoomCardStore> provider;

    public RepositoryProviderFactory(AppModule module, Provider<RoomCardStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryProviderFactory create(AppModule module, Provider<RoomCardStore> provider) {
        return new RepositoryProviderFactory(module, provider);
    }

    /**
     * The module result is not used; what comes back is exactly the roomCardStore argument.
     */
    public static CardStore bindCardStore(AppModule module, RoomCardStore roomCardStore) {
        // The module binding hands back the instance it receives.
        module.provideDbHelper(roomCardStore);
        // With a null store the module call has already been made, then this throws
        // NullPointerException.
        Preconditions.checkNotNull(roomCardStore, "Cannot return null from a non-@Nullable @Provides method");
        return roomCardStore;
    }

    @Override
    public CardStore get() {
        return bindCardStore(module, provider.get());
    }
}
