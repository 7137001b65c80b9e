/*
 * Presenter contract for the subcategories screen: loading root pages, loading a referId's
 * invitees, and a referId-based search action.
 */
package app.subcategories.mvp.presenter

import app.di.subcategorieslist.inject.SubcategoriesListItem
import app.ui.base.actions.PageContract

interface SubcategoriesMvpPresenter<V : SubcategoriesListItem> : PageContract<V> {

    fun loadSubcategories(referId: String?, page: Int)

    fun loadPage(page: Int)

    fun search(query: String?)
}
