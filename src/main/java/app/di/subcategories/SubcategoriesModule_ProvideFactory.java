package app.di.subcategories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.subcategories.mvp.presenter.SubcategoriesMvpPresenter;
import ir.talrolor.android.ui.profile.tabs.user_ids.subcategories.presenter.SubcategoriesPresenter;
import ir.talrolor.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesMvpView;

public final class SubcategoriesModule_ProvideFactory implements
    Factory<SubcategoriesMvpPresenter<SubcategoriesMvpView>> {

  public static SubcategoriesMvpPresenter<SubcategoriesMvpView> provideSubcategories(
      SubcategoriesModule instance,
      SubcategoriesPresenter<SubcategoriesMvpView> presenter) {
    // Whatever providePresenter returns is discarded, so the module cannot swap the instance; the
    // argument itself is returned.
    instance.providePresenter(presenter);
    // Null is rejected only here, after the module has already been handed the null presenter.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
