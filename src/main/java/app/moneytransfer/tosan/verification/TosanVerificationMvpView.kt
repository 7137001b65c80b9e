package app.moneytransfer.tosan.verification

import app.ui.base.fragment.BaseView

/**
 * The Tosan account transfer screen: origin, destination and amount.
 */
interface TosanVerificationMvpView : BaseView
