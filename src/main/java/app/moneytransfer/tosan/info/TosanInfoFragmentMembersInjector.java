/*
 * Sets TosanInfoFragment.presenter from a provider, calling get() once per injectMembers call.
 */
package app.moneytransfer.tosan.info;

import dagger.MembersInjector;
import ir.mimelin.android.ui.evrato.moneytransfer.tosan.info.TosanInfoFragment;

import javax.inject.Provider;

public final class TosanInfoFragmentMembersInjector implements MembersInjector<TosanInfoFragment> {
    private final Provider<TosanInfoPresenter<TosanInfoMvpView>> presenterProvider;

    public TosanInfoFragmentMembersInjector(Provider<TosanInfoPresenter<TosanInfoMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(TosanInfoFragment instance) {
        injectDispatchingInjector(instance, presenterProvider.get());
    }

    /**
     * Assigns only the presenter field, replacing any earlier value, null included.
     */
    public static void injectDispatchingInjector(TosanInfoFragment instance, TosanInfoPresenter<TosanInfoMvpView> presenter) {
        instance.presenter = presenter;
    }
}
