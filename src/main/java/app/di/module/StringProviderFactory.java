/*
 * Supplies AppModule.getDatabaseName() as a String, failing with NullPointerException if it is
 * null.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Other factories here also produce a plain String, so which one fills a given String request is
 * settled where each is wired.
 */
public final class StringProviderFactory implements Factory<String> {
    public final AppModule module;

    public StringProviderFactory(AppModule module) {
        this.module = module;
    }

    public static StringProviderFactory create(AppModule module) {
        return new StringProviderFactory(module);
    }

    public static String provideString(AppModule module) {
        // Read from the module on every get(); only null is rejected, and any other value passes
        // unchanged.
        return Preconditions.checkNotNull(module.getDatabaseName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideString(module);
    }
}
