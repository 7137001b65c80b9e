/*
 * Produces the AddCreditMvpPresenter for AddCreditMvpView from an AddCreditBasePresenter. get()
 * fetches the base presenter, and the static method hands it to the module, rejects null, and
 * returns the same object under the interface type.
 */
package app.credit.addcredit.view;

public final class AddCreditModuleProvider implements dagger.internal.Factory<AddCreditMvpPresenter<AddCreditMvpView>> {
  private final AddCreditModule module;

  private final javax.inject.Provider<AddCreditBasePresenter<AddCreditMvpView>> presenterProvider;

  public AddCreditModuleProvider(AddCreditModule module, javax.inject.Provider<AddCreditBasePresenter<AddCreditMvpView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddCreditMvpPresenter<AddCreditMvpView> get() {
    return provideAddCreditHolder(module, presenterProvider.get());
  }

  public static AddCreditMvpPresenter<AddCreditMvpView> provideAddCreditHolder(AddCreditModule module, AddCreditBasePresenter<AddCreditMvpView> delegate) {
    module.providePresenter(delegate);
    dagger.internal.Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    // Throws ClassCastException unless the delegate's class implements AddCreditMvpPresenter.
    return (AddCreditMvpPresenter<AddCreditMvpView>) delegate;
  }
}
