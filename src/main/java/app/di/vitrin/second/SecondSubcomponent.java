package app.di.vitrin.second;

import dagger.android.AndroidInjector;

import app.core.ui.di.vitrin.home.second.member.SecondActivity;

/**
 * Injector for one SecondActivity; Builder's create receives that activity.
 */
public interface SecondSubcomponent extends AndroidInjector<SecondActivity> {
  interface Builder extends AndroidInjector.Factory<SecondActivity> {

  }
}
