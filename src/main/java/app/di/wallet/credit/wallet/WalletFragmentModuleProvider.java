package app.di.wallet.credit.wallet;

public final class WalletFragmentModuleProvider implements dagger.internal.Factory<WalletPresenter<WalletView>> {
  /**
   * Generics are erased, so at runtime the cast needs only the delegate's class to implement
   * WalletPresenter.
   */
  public static WalletPresenter<WalletView> provideWalletHolder(WalletPresenterProvider module, HistoryPresenter<WalletView> delegate) {
    module.providePresenter(delegate);
    dagger.internal.Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (WalletPresenter<WalletView>) delegate;
  }
}
