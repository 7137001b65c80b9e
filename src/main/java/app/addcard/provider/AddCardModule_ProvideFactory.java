/*
 * Dagger factory for the DebitCardListPresenter<DebitCardListView> binding. get() takes a
 * DebitCardListPresenterImpl from presenterProvider and passes it through proxyProvideAddCard,
 * which returns that same object typed as the interface.
 */
package app.addcard.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.cards.presenter.DebitCardListPresenter;
import app.cards.presenter.DebitCardListPresenterImpl;
import app.cards.view.DebitCardListView;

public final class AddCardModule_ProvideFactory
    implements Factory<DebitCardListPresenter<DebitCardListView>> {
  private final AddCardPresenterProvider module;

  private final Provider<DebitCardListPresenterImpl<DebitCardListView>> presenterProvider;

  public AddCardModule_ProvideFactory(
      AddCardPresenterProvider module,
      Provider<DebitCardListPresenterImpl<DebitCardListView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DebitCardListPresenter<DebitCardListView> get() {
    return proxyProvideAddCard(module, presenterProvider.get());
  }

  /**
   * The result is always the argument itself, upcast to DebitCardListPresenter.
   */
  public static DebitCardListPresenter<DebitCardListView> proxyProvideAddCard(
      AddCardPresenterProvider instance,
      DebitCardListPresenterImpl<DebitCardListView> presenter) {
    // Any value providePresenter returns is ignored; only the call is made.
    instance.providePresenter(presenter);
    // The check comes after the module call, so a null presenter still reaches providePresenter
    // before NullPointerException is thrown with this message.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
