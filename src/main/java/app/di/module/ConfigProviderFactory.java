/*
 * Supplies the SchedulerProvider returned by AppModule.provideSchedulerProvider(), failing with
 * NullPointerException if that method returns null.
 */
package app.di.module;

import app.util.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProviderFactory implements Factory<SchedulerProvider> {
    public final AppModule module;

    public ConfigProviderFactory(AppModule module) {
        this.module = module;
    }

    public static SchedulerProvider provideConfig(AppModule instance) {
        // Called on every get(), so whether the same scheduler provider comes back each time
        // depends on the module.
        return Preconditions.checkNotNull(instance.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SchedulerProvider get() {
        return provideConfig(module);
    }
}
