package app.di.core;

import app.di.core.component.MessagesView;
import app.messages.presenter.MessagesPresenter;
import app.messages.presenter.MessagesPresenterImpl;
import dagger.internal.Preconditions;

public final class AppModuleProvider implements dagger.internal.Factory<MessagesPresenter<MessagesView>> {
  /**
   * Passes the delegate to the module, then returns that same delegate as the MessagesPresenter
   * interface.
   */
  public static MessagesPresenter<MessagesView> provideAppDelegate(MessagesModule module, MessagesPresenterImpl<MessagesView> delegate) {
    module.providePresenter(delegate);
    Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (MessagesPresenter<MessagesView>) delegate;
  }
}
