/*
 * Sets only the presenter field of a SplashActivity; no fragment injector is involved. The
 * presenter is fetched from the provider each time injectMembers runs.
 */
package app.di.splash.inject;

import dagger.MembersInjector;
import javax.inject.Provider;

import ui.splash.presenter.SplashMvpPresenter;
import ir.mimelin.android.ui.splash.view.SplashActivity;

public final class SplashActivity_MembersInjector implements
    MembersInjector<SplashActivity> {
  private final Provider<SplashMvpPresenter<SplashMvpView>> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashMvpPresenter<SplashMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SplashActivity instance,
      SplashMvpPresenter<SplashMvpView> presenter) {
    // This is assigned across packages, so mPresenter must be public. A null value is stored as
    // is.
    instance.mPresenter = presenter;
  }
}
