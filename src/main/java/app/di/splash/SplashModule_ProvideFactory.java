/*
 * Supplies the SplashMvpPresenter interface for SplashMvpView from a concrete SplashPresenterImpl.
 * The presenter is fetched from the provider on each get call and passed through SplashModule.
 */
package app.di.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ui.splash.presenter.SplashMvpPresenter;
import ui.splash.presenter.SplashPresenterImpl;
import app.di.splash.inject.SplashMvpView;
import javax.inject.Provider;

public final class SplashModule_ProvideFactory implements 
    Factory<SplashMvpPresenter<SplashMvpView>> {
  private final SplashModule module;

  private final Provider<SplashPresenterImpl<SplashMvpView>> presenterProvider;

  public SplashModule_ProvideFactory(SplashModule module, Provider<SplashPresenterImpl<SplashMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SplashMvpPresenter<SplashMvpView> get() {
    return provideSplash(module, presenterProvider.get());
  }

  public static SplashMvpPresenter<SplashMvpView> provideSplash(SplashModule instance,
      SplashPresenterImpl<SplashMvpView> presenter) {
    // The module method is called only for its effect, and its return value is discarded. The null
    // check follows, and the caller gets back the argument itself.
    instance.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
