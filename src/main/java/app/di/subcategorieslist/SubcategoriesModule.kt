/*
 * Dagger module that binds the SubcategoriesMvpPresenter interface to SubcategoriesListSource, so
 * whoever injects the interface receives that list source.
 */
package app.di.subcategorieslist

import app.di.subcategorieslist.inject.SubcategoriesListItem
import app.subcategories.mvp.presenter.SubcategoriesListSource
import app.subcategories.mvp.presenter.SubcategoriesMvpPresenter
import dagger.Module
import dagger.Provides

@Module
class SubcategoriesModule {

    /**
     * Returns its argument unchanged, so Dagger must be able to supply SubcategoriesListSource
     * through some other binding.
     */
    @Provides
    fun providePresenter(presenter: SubcategoriesListSource<SubcategoriesListItem>): SubcategoriesMvpPresenter<app.di.subcategorieslist.inject.SubcategoriesListItem> =
        presenter

}
