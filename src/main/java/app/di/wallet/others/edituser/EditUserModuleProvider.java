/*
 * Turns an EditFullnamePresenter for EditFullnameView into the EditFullnameMvpPresenter binding.
 * get() fetches one from the provider. provideEditUserHolder passes it to the module, null-checks
 * it, and returns it cast to the interface type.
 */
package app.di.wallet.others.edituser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.wallet.others.edituser.component.EditFullnameView;
import edituser.presenter.EditFullnameMvpPresenter;
import edituser.presenter.EditFullnamePresenter;
import javax.inject.Provider;

public final class EditUserModuleProvider implements Factory<EditFullnameMvpPresenter<EditFullnameView>> {
  private final EditFullnameModule module;

  private final Provider<EditFullnamePresenter<EditFullnameView>> presenterProvider;

  public EditUserModuleProvider(EditFullnameModule module, Provider<EditFullnamePresenter<EditFullnameView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EditFullnameMvpPresenter<EditFullnameView> get() {
    return provideEditUserHolder(module, presenterProvider.get());
  }

  public static EditFullnameMvpPresenter<EditFullnameView> provideEditUserHolder(EditFullnameModule module, EditFullnamePresenter<EditFullnameView> delegate) {
    module.providePresenter(delegate);
    // Throws NullPointerException with the quoted message for a null delegate, after the module
    // call has already run.
    Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    // Fails with ClassCastException unless the object implements EditFullnameMvpPresenter.
    return (EditFullnameMvpPresenter<EditFullnameView>) delegate;
  }
}
