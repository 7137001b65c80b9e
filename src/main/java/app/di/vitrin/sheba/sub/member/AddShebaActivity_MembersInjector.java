/*
 * Members injector for AddShebaActivity. injectMembers fetches a value from each provider and
 * forwards each one to its own static setter, which a component can also call separately.
 */
package app.di.vitrin.sheba.sub.member;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity;
import app.di.evrato.sheba.sub.member.SaveShebaView;
import app.sheba.add.presenter.save.SaveShebaPresenter;

/**
 * Sets AddShebaActivity.mPresenter to a SaveShebaPresenter, and fragmentDispatchingAndroidInjector to
 * the dispatching injector for its fragments.
 */
public final class AddShebaActivity_MembersInjector implements MembersInjector<AddShebaActivity> {
  /**
   * Its type matches what ShebaFragmentModule_ProvideFactory returns.
   */
  private final Provider<SaveShebaPresenter<SaveShebaView>> addShebaSupplierProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AddShebaActivity_MembersInjector(
      Provider<SaveShebaPresenter<SaveShebaView>> addShebaSupplierProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.addShebaSupplierProvider = addShebaSupplierProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(AddShebaActivity instance) {
    // The presenter is fetched and set first. If addShebaSupplierProvider throws, the fragment
    // injector is never set; if fragmentInjectorProvider throws, mPresenter is already written.
    injectAddShebaSupplier(instance, addShebaSupplierProvider.get());
    injectAddShebaFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectAddShebaSupplier(
      AddShebaActivity instance, SaveShebaPresenter<SaveShebaView> addShebaSupplier) {
    // AddShebaActivity is in another package, so mPresenter must be public; null is stored without
    // a check.
    instance.mPresenter = addShebaSupplier;
  }

  public static void injectAddShebaFragmentInjector(
      AddShebaActivity instance,
      DispatchingAndroidInjector<Fragment> addShebaFragmentInjector) {
    // fragmentDispatchingAndroidInjector must likewise be public for this write.
    instance.fragmentDispatchingAndroidInjector = addShebaFragmentInjector;
  }
}
