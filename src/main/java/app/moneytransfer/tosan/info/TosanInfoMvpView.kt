package app.moneytransfer.tosan.info

import app.ui.base.fragment.BaseView

/**
 * The Tosan transfer form: origin card, destination card and amount.
 */
interface TosanInfoMvpView : BaseView
