/*
 * An injectable bill presenter that adds no behaviour of its own. It passes the data manager,
 * scheduler provider and disposable container to BasePresenter and implements BillPresenter.
 * BillPresenterModule hands this instance out as BillPresenter<BillServiceView>.
 */
package app.bill.pay.presenter

import app.data.DataManager
import app.di.evrato.second.member.BillServiceView
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Main presenter for bill service
 */
class BillPresenterImpl<V : BillServiceView>
@Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BillPresenter<V>
