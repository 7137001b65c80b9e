/*
 * Dagger Android injector for SubcategoriesActivity; its nested Factory builds one for each given
 * activity instance.
 */
package app.ui.subcomponents;

import dagger.android.AndroidInjector;

import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity;

public interface SubcategoriesActivitySubcomponent
    extends AndroidInjector<SubcategoriesActivity> {
  interface Factory extends AndroidInjector.Factory<SubcategoriesActivity> {}
}
