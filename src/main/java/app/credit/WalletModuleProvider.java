/*
 * Supplies a ProfileMvpPresenter for TabbedView. It takes an AddCreditPresenter from its provider,
 * passes it through the module, and returns that same object cast to the wider interface. get()
 * hands off to the static method, so both paths share one null check and one cast.
 */
package app.credit;

import app.credit.addcredit.presenter.ProfileMvpPresenter;
import app.credit.addcredit.presenter.AddCreditPresenter;
import app.di.profile.TabbedView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WalletModuleProvider implements dagger.internal.Factory<ProfileMvpPresenter<TabbedView>> {
  private final AddCreditPresenterProvider module;

  private final Provider<AddCreditPresenter<TabbedView>> presenterProvider;

  public WalletModuleProvider(AddCreditPresenterProvider module, Provider<AddCreditPresenter<TabbedView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProfileMvpPresenter<TabbedView> get() {
    return provideWalletDelegate(module, presenterProvider.get());
  }

  public static ProfileMvpPresenter<TabbedView> provideWalletDelegate(AddCreditPresenterProvider module, AddCreditPresenter<TabbedView> delegate) {
    // Runs before the null check, so a null delegate reaches the module call first.
    module.providePresenter(delegate);
    Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (ProfileMvpPresenter<TabbedView>) delegate;
  }
}
