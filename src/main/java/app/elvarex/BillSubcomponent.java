package app.elvarex;

import app.elvarex.view.ChargeFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ChargeFragment, created through its Builder factory.
 */
public interface BillSubcomponent extends AndroidInjector<ChargeFragment> {

  interface Builder extends AndroidInjector.Factory<ChargeFragment> {}

}
