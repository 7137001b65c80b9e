package app.elvarex;

import app.elvarex.view.ElvaRexFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ElvaRexFragment, created through its Builder factory.
 */
public interface BillSubcomponent extends AndroidInjector<ElvaRexFragment> {

  interface Builder extends AndroidInjector.Factory<ElvaRexFragment> {}

}
