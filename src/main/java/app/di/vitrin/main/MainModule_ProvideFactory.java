package app.di.vitrin.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.fentelio.presenter.FenteLioPresenter;
import app.fentelio.presenter.FenteLioPresenterImpl;
import app.core.ui.di.vitrin.home.main.view.BillMobileView;

/**
 * Supplies the FenteLioPresenter binding. It keeps no instance, so any reuse of the presenter
 * depends only on presenterProvider.
 */
public final class MainModule_ProvideFactory
    implements Factory<FenteLioPresenter<BillMobileView>> {
  private final MainModule module;

  private final Provider<FenteLioPresenterImpl<BillMobileView>> presenterProvider;

  public MainModule_ProvideFactory(
      MainModule module, Provider<FenteLioPresenterImpl<BillMobileView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FenteLioPresenter<BillMobileView> get() {
    return proxyProvideMain(module, presenterProvider.get());
  }

  /**
   * The module receives the presenter first. Then a null presenter throws NullPointerException;
   * otherwise the same argument is returned.
   */
  public static FenteLioPresenter<BillMobileView> proxyProvideMain(
      MainModule instance, FenteLioPresenterImpl<BillMobileView> presenter) {
    instance.provideMain(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
