/*
 * Dagger factory whose AddCardMvpPresenter<AddCardView> type matches the presenter provider in
 * AddCardActivity_MembersInjector. Each get() fetches an AddCardPresenter, shows it to
 * AddCardModule.providePresenter and returns it once it passes a null check.
 */
package app.core.ui.di.vitrin.cards.debitcard.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.addcard.module.AddCardModule;
import app.addcard.presenter.AddCardMvpPresenter;
import app.addcard.presenter.AddCardPresenter;
import app.addcard.listener.AddCardView;

/**
 * Supplies AddCardMvpPresenter backed by AddCardPresenter. Nothing is cached here, so any scoping
 * lives in presenterProvider.
 */
public final class AddCardPresenterModule_ProvideFactory
    implements Factory<AddCardMvpPresenter<AddCardView>> {
  private final AddCardModule module;

  private final Provider<AddCardPresenter<AddCardView>> presenterProvider;

  public AddCardPresenterModule_ProvideFactory(
      AddCardModule module,
      Provider<AddCardPresenter<AddCardView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddCardMvpPresenter<AddCardView> get() {
    return proxyProvideAddCardPresenter(module, presenterProvider.get());
  }

  /**
   * The object returned is the argument itself, upcast to AddCardMvpPresenter; any value
   * providePresenter returns is discarded.
   */
  public static AddCardMvpPresenter<AddCardView> proxyProvideAddCardPresenter(
      AddCardModule instance, AddCardPresenter<AddCardView> presenter) {
    instance.providePresenter(presenter);
    // Runs after providePresenter, so the module sees even a null presenter before
    // NullPointerException is thrown.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
