/*
 * Dagger Android injector for TosanInfoFragment; instances come from the nested Builder, an
 * AndroidInjector.Factory.
 */
package app.moneytransfer.tosan.info;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.evrato.moneytransfer.tosan.info.TosanInfoFragment;

public interface TosanInfoFragmentSubcomponent extends AndroidInjector<TosanInfoFragment> {

    interface Builder extends AndroidInjector.Factory<TosanInfoFragment> {}


}
