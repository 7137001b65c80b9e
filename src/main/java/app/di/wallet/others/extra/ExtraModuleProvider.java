package app.di.wallet.others.extra;

import d.b.c_2;
import d.b.f_2;

import app.di.numbers.NumbersView;
import app.profile.numbers.add.presenter.AddNumberPresenter;
import app.profile.numbers.add.presenter.AddNumberPresenterContract;

public final class ExtraModuleProvider implements c_2<AddNumberPresenterContract<NumbersView>> {
  /**
   * Takes a FavoriteListModule, but returns the AddNumberPresenter argument itself, viewed as
   * AddNumberPresenterContract.
   */
  public static AddNumberPresenterContract<NumbersView> provideExtraHolder(FavoriteListModule module, AddNumberPresenter<NumbersView> delegate) {
    module.providePresenter(delegate);
    f_2.a(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (AddNumberPresenterContract<NumbersView>) delegate;
  }
}
