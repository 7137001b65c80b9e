/*
 * Dagger members injector that writes a presenter and a fragment dispatching injector straight
 * into an AddCardActivity's fields. injectMembers asks each provider once per call and hands the
 * results to the static setters, which a component can also call on their own.
 */
package app.addcard.listener;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity;
import app.addcard.presenter.AddCardMvpPresenter;

/**
 * Injects two AddCardActivity fields: mPresenter and fragmentDispatchingAndroidInjector.
 */
public final class AddCardActivity_MembersInjector implements MembersInjector<AddCardActivity> {
  /**
   * Its type matches what AddCardPresenterModule_ProvideFactory returns; whether repeated calls
   * yield the same presenter depends on how this provider is scoped.
   */
  private final Provider<AddCardMvpPresenter<AddCardView>> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AddCardActivity_MembersInjector(
      Provider<AddCardMvpPresenter<AddCardView>> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(AddCardActivity instance) {
    // The presenter is resolved first. If its provider throws, fragmentDispatchingAndroidInjector is never\n    // set.
    injectPresenter(instance, presenterProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; a null presenter is stored
   * without a check.
   */
  public static void injectPresenter(
      AddCardActivity instance, AddCardMvpPresenter<AddCardView> presenter) {
    instance.mPresenter = presenter;
  }

  public static void injectFragmentInjector(
      AddCardActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    // AddCardActivity is in another package, so this direct write compiles only while
    // fragmentDispatchingAndroidInjector is public.
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }
}
