/*
 * Supplies the Evrato screen presenter as the EvratoPresenter interface. It is built from a
 * concrete EvratoPresenterImpl, obtained from the provider on each get call and passed through
 * PresenterBinder.
 */
package app.di.evrato;

import app.di.bill.PresenterBinder;
import app.evrato.home.EvratoView;
import app.evrato.presenter.EvratoPresenter;
import app.evrato.presenter.EvratoPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EvratoModule_ProvideFactory implements Factory<EvratoPresenter<EvratoView>> {
  private final PresenterBinder module;

  private final Provider<EvratoPresenterImpl<EvratoView>> presenterProvider;

  public EvratoModule_ProvideFactory(PresenterBinder module, Provider<EvratoPresenterImpl<EvratoView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EvratoPresenter<EvratoView> get() {
    return provideEvrato(module, presenterProvider.get());
  }

  public static EvratoPresenter<EvratoView> provideEvrato(PresenterBinder instance,
      EvratoPresenterImpl<EvratoView> presenter) {
    // The return value of bindPresenter is ignored, and the call runs before the null check. The
    // caller receives the very object passed in, or a NullPointerException if it was null.
    instance.bindPresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
