/*
 * Builds okhttp3 Headers by passing a String from the injected provider to
 * AppModule.provideApiHeaders, and rejects a null Headers result.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Headers;

public final class HeadersProviderFactory implements Factory<Headers> {
    public final AppModule module;
    /**
     * Which String this yields is decided by the binding wired in at construction.
     */
    public final Provider<String> provider;

    public HeadersProviderFactory(AppModule module, Provider<String> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static HeadersProviderFactory create(AppModule module, Provider<String> provider) {
        return new HeadersProviderFactory(module, provider);
    }

    public static Headers bindHeaders(AppModule module, String str) {
        // Unlike the pass-through factories, the module's return value is what goes back here, so
        // the headers' contents depend entirely on provideApiHeaders.
        return Preconditions.checkNotNull(module.provideApiHeaders(str), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Headers get() {
        return bindHeaders(module, provider.get());
    }
}
