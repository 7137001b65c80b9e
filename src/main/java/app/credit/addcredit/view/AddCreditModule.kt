/*
 * Hands out AddCreditBasePresenter typed as its AddCreditMvpPresenter interface.
 */
package app.credit.addcredit.view

class AddCreditModule {
    fun providePresenter(presenter: AddCreditBasePresenter<AddCreditMvpView>): AddCreditMvpPresenter<AddCreditMvpView> =
        presenter
}
