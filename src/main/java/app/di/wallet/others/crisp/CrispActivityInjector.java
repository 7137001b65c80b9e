package app.di.wallet.others.crisp;

import ir.mimelin.android.ui.profile.tabs.others.crisp.CrispActivity;

public final class CrispActivityInjector implements dagger.MembersInjector<CrispActivity> {

  /**
   * CrispActivity is in another package, so presenter must be public.
   */
  public static void injectCrispField(CrispActivity instance,
      DeviceMvpPresenter<ProfileDetailsView> presenter) {
    instance.presenter = presenter;
  }
}
