package app.core.ui.di.vitrin.cards.debitcard.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.addcard.presenter.AddCardPresenter;
import app.core.ui.di.vitrin.cards.debitcard.add.presenter.AddCardPresenterImpl;
import app.addcard.listener.AddCardView;

/**
 * Supplies AddCardPresenter backed by AddCardPresenterImpl. Nothing is cached here, so any scoping
 * lives in presenterProvider.
 */
public final class AddCardPresenterModule_ProvideFactory
    implements Factory<AddCardPresenter<AddCardView>> {
  private final AddCardPresenterModule module;

  private final Provider<AddCardPresenterImpl<AddCardView>> presenterProvider;

  public AddCardPresenterModule_ProvideFactory(
      AddCardPresenterModule module,
      Provider<AddCardPresenterImpl<AddCardView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddCardPresenter<AddCardView> get() {
    return proxyProvideAddCardPresenter(module, presenterProvider.get());
  }

  /**
   * The module is called before the null check, so it receives the presenter even when that is
   * null.
   */
  public static AddCardPresenter<AddCardView> proxyProvideAddCardPresenter(
      AddCardPresenterModule instance, AddCardPresenterImpl<AddCardView> presenter) {
    instance.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
