package app.di.core.component;

import app.messages.presenter.MessagesPresenter;

public final class CoreComponentInjector implements dagger.MembersInjector<MessagesFragment> {

  /**
   * Stores any presenter, null included, so the fragment field must stay non-private.
   */
  public static void injectCoreField(MessagesFragment instance, MessagesPresenter<MessagesView> presenter) {
    instance.presenter = presenter;
  }
}
