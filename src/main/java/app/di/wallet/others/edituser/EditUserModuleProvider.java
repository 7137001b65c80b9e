package app.di.wallet.others.edituser;

import d.b.c_2;
import d.b.f_2;

import app.di.wallet.others.edituser.component.EditFullnameView;
import edituser.presenter.EditFullnameMvpPresenter;
import edituser.presenter.EditFullnamePresenter;

public final class EditUserModuleProvider implements c_2<EditFullnameMvpPresenter<EditFullnameView>> {
  /**
   * The module receives the delegate first; the value returned is still that delegate itself,
   * typed as EditFullnameMvpPresenter.
   */
  public static EditFullnameMvpPresenter<EditFullnameView> provideEditUserHolder(EditFullnameModule module, EditFullnamePresenter<EditFullnameView> delegate) {
    module.providePresenter(delegate);
    f_2.a(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (EditFullnameMvpPresenter<EditFullnameView>) delegate;
  }
}
