/*
 * Dagger factory for SaveShebaPresenter<SaveShebaView>. get() fetches a SaveShebaPresenterImpl,
 * passes it to SavePresenterProvider.provideSaveShebaPresenter, and returns the same object after
 * a null check.
 */
package app.di.vitrin.sheba.sub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di.evrato.sheba.sub.SavePresenterProvider;
import app.di.evrato.sheba.sub.member.SaveShebaView;
import app.sheba.add.presenter.save.SaveShebaPresenter;
import app.sheba.add.presenter.save.SaveShebaPresenterImpl;

public final class ShebaFragmentModule_ProvideFactory
    implements Factory<SaveShebaPresenter<SaveShebaView>> {
  private final SavePresenterProvider module;

  private final Provider<SaveShebaPresenterImpl<SaveShebaView>> presenterProvider;

  public ShebaFragmentModule_ProvideFactory(
      SavePresenterProvider module,
      Provider<SaveShebaPresenterImpl<SaveShebaView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SaveShebaPresenter<SaveShebaView> get() {
    return proxyProvideShebaFragment(module, presenterProvider.get());
  }

  /**
   * The argument comes back unchanged, upcast to SaveShebaPresenter; nothing is cached between
   * calls.
   */
  public static SaveShebaPresenter<SaveShebaView> proxyProvideShebaFragment(
      SavePresenterProvider instance, SaveShebaPresenterImpl<SaveShebaView> presenter) {
    // The value returned by provideSaveShebaPresenter, if any, is discarded.
    instance.provideSaveShebaPresenter(presenter);
    // Because the module call comes first, a null presenter reaches the module before
    // NullPointerException is thrown.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
