/*
 * Supplies the phone screen's presenter as ForgotPasswordMvpPresenter<PhoneView>. get() takes a
 * ForgotPasswordPresenter from the provider and routes it through provideListInjector. That method
 * calls the module's providePresenter, null-checks the argument and returns it unchanged.
 */
package app.auth.forgot.di;

import app.auth.forgot.presenter.ForgotPasswordMvpPresenter;
import app.auth.forgot.presenter.ForgotPasswordPresenter;
import app.auth.phone.view.PhoneView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListInjectorFactory implements Factory<ForgotPasswordMvpPresenter<PhoneView>> {
  private final ForgotPasswordModule module;

  private final Provider<ForgotPasswordPresenter<PhoneView>> presenterProvider;

  public ListInjectorFactory(ForgotPasswordModule module, Provider<ForgotPasswordPresenter<PhoneView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ForgotPasswordMvpPresenter<PhoneView> get() {
    return provideListInjector(module, presenterProvider.get());
  }

  /**
   * Being static, this lets callers run the binding with their own module and presenter without
   * building a factory.
   */
  public static ForgotPasswordMvpPresenter<PhoneView> provideListInjector(ForgotPasswordModule instance,
                                                                          ForgotPasswordPresenter<PhoneView> presenter) {
    // The module binding hands back the instance it receives.
    instance.providePresenter(presenter);
    // Throws NullPointerException with this message if the presenter is null; by then the module
    // has already been called with it.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
