package app.di.vitrin.second;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.core.ui.di.vitrin.home.second.member.SecondView;
import app.core.ui.di.vitrin.home.second.presenter.SecondPresenter;
import app.core.ui.di.vitrin.home.second.presenter.SecondPresenterImpl;

/**
 * Supplies the SecondPresenter binding. Nothing is cached here, so each get() asks
 * presenterProvider again.
 */
public final class SecondModule_ProvideFactory
    implements Factory<SecondPresenter<SecondView>> {
  private final SecondModule module;

  private final Provider<SecondPresenterImpl<SecondView>> presenterProvider;

  public SecondModule_ProvideFactory(
      SecondModule module, Provider<SecondPresenterImpl<SecondView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SecondPresenter<SecondView> get() {
    return proxyProvideSecond(module, presenterProvider.get());
  }

  /**
   * The module sees the presenter before the null check runs. The value returned is always the
   * argument passed in.
   */
  public static SecondPresenter<SecondView> proxyProvideSecond(
      SecondModule instance, SecondPresenterImpl<SecondView> presenter) {
    instance.provideSecond(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
