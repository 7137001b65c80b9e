/*
 * Dagger Android injector for TosanVerificationFragment; instances are made through the nested
 * Builder, an AndroidInjector.Factory.
 */
package app.moneytransfer.tosan.verification;

import dagger.android.AndroidInjector;
import ir.mimelin.android.ui.vitrin.moneytransfer.tosan.verification.TosanVerificationFragment;

public interface TosanVerificationFragmentSubcomponent extends AndroidInjector<TosanVerificationFragment> {

    interface Builder extends AndroidInjector.Factory<TosanVerificationFragment> {}


}
