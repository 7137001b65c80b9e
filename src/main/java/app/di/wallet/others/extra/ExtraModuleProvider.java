/*
 * Supplies AddNumberPresenterContract for NumbersView from an AddNumberPresenter. get() fetches
 * the presenter. provideExtraHolder passes it to the FavoriteListModule, rejects null, and returns
 * the same object cast to the contract type.
 */
package app.di.wallet.others.extra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.numbers.NumbersView;
import app.profile.numbers.add.presenter.AddNumberPresenter;
import app.profile.numbers.add.presenter.AddNumberPresenterContract;
import javax.inject.Provider;

public final class ExtraModuleProvider implements Factory<AddNumberPresenterContract<NumbersView>> {
  private final FavoriteListModule module;

  private final Provider<AddNumberPresenter<NumbersView>> presenterProvider;

  public ExtraModuleProvider(FavoriteListModule module, Provider<AddNumberPresenter<NumbersView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddNumberPresenterContract<NumbersView> get() {
    return provideExtraHolder(module, presenterProvider.get());
  }

  public static AddNumberPresenterContract<NumbersView> provideExtraHolder(FavoriteListModule module, AddNumberPresenter<NumbersView> delegate) {
    // Called before the null check, so the module sees a null delegate before the
    // NullPointerException below.
    module.providePresenter(delegate);
    Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    // Throws ClassCastException unless the runtime class of the AddNumberPresenter implements the
    // contract.
    return (AddNumberPresenterContract<NumbersView>) delegate;
  }
}
