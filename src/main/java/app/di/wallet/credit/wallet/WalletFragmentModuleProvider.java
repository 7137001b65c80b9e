package app.di.wallet.credit.wallet;

public final class WalletFragmentModuleProvider implements d.b.c_2<WalletPresenter<WalletView>> {
  /**
   * Generics are erased, so at runtime the cast needs only the delegate's class to implement
   * WalletPresenter.
   */
  public static WalletPresenter<WalletView> provideWalletHolder(WalletPresenterProvider module, HistoryPresenter<WalletView> delegate) {
    module.providePresenter(delegate);
    d.b.f_2.a(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (WalletPresenter<WalletView>) delegate;
  }
}
