/*
 * Returns AppModule.getPreferenceName() as a String binding and throws NullPointerException when
 * the module gives null.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenProviderFactory implements Factory<String> {
    public final AppModule module;

    public TokenProviderFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Static factory method equivalent to the constructor.
     */
    public static TokenProviderFactory create(AppModule module) {
        return new TokenProviderFactory(module);
    }

    public static String provideToken(AppModule module) {
        // Called afresh per get() with no caching; any non-null value is passed through as is.
        return Preconditions.checkNotNull(module.getPreferenceName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideToken(module);
    }
}
