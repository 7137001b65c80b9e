/*
 * Dagger factory for ShebaListPresenter<ShebaListView>, the type
 * ShebaActivityModule_MembersInjector writes into ShebaListFragment. Every get() asks
 * presenterProvider again and forwards the result, together with the module, to proxyProvideSheba.
 * This class holds no presenter, so any scoping rests on the provider.
 */
package app.di.vitrin.sheba;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di.evrato.sheba.AddShebaPresenterProvider;
import app.di.evrato.sheba.member.ShebaListView;
import app.sheba.presenter.ShebaListPresenter;
import app.sheba.presenter.ShebaListPresenterImpl;

public final class ShebaModule_ProvideFactory
    implements Factory<ShebaListPresenter<ShebaListView>> {
  /**
   * Used only to call provideShebaListPresenter, whose result is never read.
   */
  private final AddShebaPresenterProvider module;

  private final Provider<ShebaListPresenterImpl<ShebaListView>> presenterProvider;

  public ShebaModule_ProvideFactory(
      AddShebaPresenterProvider module,
      Provider<ShebaListPresenterImpl<ShebaListView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShebaListPresenter<ShebaListView> get() {
    return proxyProvideSheba(module, presenterProvider.get());
  }

  /**
   * provideShebaListPresenter sees the argument first. The argument is then null-checked and returned
   * unchanged.
   */
  public static ShebaListPresenter<ShebaListView> proxyProvideSheba(
      AddShebaPresenterProvider instance, ShebaListPresenterImpl<ShebaListView> presenter) {
    instance.provideShebaListPresenter(presenter);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
