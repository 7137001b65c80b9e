/*
 * Presenter contract for TabbedView screens that adds nothing to PageContract.
 */
package app.credit.addcredit.presenter

import app.ui.base.actions.PageContract
import app.di.profile.TabbedView

interface ProfileMvpPresenter<V : TabbedView> : PageContract<V>
