/*
 * Sets TosanVerificationFragment.presenter from a provider, calling get() once each time
 * injectMembers runs.
 */
package app.moneytransfer.tosan.verification;

import dagger.MembersInjector;
import ir.mimelin.android.ui.vitrin.moneytransfer.tosan.verification.TosanVerificationFragment;

import javax.inject.Provider;

public final class TosanVerificationFragmentMembersInjector implements MembersInjector<TosanVerificationFragment> {
    private final Provider<TosanVerificationPresenter<TosanVerificationMvpView>> presenterProvider;

    public TosanVerificationFragmentMembersInjector(Provider<TosanVerificationPresenter<TosanVerificationMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(TosanVerificationFragment instance) {
        injectDispatchingInjector(instance, presenterProvider.get());
    }

    /**
     * Static, so callers holding a presenter can use it without an injector instance; it assigns
     * only the presenter field, replacing any earlier value, null included.
     */
    public static void injectDispatchingInjector(TosanVerificationFragment instance, TosanVerificationPresenter<TosanVerificationMvpView> presenter) {
        instance.presenter = presenter;
    }
}
