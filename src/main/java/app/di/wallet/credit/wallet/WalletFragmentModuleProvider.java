/*
 * Yields WalletPresenter for WalletView from a HistoryPresenter. The static method calls
 * createPresenter on the module with it, checks that it is non-null, and returns the same object
 * cast to WalletPresenter.
 */
package app.di.wallet.credit.wallet;

public final class WalletFragmentModuleProvider implements dagger.internal.Factory<WalletPresenter<WalletView>> {
  private final WalletPresenterProvider module;

  private final javax.inject.Provider<HistoryPresenter<WalletView>> presenterProvider;

  public WalletFragmentModuleProvider(WalletPresenterProvider module, javax.inject.Provider<HistoryPresenter<WalletView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WalletPresenter<WalletView> get() {
    return provideWalletHolder(module, presenterProvider.get());
  }

  public static WalletPresenter<WalletView> provideWalletHolder(WalletPresenterProvider module, HistoryPresenter<WalletView> delegate) {
    module.createPresenter(delegate);
    dagger.internal.Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    // Throws ClassCastException here if the HistoryPresenter's class does not also implement
    // WalletPresenter.
    return (WalletPresenter<WalletView>) delegate;
  }
}
