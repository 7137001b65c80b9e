/*
 * Presenter contract for ProfileDetailsView, adding nothing beyond PageContract.
 */
package app.di.wallet.others.crisp

import app.ui.base.actions.PageContract

interface DeviceMvpPresenter<V : ProfileDetailsView> : PageContract<V>
