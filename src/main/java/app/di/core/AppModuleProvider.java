package app.di.core;

import app.di.core.component.MessagesView;
import app.messages.presenter.MessagesPresenter;
import app.messages.presenter.MessagesPresenterImpl;
import d.b.f_2;

public final class AppModuleProvider implements d.b.c_2<MessagesPresenter<MessagesView>> {
  /**
   * Passes the delegate to the module, then returns that same delegate as the MessagesPresenter
   * interface.
   */
  public static MessagesPresenter<MessagesView> provideAppDelegate(MessagesModule module, MessagesPresenterImpl<MessagesView> delegate) {
    module.providePresenter(delegate);
    f_2.a(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return (MessagesPresenter<MessagesView>) delegate;
  }
}
