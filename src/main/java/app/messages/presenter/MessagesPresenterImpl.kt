/*
 * Implements the messages presenter with BasePresenter's data manager, scheduler provider and
 * disposable set. Each request is added to the set, and a dedicated subscriber class hands its
 * result to the view.
 */
package app.messages.presenter

import app.data.DataManager
import app.account.MessagesResponse
import app.ui.base.actions.BasePresenter
import app.di.core.component.MessagesView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MessagesPresenterImpl<V : MessagesView>
@Inject constructor(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), MessagesPresenter<V> {

    override fun markMessageRead(message: MessagesResponse.InboxMessage, position: Int) {
        // identifier!! throws if the message has no identifier; the position travels to
        // MarkReadSubscriber for the row update.
        compositeDisposable.add(dataManager.getMessage(message.identifier!!)
                .compose(schedulerProvider.transformer())
                .subscribeWith(MarkReadSubscriber(this, position, view)))
    }

    override fun loadMessages() {
        // Outside server mode no request is made, and the view gets an empty list, so it shows its
        // empty state.
        if (!dataManager.isServerMode) {
            view?.showMessages(arrayListOf())
            view?.hideProgress()
            return
        }
        view?.showProgress()
        compositeDisposable.add(dataManager.getMessages()
                .compose(schedulerProvider.transformer())
                .subscribeWith(MessagesLoadSubscriber(this, view)))
    }
}
