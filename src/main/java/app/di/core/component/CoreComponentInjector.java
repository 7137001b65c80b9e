/*
 * Injects a MessagesFragment's presenter. injectMembers takes one value from the provider, and
 * injectCoreField writes it to mPresenter.
 */
package app.di.core.component;

import app.messages.presenter.MessagesPresenter;
import javax.inject.Provider;

public final class CoreComponentInjector implements dagger.MembersInjector<MessagesFragment> {
  private final Provider<MessagesPresenter<MessagesView>> presenterProvider;

  public CoreComponentInjector(Provider<MessagesPresenter<MessagesView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    injectCoreField(instance, presenterProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector. Null is stored unchecked.
   */
  public static void injectCoreField(MessagesFragment instance, MessagesPresenter<MessagesView> presenter) {
    instance.mPresenter = presenter;
  }
}
