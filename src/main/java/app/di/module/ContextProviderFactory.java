/*
 * Serves the Application as the Context binding. get() takes the Application from the provider and
 * calls the module's provideContext with it, discarding that result. It then returns the
 * Application itself after a null check.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextProviderFactory implements Factory<Context> {
    public final AppModule module;
    public final Provider<Application> provider;

    public ContextProviderFactory(AppModule module, Provider<Application> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ContextProviderFactory create(AppModule module,
                                                Provider<Application> provider) {
        return new ContextProviderFactory(module, provider);
    }

    /**
     * The return is the Application object, so callers get an application-wide context rather than
     * one tied to any screen.
     */
    public static Context bindContext(AppModule module, Application application) {
        // The module binding hands back the instance it receives.
        module.provideContext(application);
        // With a null Application the module is still called first, then this throws
        // NullPointerException.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    @Override
    public Context get() {
        return bindContext(module, provider.get());
    }
}
