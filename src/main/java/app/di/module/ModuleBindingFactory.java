/*
 * Exposes an ApiClient as the ApiService binding. Each get() pulls an ApiClient from the provider
 * and hands it to the module's provideApiHelper. It then returns that ApiClient, not the module's
 * result, after checking it is non-null.
 */
package app.di.module;

import api.client.ApiClient;
import api.client.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleBindingFactory implements Factory<ApiService> {
    public final AppModule module;
    public final Provider<ApiClient> provider;

    public ModuleBindingFactory(AppModule module, Provider<ApiClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ModuleBindingFactory create(AppModule module,
                                              Provider<ApiClient> provider) {
        return new ModuleBindingFactory(module, provider);
    }

    /**
     * Returning value as ApiService requires ApiClient to be assignable to ApiService, which the
     * type system enforces.
     */
    public static ApiService bindValue(AppModule module, ApiClient value) {
        // The module binding hands back the instance it receives.
        module.provideApiHelper(value);
        // If value is null the module has already seen it; this throws NullPointerException with
        // the given message.
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    @Override
    public ApiService get() {
        return bindValue(module, provider.get());
    }
}
