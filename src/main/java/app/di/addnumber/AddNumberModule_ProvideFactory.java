/*
 * Supplies the add-number screen's presenter as the FavoriteNumberMvpPresenter interface type. It
 * takes a concrete FavoriteNumberPresenter from a provider on each get call and passes it through
 * the module.
 */
package app.di.addnumber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import favoritenumber.presenter.FavoriteNumberMvpPresenter;
import favoritenumber.presenter.FavoriteNumberPresenter;
import app.di.addnumber.inject.AddNumberView;
import javax.inject.Provider;

public final class AddNumberModule_ProvideFactory implements Factory<FavoriteNumberMvpPresenter<AddNumberView>> {
  private final FavoriteNumberPresenterModule module;

  private final Provider<FavoriteNumberPresenter<AddNumberView>> presenterProvider;

  public AddNumberModule_ProvideFactory(FavoriteNumberPresenterModule module, Provider<FavoriteNumberPresenter<AddNumberView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FavoriteNumberMvpPresenter<AddNumberView> get() {
    return provideAddNumber(module, presenterProvider.get());
  }

  public static FavoriteNumberMvpPresenter<AddNumberView> provideAddNumber(
      FavoriteNumberPresenterModule instance, FavoriteNumberPresenter<AddNumberView> presenter) {
    // The module method runs before the null check and its return value is discarded, so the
    // result is the same object that was passed in.
    instance.providePresenter(presenter);
    // A null presenter throws NullPointerException here, carrying this message.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
