package app.di.splash.inject;

import dagger.MembersInjector;

import ui.splash.presenter.SplashMvpPresenter;
import ir.mimelin.android.ui.splash.view.SplashActivity;

public final class SplashActivity_MembersInjector implements
    MembersInjector<SplashActivity> {

  /**
   * Only the presenter is injected; the field must be public, as SplashActivity is in another
   * package.
   */
  public static void injectPresenter(SplashActivity instance,
      SplashMvpPresenter<SplashMvpView> presenter) {
    instance.presenter = presenter;
  }
}
