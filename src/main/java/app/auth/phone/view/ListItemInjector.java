package app.auth.phone.view;

import app.auth.forgot.presenter.ForgotPasswordMvpPresenter;
import dagger.MembersInjector;

public final class ListItemInjector implements MembersInjector<PhoneFragment> {
  /**
   * This is a plain field write, so a null presenter is stored as it is and replaces any earlier
   * one.
   */
  public static void injectListItem(PhoneFragment instance,
                                    ForgotPasswordMvpPresenter<PhoneView> forgotPasswordMvpPresenter) {
    instance.presenter = forgotPasswordMvpPresenter;
  }
}
