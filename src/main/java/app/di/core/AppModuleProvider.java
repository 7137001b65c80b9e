/*
 * Provides MessagesPresenter for MessagesView. It draws a MessagesPresenterImpl from its provider,
 * passes it to MessagesModule, and returns it under the interface type after a null check.
 */
package app.di.core;

import app.di.core.component.MessagesView;
import app.messages.presenter.MessagesPresenter;
import app.messages.presenter.MessagesPresenterImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModuleProvider implements dagger.internal.Factory<MessagesPresenter<MessagesView>> {
  private final MessagesModule module;

  private final Provider<MessagesPresenterImpl<MessagesView>> presenterProvider;

  public AppModuleProvider(MessagesModule module, Provider<MessagesPresenterImpl<MessagesView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MessagesPresenter<MessagesView> get() {
    return provideAppDelegate(module, presenterProvider.get());
  }

  public static MessagesPresenter<MessagesView> provideAppDelegate(MessagesModule module, MessagesPresenterImpl<MessagesView> delegate) {
    module.providePresenter(delegate);
    Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    // The type argument is not checked at run time. The cast fails only if the object does not
    // implement MessagesPresenter at all.
    return (MessagesPresenter<MessagesView>) delegate;
  }
}
