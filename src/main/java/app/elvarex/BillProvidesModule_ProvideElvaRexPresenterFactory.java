package app.elvarex;

import app.elvarex.presenter.ElvaRexMvpPresenter;
import app.elvarex.presenter.ElvaRexPresenter;
import app.elvarex.view.NumberListCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillProvidesModule_ProvideElvaRexPresenterFactory implements Factory<ElvaRexMvpPresenter<NumberListCallback>> {
  private final ElvaRexModule module;
  private final Provider<ElvaRexPresenter<NumberListCallback>> presenterProvider;

  public BillProvidesModule_ProvideElvaRexPresenterFactory(ElvaRexModule module,
          Provider<ElvaRexPresenter<NumberListCallback>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ElvaRexMvpPresenter<NumberListCallback> get() {
    return provideElvaRexPresenter(module, presenterProvider.get());
  }

  /**
   * The module method is called only for its side effects, and its result is discarded. The
   * presenter passed in is what gets returned.
   */
  public static ElvaRexMvpPresenter<NumberListCallback> provideElvaRexPresenter(ElvaRexModule module,
          ElvaRexPresenter<NumberListCallback> presenter) {
    module.providePresenter(presenter);
    // A null presenter throws NullPointerException with this message instead of being returned.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    // This raw cast throws ClassCastException unless the presenter also implements
    // ElvaRexMvpPresenter.
    return (ElvaRexMvpPresenter) presenter;
  }
}
