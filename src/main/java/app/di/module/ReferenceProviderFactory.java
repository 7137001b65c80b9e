package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReferenceProviderFactory implements Factory<io.reactivex.disposables.CompositeDisposable> {
    /**
     * A null result from provideDisposable throws NullPointerException instead of being injected.
     */
    public static io.reactivex.disposables.CompositeDisposable provideReference(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
