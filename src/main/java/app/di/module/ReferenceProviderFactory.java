/*
 * Supplies the RxJava CompositeDisposable produced by AppModule.provideDisposable(), throwing
 * NullPointerException when it returns null.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReferenceProviderFactory implements Factory<io.reactivex.disposables.CompositeDisposable> {
    public final AppModule module;

    public ReferenceProviderFactory(AppModule module) {
        this.module = module;
    }

    public static io.reactivex.disposables.CompositeDisposable provideReference(AppModule instance) {
        // A fresh call is made per get(). Whether callers share one CompositeDisposable, and so
        // whether disposing it affects others, depends on the module.
        return Preconditions.checkNotNull(instance.provideDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable get() {
        return provideReference(module);
    }
}
