package app.moneytransfer.tosan.info

import app.ui.base.actions.PageContract

/**
 * Adds nothing to PageContract: the Tosan screens make no server call of their own.
 */
interface TosanInfoPresenter<V : TosanInfoMvpView> : PageContract<V>
