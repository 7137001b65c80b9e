/*
 * Presenter contract for the bill service screen, adding nothing to PageContract.
 */
package app.bill.pay.presenter

import app.di.evrato.second.member.BillServiceView
import app.ui.base.actions.PageContract

interface BillPresenter<V : BillServiceView> : PageContract<V>
