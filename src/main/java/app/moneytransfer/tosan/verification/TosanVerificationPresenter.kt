package app.moneytransfer.tosan.verification

import app.ui.base.actions.PageContract

/**
 * Adds nothing to PageContract: the Tosan screens make no server call of their own.
 */
interface TosanVerificationPresenter<V : TosanVerificationMvpView> : PageContract<V>
