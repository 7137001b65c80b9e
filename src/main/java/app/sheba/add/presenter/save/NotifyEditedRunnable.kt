/*
 * Delivers the edited Iban to the view once the post-edit delay ends.
 */
package app.sheba.add.presenter.save

internal class NotifyEditedRunnable(private val owner: EditShebaCallback) : Runnable {

    override fun run() {
        owner.presenter.view?.showSaved(owner.sheba)
    }
}
