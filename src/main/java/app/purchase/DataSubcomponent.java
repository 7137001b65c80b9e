/*
 * Dagger Android injector for PurchaseFragment, built through the nested Builder factory.
 */
package app.purchase;

import app.internet.purchase.PurchaseFragment;

import dagger.android.AndroidInjector;

public interface DataSubcomponent extends AndroidInjector<PurchaseFragment> {
    interface Builder extends AndroidInjector.Factory<PurchaseFragment> {
    }
}
