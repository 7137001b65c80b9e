/*
 * Serves DataManager by returning the AppDataManager the provider supplies. Along the way the
 * module's provideDataManager is called with it and its result ignored. A null AppDataManager ends
 * in NullPointerException.
 */
package app.di.module;

import app.data.AppDataManager;
import app.data.DataManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<DataManager> {
    public final AppModule module;
    /**
     * Asked once per get(), so each DataManager request yields whatever this provider gives.
     */
    public final Provider<AppDataManager> provider;

    public ServiceProviderFactory(AppModule module, Provider<AppDataManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceProviderFactory create(AppModule module, Provider<AppDataManager> provider) {
        return new ServiceProviderFactory(module, provider);
    }

    /**
     * The static form lets callers bind an existing AppDataManager without creating this factory.
     */
    public static DataManager bindDataManager(AppModule module, AppDataManager appDataManager) {
        // The module binding hands back the instance it receives.
        module.provideDataManager(appDataManager);
        Preconditions.checkNotNull(appDataManager, "Cannot return null from a non-@Nullable @Provides method");
        return appDataManager;
    }

    @Override
    public DataManager get() {
        return bindDataManager(module, provider.get());
    }
}
