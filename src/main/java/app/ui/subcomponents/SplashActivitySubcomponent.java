/*
 * Dagger Android injector for SplashActivity; its nested Factory builds one per activity.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.splash.view.SplashActivity;

public interface SplashActivitySubcomponent
    extends AndroidInjector<SplashActivity> {
  interface Factory extends AndroidInjector.Factory<SplashActivity> {}
}
