/*
 * Injects a PhoneFragment by storing a ForgotPasswordMvpPresenter<PhoneView> from the provider
 * into its presenter field. injectMembers fetches the presenter and delegates to the static
 * injectListItem.
 */
package app.auth.phone.view;

import app.auth.forgot.presenter.ForgotPasswordMvpPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ListItemInjector implements MembersInjector<PhoneFragment> {
  private final Provider<ForgotPasswordMvpPresenter<PhoneView>> presenterProvider;

  public ListItemInjector(Provider<ForgotPasswordMvpPresenter<PhoneView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PhoneFragment instance) {
    injectListItem(instance, presenterProvider.get());
  }

  /**
   * Can be called directly with an already-built presenter, bypassing the provider.
   */
  public static void injectListItem(PhoneFragment instance,
                                    ForgotPasswordMvpPresenter<PhoneView> forgotPasswordMvpPresenter) {
    // Overwrites any presenter already set; a null is stored as given.
    instance.presenter = forgotPasswordMvpPresenter;
  }
}
