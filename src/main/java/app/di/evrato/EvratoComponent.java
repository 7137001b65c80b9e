package app.di.evrato;

import app.evrato.home.EvratoFragment;

import dagger.android.AndroidInjector;

/**
 * Injects a single EvratoFragment; Builder creates one injector per fragment instance.
 */
public interface EvratoComponent extends AndroidInjector<EvratoFragment> {

  interface Builder extends AndroidInjector.Factory<EvratoFragment> {}
}
