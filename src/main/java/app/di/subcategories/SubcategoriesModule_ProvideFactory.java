/*
 * Supplies the SubcategoriesMvpPresenter interface over SubcategoriesListItem. The value is a
 * SubcategoriesListSource fetched from the provider on each get call. It is handed to the
 * SubcategoriesModule imported from the subcategorieslist package and then returned unchanged.
 */
package app.di.subcategories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.subcategories.mvp.presenter.SubcategoriesMvpPresenter;
import app.di.subcategorieslist.SubcategoriesModule;
import app.di.subcategorieslist.inject.SubcategoriesListItem;
import app.subcategories.mvp.presenter.SubcategoriesListSource;
import javax.inject.Provider;

public final class SubcategoriesModule_ProvideFactory implements
    Factory<SubcategoriesMvpPresenter<SubcategoriesListItem>> {
  private final SubcategoriesModule module;

  private final Provider<SubcategoriesListSource<SubcategoriesListItem>> presenterProvider;

  public SubcategoriesModule_ProvideFactory(SubcategoriesModule module, Provider<SubcategoriesListSource<SubcategoriesListItem>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SubcategoriesMvpPresenter<SubcategoriesListItem> get() {
    return provideSubcategories(module, presenterProvider.get());
  }

  public static SubcategoriesMvpPresenter<SubcategoriesListItem> provideSubcategories(
      SubcategoriesModule instance,
      SubcategoriesListSource<SubcategoriesListItem> presenter) {
    // The module call comes before the null check and its result is ignored. A null source
    // therefore reaches the module before the NullPointerException is thrown here.
    instance.providePresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
