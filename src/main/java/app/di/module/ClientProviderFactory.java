/*
 * Binds PreferenceHelper to an AppPreferenceHelper. get() obtains one from the provider and passes
 * it to the module's providePreferenceHelper, ignoring that call's result. It then returns the
 * same object once it is known to be non-null.
 */
package app.di.module;

import app.di.storage.AppPreferenceHelper;
import app.di.storage.PreferenceHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientProviderFactory implements Factory<PreferenceHelper> {
    public final AppModule module;
    /**
     * Source of the concrete helper; it is asked once per get().
     */
    public final Provider<AppPreferenceHelper> provider;

    public ClientProviderFactory(AppModule module, Provider<AppPreferenceHelper> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientProviderFactory create(AppModule module, Provider<AppPreferenceHelper> provider) {
        return new ClientProviderFactory(module, provider);
    }

    public static PreferenceHelper bindPreferenceHelper(AppModule module, AppPreferenceHelper appPreferenceHelper) {
        // The module binding hands back the instance it receives.
        module.providePreferenceHelper(appPreferenceHelper);
        // A null helper reaches the module first, then fails here with NullPointerException.
        Preconditions.checkNotNull(appPreferenceHelper, "Cannot return null from a non-@Nullable @Provides method");
        return appPreferenceHelper;
    }

    @Override
    public PreferenceHelper get() {
        return bindPreferenceHelper(module, provider.get());
    }
}
