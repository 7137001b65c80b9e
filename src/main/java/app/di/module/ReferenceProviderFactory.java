package app.di.module;

import app.ui.subcomponents.Factory;
import dagger.internal.Preconditions;

public final class ReferenceProviderFactory implements Factory<f.b.b.a_2> {
    /**
     * A null result from provideDisposable throws NullPointerException instead of being injected.
     */
    public static f.b.b.a_2 provideReference(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
