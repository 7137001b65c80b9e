/*
 * Exposes AppModule.getApiKey() as a String binding, rejecting a null result with
 * NullPointerException.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyProviderFactory implements Factory<String> {
    public final AppModule module;

    public ApiKeyProviderFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Static alternative to the constructor.
     */
    public static ApiKeyProviderFactory create(AppModule module) {
        return new ApiKeyProviderFactory(module);
    }

    public static String provideApiKey(AppModule module) {
        // The module is asked again on each call; nothing is cached here.
        return Preconditions.checkNotNull(module.getApiKey(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideApiKey(module);
    }
}
