package app.di.wallet.others.extra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.numbers.NumbersView;
import app.profile.numbers.add.presenter.AddNumberPresenter;
import app.profile.numbers.add.presenter.AddNumberPresenterContract;

public final class ExtraModuleProvider implements Factory<AddNumberPresenterContract<NumbersView>> {
  /**
   * Takes a FavoriteListModule, but returns the AddNumberPresenter argument itself, viewed as
   * AddNumberPresenterContract.
   */
  public static AddNumberPresenterContract<NumbersView> provideExtraHolder(FavoriteListModule module, AddNumberPresenter<NumbersView> delegate) {
    module.providePresenter(delegate);
    Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (AddNumberPresenterContract<NumbersView>) delegate;
  }
}
