/*
 * Dagger factory producing a PurchasePresenter from a PurchasePresenterImpl obtained from its
 * provider on each get(), after handing that object to the module's providePresenter.
 */
package app.purchase;

import app.purchase.presenter.PurchasePresenter;
import app.purchase.presenter.PurchasePresenterImpl;
import app.internet.purchase.PackageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataProvidesModule_ProvidePurchasePresenterFactory implements Factory<PurchasePresenter<PackageView>> {
    private final PresenterProvider module;
    private final Provider<PurchasePresenterImpl<PackageView>> presenterProvider;

    public DataProvidesModule_ProvidePurchasePresenterFactory(PresenterProvider module,
            Provider<PurchasePresenterImpl<PackageView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PurchasePresenter<PackageView> get() {
        return providePurchasePresenter(module, presenterProvider.get());
    }

    public static PurchasePresenter<PackageView> providePurchasePresenter(PresenterProvider module,
            PurchasePresenterImpl<PackageView> presenter) {
        // Its result is not used; the returned value is the same object that came in.
        module.providePresenter(presenter);
        // Checked only after the module call, so the module can receive null; a null presenter
        // then throws NullPointerException with this message.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        // A run-time checked cast; an object that is not a PurchasePresenter throws
        // ClassCastException.
        return (PurchasePresenter) presenter;
    }

}
