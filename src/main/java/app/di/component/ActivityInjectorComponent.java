/*
 * Wires the app's Android components to their dependencies in the manner of Dagger. The
 * constructor chains AppModule-backed providers so that one ApiService, one PreferenceHelper and
 * one CardStore are cached per component and fed to every DataManager. Every presenter is built
 * from a DataManager, a SchedulerProvider and a CompositeDisposable and then passed through a
 * module method before it is stored. inject(Base) installs one dispatcher for activities and one
 * for services, each backed by a per-class factory map. When an activity is injected, its
 * subcomponent builds its presenter and, for 25 of the 31 activities, a fresh fragment dispatcher
 * whose 38-entry map serves that activity's fragments. Only the DoubleCheck-wrapped providers keep
 * anything between injections, so each activity, fragment or service gets new presenters and each
 * activity gets its own fragment map.
 */
package app.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import api.client.ApiService;
import app.addcard.listener.AddCardActivity_MembersInjector;
import app.addcard.module.AddCardModule;
import app.addcard.presenter.AddCardPresenter;
import app.addcard.provider.AddCardModule_ProvideFactory;
import app.addcard.provider.AddCardPresenterProvider;
import app.addcard.provider.AddCardSubcomponent;
import app.auth.di.DetailInjectorComponent;
import app.auth.di.DetailInjectorFactory;
import app.auth.forgot.di.ForgotPasswordModule;
import app.auth.forgot.di.ListInjectorComponent;
import app.auth.forgot.di.ListInjectorFactory;
import app.auth.forgot.presenter.ForgotPasswordPresenter;
import app.auth.login.presenter.LoginPresenter;
import app.auth.login.view.FragmentStateInjector;
import app.auth.login.view.LoginFragment;
import app.auth.password.view.DetailItemInjector;
import app.auth.password.view.PasswordFragment;
import app.auth.phone.PhonePresenterFactory;
import app.auth.phone.presenter.PhoneAuthPresenterImpl;
import app.auth.phone.view.ListItemInjector;
import app.auth.phone.view.PhoneFragment;
import app.auth.phone.view2.PhoneAuthFragment;
import app.auth.signup.SignUpPresenterProvider;
import app.auth.signup.presenter.SignUpPresenterImpl;
import app.auth.signup.view.SignUpFragment;
import app.bill.pay.presenter.BillPresenterImpl;
import app.card.cache.CardStore;
import app.card.cache.DatabaseDelegateFactory;
import app.cards.presenter.DebitCardListPresenterImpl;
import app.cards.view.AddCardActivityModule_MembersInjector;
import app.cards.view.DebitCardListFragment;
import app.cars.ui.carmodel.CarModelPresenter;
import app.changepass.presenter.ChangePasswordPresenter;
import app.changepass.view.ChangePasswordActivityInjector;
import app.core.main.ui.vitrin.phone.MobileNetAndChargeActivityMembersInjector;
import app.core.ui.di.vitrin.cards.debitcard.add.AddCardPresenterModule_ProvideFactory;
import app.credit.AddCreditPresenterProvider;
import app.credit.WalletComponent;
import app.credit.WalletModuleProvider;
import app.credit.addcredit.presenter.AddCreditPresenter;
import app.credit.addcredit.view.AddCreditActivityInjector;
import app.credit.addcredit.view.AddCreditBasePresenter;
import app.credit.addcredit.view.AddCreditModule;
import app.credit.addcredit.view.AddCreditModuleProvider;
import app.credit.authorize.AuthorizeModule;
import app.credit.authorize.AuthorizeModuleProvider;
import app.credit.authorize.presenter.AuthorizePresenter;
import app.credit.authorize.view.AuthorizeActivityInjector;
import app.credit.verify.VerifyModule;
import app.credit.verify.WithdrawalComponent;
import app.credit.verify.WithdrawalModuleProvider;
import app.credit.verify.presenter.VerifyPresenter;
import app.credit.verify.view.CreditFragment;
import app.credit.verify.view.WithdrawalActivityInjector;
import app.dana.insurance.detail.view.DanaDetailPresenter2;
import app.data.DataManager;
import app.di.addnumber.AddNumberActivity_MembersInjector;
import app.di.addnumber.AddNumberModule_ProvideFactory;
import app.di.addnumber.FavoriteNumberPresenterModule;
import app.di.bill.PresenterBinder;
import app.di.bill.inject.PayingTheBillActivity_MembersInjector;
import app.di.common.CommonComponent;
import app.di.core.AppModuleProvider;
import app.di.core.CoreComponent;
import app.di.core.MessagesModule;
import app.di.core.component.CoreComponentInjector;
import app.di.core.component.MessagesFragment;
import app.di.evrato.EvratoComponent;
import app.di.evrato.EvratoModule_ProvideFactory;
import app.di.evrato.TransactionPresenters;
import app.di.evrato.charity.PresenterWrapper;
import app.di.evrato.charity.sub.PaymentsPresenterWrapper;
import app.di.evrato.charity.sub.member.CharityTabFragment;
import app.di.evrato.inject.TransactionsFragment;
import app.di.evrato.main.ScreenPresenterBinder;
import app.di.evrato.second.BillPresenterModule;
import app.di.evrato.second.member.BillServiceFragment;
import app.di.evrato.sheba.AddShebaPresenterProvider;
import app.di.evrato.sheba.member.ShebaListFragment;
import app.di.evrato.sheba.sub.SavePresenterProvider;
import app.di.feature.FeatureComponent;
import app.di.feature.FeatureModule_ProvideFactory;
import app.di.feature.OthersPresenterProvider;
import app.di.feature.inject.FeatureFragment_MembersInjector;
import app.di.feature.inject.OthersFragment;
import app.di.flight.cities.SearchFragment;
import app.di.flight.cities.SwapCitiesPresenter;
import app.di.flight.passengers.PassengersPresenter2;
import app.di.flight.result.InsurancePricePresenter;
import app.di.insurance.dana.DanaPresenterModule;
import app.di.insurance.dana.current.CurrentInsurancesPresenterFactory;
import app.di.insurance.dana.current.CurrentInsurancesPresenterImpl;
import app.di.insurance.dana.entrance.DanaEntrancePresenterImpl;
import app.di.insurance.dana.introduction.DanaIntroductionPresenterImpl;
import app.di.insurance.disasters.DisastersModule;
import app.di.insurance.disasters.sub.DisastersIntroductionFragment;
import app.di.insurance.disasters.sub.DisastersPresenterImpl;
import app.di.insurance.healthy.HealthyPresenterModule;
import app.di.insurance.healthy.sub.HealthyIntroductionFragment;
import app.di.insurance.healthy.sub.HealthyPresenterImpl;
import app.di.insurance.personal.PersonalPresenterFactory;
import app.di.members.BaseMembersInjector;
import app.di.module.ApiKeyProviderFactory;
import app.di.module.AppModule;
import app.di.module.ClientProviderFactory;
import app.di.module.ConfigProviderFactory;
import app.di.module.ContextProviderFactory;
import app.di.module.HeadersProviderFactory;
import app.di.module.ModuleBindingFactory;
import app.di.module.ReferenceProviderFactory;
import app.di.module.RepositoryProviderFactory;
import app.di.module.ServiceProviderFactory;
import app.di.module.StringProviderFactory;
import app.di.module.TokenProviderFactory;
import app.di.numbers.NumbersActivity_MembersInjector;
import app.di.profile.TabbedFragment;
import app.di.shortcuts.ShortcutsModule;
import app.di.shortcuts.ShortcutsModule_ProvideFactory;
import app.di.shortcuts.inject.ShortcutsActivity_MembersInjector;
import app.di.splash.SplashModule;
import app.di.splash.SplashModule_ProvideFactory;
import app.di.splash.inject.SplashActivity_MembersInjector;
import app.di.storage.AppPreferenceHelper;
import app.di.storage.PreferenceHelper;
import app.di.storage.StorageFactory;
import app.di.subcategories.SubcategoriesModule_ProvideFactory;
import app.di.subcategories.UserIdsModule;
import app.di.subcategories.inject.UserIdsFragment;
import app.di.subcategorieslist.SubcategoriesModule;
import app.di.subcategorieslist.inject.SubcategoriesActivity_MembersInjector;
import app.di.useridadd.AddIdModule;
import app.di.useridadd.UserIdModule_ProvideFactory;
import app.di.useridadd.inject.AddUserIdActivity_MembersInjector;
import app.di.vitrin.cards.CardsListActivity_MembersInjector;
import app.di.vitrin.charity.CharityModule_ProvideFactory;
import app.di.vitrin.charity.member.CharityActivity_MembersInjector;
import app.di.vitrin.charity.sub.CharityFragmentModule_ProvideFactory;
import app.di.vitrin.charity.sub.CharitySubcomponent;
import app.di.vitrin.charity.sub.member.CharityFragment_MembersInjector;
import app.di.vitrin.flight.FlightActivity_MembersInjector;
import app.di.vitrin.flight.FlightFragmentModule_ProvideFactory;
import app.di.vitrin.flight.FlightModule_ProvideFactory;
import app.di.vitrin.flight.FlightPresenterModule;
import app.di.vitrin.flight.PassengersModule_ProvideFactory;
import app.di.vitrin.main.MainModule_ProvideFactory;
import app.di.vitrin.main.MainSubcomponent;
import app.di.vitrin.second.SecondModule_ProvideFactory;
import app.di.vitrin.second.SecondSubcomponent;
import app.di.vitrin.second.member.SecondActivity_MembersInjector;
import app.di.vitrin.sheba.ShebaModule_ProvideFactory;
import app.di.vitrin.sheba.ShebaSubcomponent;
import app.di.vitrin.sheba.member.ShebaActivityModule_MembersInjector;
import app.di.vitrin.sheba.sub.ShebaFragmentModule_ProvideFactory;
import app.di.vitrin.sheba.sub.member.AddShebaActivity_MembersInjector;
import app.di.wallet.credit.wallet.HistoryPresenter;
import app.di.wallet.credit.wallet.WalletActivityInjector;
import app.di.wallet.credit.wallet.WalletFragmentModuleProvider;
import app.di.wallet.credit.wallet.WalletPresenterProvider;
import app.di.wallet.credit.withdrawal.view.WithdrawalPresenterProvider;
import app.di.wallet.credit.withdrawal.view.WithdrawalViewModuleProvider;
import app.di.wallet.credit.withdrawal.view.component.WithdrawalViewActivityInjector;
import app.di.wallet.others.changepass.ChangePasswordModuleProvider;
import app.di.wallet.others.changepass.TransferPresenterProvider;
import app.di.wallet.others.crisp.CrispActivityInjector;
import app.di.wallet.others.crisp.CrispModuleProvider;
import app.di.wallet.others.crisp.DevicePresenter;
import app.di.wallet.others.crisp.DevicePresenterFactory;
import app.di.wallet.others.edituser.EditFullnameModule;
import app.di.wallet.others.edituser.EditUserModuleProvider;
import app.di.wallet.others.edituser.component.EditUserInfoActivityInjector;
import app.di.wallet.others.extra.ExtraModuleProvider;
import app.di.wallet.others.extra.FavoriteListModule;
import app.elvarex.BillProvidesModule_ProvideChargePresenterFactory;
import app.elvarex.BillSubcomponent;
import app.elvarex.ChargeModule;
import app.elvarex.presenter.ChargePresenter;
import app.elvarex.view.BillFragmentMembersInjector;
import app.elvarex.view.ChargeFragment;
import app.evrato.home.EvratoFragment;
import app.evrato.home.ProviderMembersInjector;
import app.evrato.presenter.EvratoPresenterImpl;
import app.fentelio.presenter.PhoneBillPresenterImpl;
import app.fentelio.view.PhoneBillFragment;
import app.fentelio.view.MainActivity_MembersInjector;
import app.flight.search.presenter.FlightSearchPresenter;
import app.injection.activity.AuthActivityMembersInjector;
import app.injection.activity.fragment.AuthPresenterModule;
import app.injection.activity.fragment.FragmentInjectorComponent;
import app.injection.activity.fragment.FragmentInjectorFactory;
import app.insurance.vehicle.documents.listeners.VehicleDocumentPresenterImpl;
import app.insurance.vehicle.thirdparty.detail.VehicleDetailPresenter;
import app.internet.purchase.DataFragmentMembersInjector;
import app.internet.purchase.PurchaseFragment;
import app.main.di.MainPresenterModule;
import app.main.presenter.MainPresenterImpl;
import app.messages.presenter.MessagesPresenterImpl;
import app.moneytransfer.MoneyTransferModule;
import app.moneytransfer.amount.ChargeProvidesModule;
import app.moneytransfer.amount.ChargeProvidesModule_ProvideChargeAdapterFactory;
import app.moneytransfer.amount.ChargeSubcomponent;
import app.moneytransfer.amount.presenter.MoneyTransferBasePresenter;
import app.moneytransfer.amount.view.ChargeFragmentMembersInjector;
import app.moneytransfer.amount.view.MoneyTransferFragment;
import app.moneytransfer.di.tosan.TosanModule;
import app.moneytransfer.tosan.info.TosanInfoBasePresenter;
import app.moneytransfer.tosan.info.TosanInfoFragmentMembersInjector;
import app.moneytransfer.tosan.info.TosanInfoFragmentSubcomponent;
import app.moneytransfer.tosan.verification.TosanVerificationBasePresenter;
import app.moneytransfer.tosan.verification.TosanVerificationFragmentMembersInjector;
import app.moneytransfer.tosan.verification.TosanVerificationFragmentSubcomponent;
import app.moneytransfer.verify.MoneyTransferPresenter;
import app.moneytransfer.view.MoneyTransferActivityMembersInjector;
import app.profile.addid.presenter.AddIdPresenterImpl;
import app.profile.numbers.add.presenter.AddNumberPresenter;
import app.profile.others.presenter.OthersPresenterImpl;
import app.profile.shortcuts.presenter.ShortcutsPresenterImpl;
import app.purchase.DataProvidesModule_ProvidePurchasePresenterFactory;
import app.purchase.DataSubcomponent;
import app.purchase.presenter.PurchasePresenterImpl;
import app.recurring.payments.presenter.RecurringPaymentsPresenterImpl;
import app.sheba.add.presenter.save.SaveShebaPresenterImpl;
import app.sheba.presenter.ShebaListPresenterImpl;
import app.subcategories.mvp.presenter.SubcategoriesListSource;
import app.transactions.presenter.TransactionPresenterImpl;
import app.ui.subcomponents.AddCardActivitySubcomponent;
import app.ui.subcomponents.AddCreditActivitySubcomponent;
import app.ui.subcomponents.AddNumberActivitySubcomponent;
import app.ui.subcomponents.AddShebaActivitySubcomponent;
import app.ui.subcomponents.AddUserIdActivitySubcomponent;
import app.ui.subcomponents.AuthActivitySubcomponent;
import app.ui.subcomponents.AuthorizeActivitySubcomponent;
import app.ui.subcomponents.CardsListActivitySubcomponent;
import app.ui.subcomponents.ChangePasswordActivitySubcomponent;
import app.ui.subcomponents.CharityActivitySubcomponent;
import app.ui.subcomponents.CitiesListActivitySubcomponent;
import app.ui.subcomponents.CrispActivitySubcomponent;
import app.ui.subcomponents.CurrentInsuranceActivitySubcomponent;
import app.ui.subcomponents.DanaActivitySubcomponent;
import app.ui.subcomponents.DisastersActivitySubcomponent;
import app.ui.subcomponents.EditUserInfoActivitySubcomponent;
import app.ui.subcomponents.FlightActivitySubcomponent;
import app.ui.subcomponents.HealthyActivitySubcomponent;
import app.ui.subcomponents.MainActivitySubcomponent;
import app.ui.subcomponents.MobileNetAndChargeActivitySubcomponent;
import app.ui.subcomponents.MoneyTransferActivitySubcomponent;
import app.ui.subcomponents.NumbersActivitySubcomponent;
import app.ui.subcomponents.PayingTheBillActivitySubcomponent;
import app.ui.subcomponents.PersonalActivitySubcomponent;
import app.ui.subcomponents.ShortcutsActivitySubcomponent;
import app.ui.subcomponents.SplashActivitySubcomponent;
import app.ui.subcomponents.StackWidgetDestCardServiceSubcomponent;
import app.ui.subcomponents.StackWidgetOriginCardServiceSubcomponent;
import app.ui.subcomponents.SubcategoriesActivitySubcomponent;
import app.ui.subcomponents.TosanActivitySubcomponent;
import app.ui.subcomponents.VehicleActivitySubcomponent;
import app.ui.subcomponents.WalletActivitySubcomponent;
import app.ui.subcomponents.WidgetQuickAccessServiceSubcomponent;
import app.ui.subcomponents.WithdrawalActivitySubcomponent;
import app.userids.list.presenter.UserIdsPresenter;
import app.util.SchedulerProvider;
import app.vehicle.di.activity.PersonalBasePresenter;
import app.vehicle.di.activity.PersonalIntroductionFragment;
import app.vehicle.di.body.result.BodyResultPresenterImpl;
import app.vehicle.di.introduction.IntroductionPresenterImpl;
import app.vehicle.di.module.VehiclePresenterFactory;
import app.vehicle.di.thirdparty.preview.VehiclePreviewPresenter;
import app.vehicle.di.thirdparty.result.VehicleResultPresenter;
import app.widget.StackWidgetDestCardServiceMembersInjector;
import app.widget.StackWidgetOriginCardServiceMembersInjector;
import app.widget.WidgetQuickAccessServiceMembersInjector;
import app.withdrawal.presenter.contract.WithdrawalPresenter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import edituser.presenter.EditFullnamePresenter;
import favoritenumber.presenter.FavoriteNumberPresenter;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.Base;
import ir.mimelin.android.ui.auth.AuthActivity;
import ir.mimelin.android.ui.evrato.cards.CardsListActivity;
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity;
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity;
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesPresenter;
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment;
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment;
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity;
import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity;
import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment;
import ir.mimelin.android.ui.evrato.insurance.dana.entrance.DanaEntranceFragment;
import ir.mimelin.android.ui.evrato.insurance.dana.introduction.DanaIntroductionFragment;
import ir.mimelin.android.ui.evrato.insurance.disasters.DisastersActivity;
import ir.mimelin.android.ui.evrato.insurance.healthy.HealthyActivity;
import ir.mimelin.android.ui.evrato.insurance.personal.PersonalActivity;
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.result.VehicleBodyResultFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.introduction.VehicleIntroductionFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehicleDocumentFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.preview.VehiclePreviewFragment;
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.result.VehicleResultFragment;
import ir.mimelin.android.ui.evrato.moneytransfer.tosan.TosanActivity;
import ir.mimelin.android.ui.evrato.moneytransfer.tosan.info.TosanInfoFragment;
import ir.mimelin.android.ui.evrato.phone.MobileNetAndChargeActivity;
import ir.mimelin.android.ui.main.view.MainActivity;
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity;
import ir.mimelin.android.ui.profile.tabs.credit.authorize.view.AuthorizeActivity;
import ir.mimelin.android.ui.profile.tabs.credit.wallet.WalletActivity;
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity;
import ir.mimelin.android.ui.profile.tabs.others.changepass.view.ChangePasswordActivity;
import ir.mimelin.android.ui.profile.tabs.others.crisp.CrispActivity;
import ir.mimelin.android.ui.profile.tabs.others.edituser.view.EditUserInfoActivity;
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity;
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity;
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity;
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity;
import ir.mimelin.android.ui.splash.view.SplashActivity;
import ir.mimelin.android.ui.vitrin.bill.PayingTheBillActivity;
import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity;
import ir.mimelin.android.ui.vitrin.charity.view.CharityActivity;
import ir.mimelin.android.ui.vitrin.flight.FlightActivity;
import ir.mimelin.android.ui.vitrin.moneytransfer.tosan.verification.TosanVerificationFragment;
import ir.mimelin.android.ui.vitrin.moneytransfer.view.MoneyTransferActivity;
import ir.mimelin.android.ui.widgets.StackWidgetDestCardService;
import ir.mimelin.android.ui.widgets.StackWidgetOriginCardService;
import ir.mimelin.android.ui.widgets.WidgetQuickAccessService;
import ir.talrolor.android.ui.profile.tabs.user_ids.list.UserIdsComponent;
import ir.talrolor.android.ui.profile.tabs.user_ids.list.UserIdsModule_ProvideFactory;
import ir.talrolor.android.ui.profile.tabs.user_ids.list.view.UserIdsFragment_MembersInjector;
import ir.talrolor.android.ui.profile.view.TabbedFragment_MembersInjector;
import ir.talrolor.android.ui.transactions.TransactionsComponent;
import ir.talrolor.android.ui.transactions.TransactionsModule_ProvideFactory;
import ir.talrolor.android.ui.transactions.view.TransactionsFragment_MembersInjector;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.Headers;
import ui.splash.presenter.SplashPresenterImpl;

/**
 * The application component: AppModule's bindings (CardStore, ApiService and PreferenceHelper once
 * per component), one subcomponent factory per activity / service the app injects, and the
 * fragment factories every HasSupportFragmentInjector activity dispatches through.
 */
@SuppressWarnings("unchecked")
public final class ActivityInjectorComponent implements AppComponent {
  /**
   * Kept for the life of the component because getSchedulerProvider and getCompositeDisposable
   * call static methods on it for every presenter they help build, rather than going through a
   * cached provider. It is also the first argument to every provider factory assembled in the
   * constructor.
   */
  private final AppModule appModule;

  /**
   * Provides the Context that AppModule derives from the Application. Preference storage, both
   * service factories and the card database delegate all take this provider, which is why the
   * constructor builds it first.
   */
  private final Provider<Context> contextProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds one PreferenceHelper and every later get()
   * on this component returns that same instance. It is passed to the DataManager factory and is
   * also read directly when a SignUpFragment's presenter is built.
   */
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no DataManager of its own: every
   * getDataManager call goes back to ServiceProviderFactory. The ApiService, PreferenceHelper and
   * CardStore providers behind it are the cached ones.
   */
  private final Provider<DataManager> dataManagerProvider;

  /**
   * The statements must stay in this order because each provider is passed the providers declared
   * above it. The constructor only assembles providers and calls get() on none of them, so
   * building a DataManager or any cached service waits until an injection first asks for one.
   */
  ActivityInjectorComponent(AppModule appModule, Application application) {
    this.appModule = appModule;
    // InstanceFactory turns the already-built Application into a Provider that always returns that
    // object, because ContextProviderFactory takes a Provider rather than a plain value.
    this.contextProvider = ContextProviderFactory.create(appModule, InstanceFactory.create(application));
    // A local provider, not wrapped in DoubleCheck, built from AppModule and its API key provider;
    // only the ApiService factory below receives it.
    Provider<Headers> headersProvider = HeadersProviderFactory.create(appModule, ApiKeyProviderFactory.create(appModule));
    // The AppPreferenceHelper provider is built from the Context and AppModule's token provider.
    // This uncached provider goes straight to the ApiService factory, while
    // preferenceHelperProvider receives it wrapped. The ApiService side therefore does not go
    // through the cached PreferenceHelper provider.
    Provider<AppPreferenceHelper> appPreferenceHelperProvider = StorageFactory.create(contextProvider, TokenProviderFactory.create(appModule));
    // DoubleCheck makes the ApiService a per-component singleton: the first get() builds it from
    // the headers, the Context and the preference storage, and later calls return the same object.
    // Dagger's double-checked locking keeps concurrent first calls to a single instance. The fully
    // qualified api.client.ServiceFactory is required because app.data.ServiceFactory, used below,
    // has the same simple name.
    Provider<ApiService> apiServiceProvider = DoubleCheck.provider(ModuleBindingFactory.create(appModule,
        api.client.ServiceFactory.create(headersProvider, contextProvider, appPreferenceHelperProvider)));
    // ClientProviderFactory turns the AppPreferenceHelper provider into a PreferenceHelper
    // provider through AppModule, and DoubleCheck caches whatever its first get() yields.
    this.preferenceHelperProvider = DoubleCheck.provider(ClientProviderFactory.create(appModule, appPreferenceHelperProvider));
    // The CardStore is built from a database delegate that takes the Context and a string provided
    // by AppModule. DoubleCheck caches it, so every DataManager made by this component is handed
    // the same store provider result.
    Provider<CardStore> cardStoreProvider = DoubleCheck.provider(RepositoryProviderFactory.create(appModule,
        DatabaseDelegateFactory.create(contextProvider, StringProviderFactory.create(appModule))));
    // Each DataManager is built from the Context plus the three cached providers. However many
    // DataManager objects are produced, they are given one ApiService, one PreferenceHelper and
    // one CardStore.
    this.dataManagerProvider = ServiceProviderFactory.create(appModule,
        app.data.ServiceFactory.create(contextProvider, preferenceHelperProvider, apiServiceProvider, cardStoreProvider));
  }

  /**
   * Called once for every presenter or service this component builds, and the result is passed
   * straight in. This component never hands the same DataManager to two consumers itself; whether
   * two calls return equal objects rests on ServiceProviderFactory.
   */
  private DataManager getDataManager() {
    return dataManagerProvider.get();
  }

  /**
   * Calls AppModule's static provideConfig each time instead of going through a Provider, so
   * nothing is cached at this level. Every presenter receives whatever that call returns at the
   * moment it is built.
   */
  private SchedulerProvider getSchedulerProvider() {
    return ConfigProviderFactory.provideConfig(appModule);
  }

  /**
   * Follows the same pattern as getSchedulerProvider: each presenter receives the
   * CompositeDisposable that AppModule returns for that call, and the component keeps nothing.
   */
  private CompositeDisposable getCompositeDisposable() {
    return ReferenceProviderFactory.provideReference(appModule);
  }

  /**
   * Widens a provider of a concrete factory type to the maps' value type. The cast is unchecked
   * because Java generics are invariant, which is why the class carries SuppressWarnings. It works
   * at runtime because generics are erased and the dispatchers only call get() and use the result
   * as an AndroidInjector.Factory. With a constructor reference such as
   * AddCardActivityFactory::new, every get() creates a new factory object.
   */
  private static Provider<AndroidInjector.Factory<?>> factory(Provider<? extends AndroidInjector.Factory<?>> provider) {
    return (Provider<AndroidInjector.Factory<?>>) provider;
  }

  /** The factory of a fragment type that has no subcomponent interface: each create hands out the injector. */
  private static <T> Provider<AndroidInjector.Factory<?>> factoryOf(AndroidInjector<T> injector) {
    // The lambda ignores the fragment passed to create and returns the injector captured when the
    // map was built. Every fragment of that type under one dispatcher is therefore injected by the
    // same lambda object, yet each injection still builds its own presenter.
    AndroidInjector.Factory<T> factory = instance -> injector;
    // Unlike the constructor-reference entries, which create a new factory on every lookup, this
    // provider returns the same factory on every get(). That factory holds nothing except the
    // captured injector.
    return () -> factory;
  }

  /**
   * Rebuilt on every call, which happens once per inject(Base). The presize of 31 matches the 31
   * entries. Worked path: injecting a FlightActivity looks up FlightActivity.class and calls get()
   * on FlightActivityFactory::new for a fresh factory. create then rejects a null activity and
   * returns a FlightActivitySubcomponentImpl, whose inject sets the activity's fragment
   * dispatcher.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfActivityFactory() {
    // Keys are exact classes because Dagger's DispatchingAndroidInjector looks up the instance's
    // runtime class. A subclass of one of these activities therefore finds no entry, and injecting
    // it throws IllegalArgumentException. TosanActivity is the only entry served by a
    // BuilderProvider built with this component rather than by a constructor reference.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(31)
        .put(AddCardActivity.class, factory(AddCardActivityFactory::new))
        .put(AddCreditActivity.class, factory(AddCreditActivityFactory::new))
        .put(AddNumberActivity.class, factory(AddNumberActivityFactory::new))
        .put(AddShebaActivity.class, factory(AddShebaActivityFactory::new))
        .put(AddUserIdActivity.class, factory(AddUserIdActivityFactory::new))
        .put(AuthActivity.class, factory(AuthActivityFactory::new))
        .put(AuthorizeActivity.class, factory(AuthorizeActivityFactory::new))
        .put(CardsListActivity.class, factory(CardsListActivityFactory::new))
        .put(ChangePasswordActivity.class, factory(ChangePasswordActivityFactory::new))
        .put(CharityActivity.class, factory(CharityActivityFactory::new))
        .put(CitiesListActivity.class, factory(CitiesListActivityFactory::new))
        .put(CrispActivity.class, factory(CrispActivityFactory::new))
        .put(CurrentInsuranceActivity.class, factory(CurrentInsuranceActivityFactory::new))
        .put(DanaActivity.class, factory(DanaActivityFactory::new))
        .put(DisastersActivity.class, factory(DisastersActivityFactory::new))
        .put(EditUserInfoActivity.class, factory(EditUserInfoActivityFactory::new))
        .put(FlightActivity.class, factory(FlightActivityFactory::new))
        .put(HealthyActivity.class, factory(HealthyActivityFactory::new))
        .put(MainActivity.class, factory(MainActivityFactory::new))
        .put(MobileNetAndChargeActivity.class, factory(MobileNetAndChargeActivityFactory::new))
        .put(MoneyTransferActivity.class, factory(MoneyTransferActivityFactory::new))
        .put(NumbersActivity.class, factory(NumbersActivityFactory::new))
        .put(PayingTheBillActivity.class, factory(PayingTheBillActivityFactory::new))
        .put(PersonalActivity.class, factory(PersonalActivityFactory::new))
        .put(ShortcutsActivity.class, factory(ShortcutsActivityFactory::new))
        .put(SplashActivity.class, factory(SplashActivityFactory::new))
        .put(SubcategoriesActivity.class, factory(SubcategoriesActivityFactory::new))
        .put(TosanActivity.class, factory(new BuilderProvider(this)))
        .put(VehicleActivity.class, factory(VehicleActivityFactory::new))
        .put(WalletActivity.class, factory(WalletActivityFactory::new))
        .put(WithdrawalActivity.class, factory(WithdrawalActivityFactory::new))
        .build();
  }

  /**
   * Holds three service entries with a presize of 3 and, like the activity map, is rebuilt on each
   * inject(Base). StackWidgetOriginCardService is served by a SecondBuilderProvider built with
   * this component. The other two use constructor references that create a new factory per lookup.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfServiceFactory() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
        .put(StackWidgetDestCardService.class, factory(StackWidgetDestCardServiceFactory::new))
        .put(StackWidgetOriginCardService.class, factory(new SecondBuilderProvider(this)))
        .put(WidgetQuickAccessService.class, factory(WidgetQuickAccessServiceFactory::new))
        .build();
  }

  /**
   * Rebuilt whenever an activity subcomponent asks for a fragment dispatcher, so each injected
   * activity gets its own map, its own dispatcher and its own three module objects below. The
   * presize of 38 matches the entries: 21 are backed by subcomponent factory classes and 17 by
   * factoryOf lambdas.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFragmentFactory() {
    // Shared by the SearchFragment, FlightResultFragment and PassengersInformationFragment entries
    // of this one map. Every injection of those fragments under the same activity passes this
    // single module object to its provide method.
    FlightPresenterModule flightPresenterModule = new FlightPresenterModule();
    // Likewise shared by the DanaEntranceFragment, DanaDetailFragment and DanaIntroductionFragment
    // entries of this map.
    DanaPresenterModule danaPresenterModule = new DanaPresenterModule();
    // Shared by the seven vehicle fragment entries. The personal, healthy and disasters entries
    // instead create a new module object inside their lambdas on every injection.
    VehiclePresenterFactory vehiclePresenterFactory = new VehiclePresenterFactory();
    // Each factoryOf lambda runs on every injection of a fragment of its type and builds a new
    // presenter from getDataManager, getSchedulerProvider and getCompositeDisposable; the module
    // method then decides what is stored. The lambdas assign instance.presenter directly, so those
    // fields must be public, because the fragments live in other packages. For example, injecting
    // a DanaDetailFragment constructs a DanaDetailPresenter2 and stores the result of
    // provideDanaPresenter.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(38)
        .put(BillServiceFragment.class, factory(BillServiceFragmentFactory::new))
        .put(CharityTabFragment.class, factory(CharityTabFragmentFactory::new))
        .put(CreditFragment.class, factory(CreditFragmentFactory::new))
        .put(DebitCardListFragment.class, factory(DebitCardListFragmentFactory::new))
        .put(ChargeFragment.class, factory(ChargeFragmentFactory::new))
        .put(EvratoFragment.class, factory(EvratoFragmentFactory::new))
        .put(PhoneBillFragment.class, factory(PhoneBillFragmentFactory::new))
        .put(LoginFragment.class, factory(LoginFragmentFactory::new))
        .put(MessagesFragment.class, factory(MessagesFragmentFactory::new))
        .put(MoneyTransferFragment.class, factory(MoneyTransferFragmentFactory::new))
        .put(OthersFragment.class, factory(OthersFragmentFactory::new))
        .put(PasswordFragment.class, factory(PasswordFragmentFactory::new))
        .put(PhoneFragment.class, factory(PhoneFragmentFactory::new))
        .put(PurchaseFragment.class, factory(PurchaseFragmentFactory::new))
        .put(ShebaListFragment.class, factory(ShebaListFragmentFactory::new))
        .put(SignUpFragment.class, factory(SignUpFragmentFactory::new))
        .put(TabbedFragment.class, factory(TabbedFragmentFactory::new))
        .put(TosanInfoFragment.class, factory(TosanInfoFragmentFactory::new))
        .put(TosanVerificationFragment.class, factory(TosanVerificationFragmentFactory::new))
        .put(TransactionsFragment.class, factory(TransactionsFragmentFactory::new))
        .put(UserIdsFragment.class, factory(UserIdsFragmentFactory::new))
        .put(PhoneAuthFragment.class, factoryOf((PhoneAuthFragment instance) -> instance.presenter =
            new PhonePresenterFactory().wrap(new PhoneAuthPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(DanaEntranceFragment.class, factoryOf((DanaEntranceFragment instance) -> instance.presenter =
            danaPresenterModule.provideCarPresenter(new DanaEntrancePresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(DanaDetailFragment.class, factoryOf((DanaDetailFragment instance) -> instance.presenter =
            danaPresenterModule.provideDanaPresenter(new DanaDetailPresenter2<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(DanaIntroductionFragment.class, factoryOf((DanaIntroductionFragment instance) -> instance.presenter =
            danaPresenterModule.provideDetailPresenter(new DanaIntroductionPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(VehicleBodyDetailFragment.class, factoryOf((VehicleBodyDetailFragment instance) -> instance.presenter =
            vehiclePresenterFactory.provideVehiclePresenter(new CarModelPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(VehicleBodyResultFragment.class, factoryOf((VehicleBodyResultFragment instance) -> instance.presenter =
            vehiclePresenterFactory.provideVehicleBodyPresenter(new BodyResultPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(VehicleIntroductionFragment.class, factoryOf((VehicleIntroductionFragment instance) -> instance.presenter =
            vehiclePresenterFactory.provideVehicleIntroductionPresenter(new IntroductionPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(VehicleDetailFragment.class, factoryOf((VehicleDetailFragment instance) -> instance.presenter =
            vehiclePresenterFactory.provideVehicleCoverPresenter(new VehicleDetailPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(VehicleDocumentFragment.class, factoryOf((VehicleDocumentFragment instance) -> instance.presenter =
            vehiclePresenterFactory.provideVehicleDocumentPresenter(new VehicleDocumentPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(VehiclePreviewFragment.class, factoryOf((VehiclePreviewFragment instance) -> instance.presenter =
            vehiclePresenterFactory.provideVehicleSummaryPresenter(new VehiclePreviewPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(VehicleResultFragment.class, factoryOf((VehicleResultFragment instance) -> instance.presenter =
            vehiclePresenterFactory.provideVehicleResultPresenter(new VehicleResultPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(PersonalIntroductionFragment.class, factoryOf((PersonalIntroductionFragment instance) -> instance.presenter =
            new PersonalPresenterFactory().providePresenter(new PersonalBasePresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(HealthyIntroductionFragment.class, factoryOf((HealthyIntroductionFragment instance) -> instance.presenter =
            new HealthyPresenterModule().providePresenter(new HealthyPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(DisastersIntroductionFragment.class, factoryOf((DisastersIntroductionFragment instance) -> instance.presenter =
            new DisastersModule().providePresenter(new DisastersPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(SearchFragment.class, factoryOf((SearchFragment instance) -> instance.presenter =
            FlightModule_ProvideFactory.proxyProvideFlight(flightPresenterModule, new SwapCitiesPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(FlightResultFragment.class, factoryOf((FlightResultFragment instance) -> instance.presenter =
            FlightFragmentModule_ProvideFactory.proxyProvideFlightFragment(flightPresenterModule, new InsurancePricePresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .put(PassengersInformationFragment.class, factoryOf((PassengersInformationFragment instance) -> instance.presenter =
            PassengersModule_ProvideFactory.proxyProvideFlightSecond(flightPresenterModule, new PassengersPresenter2<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()))))
        .build();
  }

  /**
   * Combines the activity map with an empty map for the string-keyed bindings that
   * DispatchingAndroidInjector also accepts, so lookup depends only on the class entries. An
   * activity class absent from them makes inject throw rather than silently skip.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfActivityFactory(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Built the same way over the three-entry service map, and likewise rebuilt on each call.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfServiceFactory(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Called from 25 of the 31 activity subcomponents, each call building a fresh fragment map and
   * dispatcher. CitiesListActivity, CrispActivity, CurrentInsuranceActivity,
   * MoneyTransferActivity, SplashActivity and WalletActivity receive no fragment dispatcher from
   * this component.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFragmentFactory(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Hands the Base object one activity dispatcher and one service dispatcher, each built from a
   * fresh map. Fragments are not dispatched at this level; they reach their factories only through
   * the dispatcher an activity receives from its own subcomponent.
   */
  @Override
  public void inject(Base base) {
    // The two calls share nothing: each builds its own map and dispatcher, so the order between
    // them has no effect inside this component.
    BaseMembersInjector.injectActivities(base, getDispatchingAndroidInjectorOfActivity());
    BaseMembersInjector.injectServices(base, getDispatchingAndroidInjectorOfService());
  }

  /**
   * Every factory below follows this shape: create only checks that the instance is not null and
   * returns a new, fieldless subcomponent. The instance itself is not kept; all real work happens
   * later in inject.
   */
  private final class AddCardActivityFactory implements AddCardActivitySubcomponent.Factory {
    @Override
    public AddCardActivitySubcomponent create(AddCardActivity arg0) {
      // Preconditions.checkNotNull throws NullPointerException for a null activity, so a null
      // never reaches the subcomponent.
      Preconditions.checkNotNull(arg0);
      // The subcomponent is an inner class, so it reaches getDataManager and the other getters
      // through the enclosing component instance. This is how every inject below obtains its
      // dependencies without fields of its own.
      return new AddCardActivitySubcomponentImpl();
    }
  }

  /**
   * Each inject builds a new AddCardPresenter from the shared data sources and lets
   * proxyProvideAddCardPresenter, with a fresh AddCardModule, decide what the activity holds.
   * Injecting the same activity twice gives it a second, separate presenter and dispatcher.
   */
  private final class AddCardActivitySubcomponentImpl implements AddCardActivitySubcomponent {
    @Override
    public void inject(AddCardActivity instance) {
      AddCardActivity_MembersInjector.injectPresenter(instance, AddCardPresenterModule_ProvideFactory.proxyProvideAddCardPresenter(
          new AddCardModule(), new AddCardPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
      // Each AddCardActivity gets its own dispatcher, so presenters built for its fragments are
      // never shared with fragments of another activity.
      AddCardActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class AddCreditActivityFactory implements AddCreditActivitySubcomponent.Factory {
    @Override
    public AddCreditActivitySubcomponent create(AddCreditActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddCreditActivitySubcomponentImpl();
    }
  }

  /**
   * The activity's tabs injector receives what provideAddCreditHolder returns for a new
   * AddCreditModule and a new AddCreditBasePresenter. The fragment dispatcher is set second, from
   * a freshly built 38-entry map.
   */
  private final class AddCreditActivitySubcomponentImpl implements AddCreditActivitySubcomponent {
    @Override
    public void inject(AddCreditActivity instance) {
      AddCreditActivityInjector.injectTabsInjector(instance, AddCreditModuleProvider.provideAddCreditHolder(
          new AddCreditModule(), new AddCreditBasePresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
      AddCreditActivityInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class AddNumberActivityFactory implements AddNumberActivitySubcomponent.Factory {
    @Override
    public AddNumberActivitySubcomponent create(AddNumberActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddNumberActivitySubcomponentImpl();
    }
  }

  /**
   * Here the fragment dispatcher is injected before the presenter. The presenter is a new
   * FavoriteNumberPresenter passed with a new FavoriteNumberPresenterModule to provideAddNumber,
   * and the activity keeps that method's result.
   */
  private final class AddNumberActivitySubcomponentImpl implements AddNumberActivitySubcomponent {
    @Override
    public void inject(AddNumberActivity instance) {
      AddNumberActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AddNumberActivity_MembersInjector.injectPresenter(instance, AddNumberModule_ProvideFactory.provideAddNumber(
          new FavoriteNumberPresenterModule(), new FavoriteNumberPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class AddShebaActivityFactory implements AddShebaActivitySubcomponent.Factory {
    @Override
    public AddShebaActivitySubcomponent create(AddShebaActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddShebaActivitySubcomponentImpl();
    }
  }

  /**
   * The add-sheba supplier is what proxyProvideShebaFragment returns for a new
   * SavePresenterProvider and a new SaveShebaPresenterImpl. The activity's dispatcher is then
   * built from the same fragment map every other activity gets, including the ShebaListFragment
   * entry.
   */
  private final class AddShebaActivitySubcomponentImpl implements AddShebaActivitySubcomponent {
    @Override
    public void inject(AddShebaActivity instance) {
      AddShebaActivity_MembersInjector.injectAddShebaSupplier(instance, ShebaFragmentModule_ProvideFactory.proxyProvideShebaFragment(
          new SavePresenterProvider(), new SaveShebaPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
      AddShebaActivity_MembersInjector.injectAddShebaFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class AddUserIdActivityFactory implements AddUserIdActivitySubcomponent.Factory {
    @Override
    public AddUserIdActivitySubcomponent create(AddUserIdActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddUserIdActivitySubcomponentImpl();
    }
  }

  /**
   * The dispatcher is set first, then the presenter from provideUserId over a new AddIdModule and
   * a new AddIdPresenterImpl; nothing is carried over between injections.
   */
  private final class AddUserIdActivitySubcomponentImpl implements AddUserIdActivitySubcomponent {
    @Override
    public void inject(AddUserIdActivity instance) {
      AddUserIdActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AddUserIdActivity_MembersInjector.injectPresenter(instance, UserIdModule_ProvideFactory.provideUserId(
          new AddIdModule(), new AddIdPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class AuthActivityFactory implements AuthActivitySubcomponent.Factory {
    @Override
    public AuthActivitySubcomponent create(AuthActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AuthActivitySubcomponentImpl();
    }
  }

  /**
   * AuthActivity gets no presenter from this component, only the fragment dispatcher. Presenters
   * for the login, password, phone, sign-up and phone-auth fragments are built by their own
   * entries in the fragment map when those fragments are injected.
   */
  private final class AuthActivitySubcomponentImpl implements AuthActivitySubcomponent {
    @Override
    public void inject(AuthActivity instance) {
      AuthActivityMembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class AuthorizeActivityFactory implements AuthorizeActivitySubcomponent.Factory {
    @Override
    public AuthorizeActivitySubcomponent create(AuthorizeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AuthorizeActivitySubcomponentImpl();
    }
  }

  /**
   * Has the same two-step shape as AddCreditActivity: a tabs injector value from
   * provideAuthorizeHolder over a new AuthorizeModule and a new AuthorizePresenter, then a fresh
   * fragment dispatcher.
   */
  private final class AuthorizeActivitySubcomponentImpl implements AuthorizeActivitySubcomponent {
    @Override
    public void inject(AuthorizeActivity instance) {
      AuthorizeActivityInjector.injectTabsInjector(instance, AuthorizeModuleProvider.provideAuthorizeHolder(
          new AuthorizeModule(), new AuthorizePresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
      AuthorizeActivityInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class CardsListActivityFactory implements CardsListActivitySubcomponent.Factory {
    @Override
    public CardsListActivitySubcomponent create(CardsListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CardsListActivitySubcomponentImpl();
    }
  }

  /**
   * Only the fragment dispatcher is injected, through the CardsList-specific setter. A
   * DebitCardListFragment injected through it gets a DebitCardListPresenterImpl from its own map
   * entry.
   */
  private final class CardsListActivitySubcomponentImpl implements CardsListActivitySubcomponent {
    @Override
    public void inject(CardsListActivity instance) {
      CardsListActivity_MembersInjector.injectCardsListFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class ChangePasswordActivityFactory implements ChangePasswordActivitySubcomponent.Factory {
    @Override
    public ChangePasswordActivitySubcomponent create(ChangePasswordActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChangePasswordActivitySubcomponentImpl();
    }
  }

  /**
   * The tabs injector value is the result of provideChangePasswordHolder for a new
   * TransferPresenterProvider and a new ChangePasswordPresenter; the fragment dispatcher follows.
   */
  private final class ChangePasswordActivitySubcomponentImpl implements ChangePasswordActivitySubcomponent {
    @Override
    public void inject(ChangePasswordActivity instance) {
      ChangePasswordActivityInjector.injectTabsInjector(instance, ChangePasswordModuleProvider.provideChangePasswordHolder(
          new TransferPresenterProvider(), new ChangePasswordPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
      ChangePasswordActivityInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class CharityActivityFactory implements CharityActivitySubcomponent.Factory {
    @Override
    public CharityActivitySubcomponent create(CharityActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CharityActivitySubcomponentImpl();
    }
  }

  /**
   * The fragment dispatcher is set first, then the charity supplier. That supplier is what
   * proxyProvideCharity returns for a new PresenterWrapper and a new FlightSearchPresenter built
   * from the shared data sources.
   */
  private final class CharityActivitySubcomponentImpl implements CharityActivitySubcomponent {
    @Override
    public void inject(CharityActivity instance) {
      CharityActivity_MembersInjector.injectCharityFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CharityActivity_MembersInjector.injectCharitySupplier(instance, CharityModule_ProvideFactory.proxyProvideCharity(
          new PresenterWrapper(), new FlightSearchPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class CitiesListActivityFactory implements CitiesListActivitySubcomponent.Factory {
    @Override
    public CitiesListActivitySubcomponent create(CitiesListActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CitiesListActivitySubcomponentImpl();
    }
  }

  /**
   * No module or wrapper is involved: a new CitiesPresenter goes straight into the public
   * mPresenter field. No fragment dispatcher is set for this activity.
   */
  private final class CitiesListActivitySubcomponentImpl implements CitiesListActivitySubcomponent {
    @Override
    public void inject(CitiesListActivity instance) {
      instance.mPresenter = new CitiesPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable());
    }
  }

  private final class CrispActivityFactory implements CrispActivitySubcomponent.Factory {
    @Override
    public CrispActivitySubcomponent create(CrispActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CrispActivitySubcomponentImpl();
    }
  }

  /**
   * Only the crisp field is injected, with the result of provideCrispHolder for a new
   * DevicePresenterFactory and a new DevicePresenter; no fragment dispatcher is built.
   */
  private final class CrispActivitySubcomponentImpl implements CrispActivitySubcomponent {
    @Override
    public void inject(CrispActivity instance) {
      CrispActivityInjector.injectCrispField(instance, CrispModuleProvider.provideCrispHolder(
          new DevicePresenterFactory(), new DevicePresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class CurrentInsuranceActivityFactory implements CurrentInsuranceActivitySubcomponent.Factory {
    @Override
    public CurrentInsuranceActivitySubcomponent create(CurrentInsuranceActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CurrentInsuranceActivitySubcomponentImpl();
    }
  }

  /**
   * As with CitiesListActivity, the presenter is assigned directly to mPresenter. Here it first
   * passes through a fresh CurrentInsurancesPresenterFactory wrapping a new
   * CurrentInsurancesPresenterImpl, and no fragment dispatcher is set.
   */
  private final class CurrentInsuranceActivitySubcomponentImpl implements CurrentInsuranceActivitySubcomponent {
    @Override
    public void inject(CurrentInsuranceActivity instance) {
      instance.mPresenter = new CurrentInsurancesPresenterFactory().providePresenter(
          new CurrentInsurancesPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()));
    }
  }

  private final class DanaActivityFactory implements DanaActivitySubcomponent.Factory {
    @Override
    public DanaActivitySubcomponent create(DanaActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DanaActivitySubcomponentImpl();
    }
  }

  /**
   * Only the public fragmentDispatchingAndroidInjector field is filled, by direct assignment. The
   * Dana entrance, detail and introduction fragments injected through it share that dispatcher's
   * single DanaPresenterModule.
   */
  private final class DanaActivitySubcomponentImpl implements DanaActivitySubcomponent {
    @Override
    public void inject(DanaActivity instance) {
      instance.fragmentDispatchingAndroidInjector = getDispatchingAndroidInjectorOfFragment();
    }
  }

  private final class DisastersActivityFactory implements DisastersActivitySubcomponent.Factory {
    @Override
    public DisastersActivitySubcomponent create(DisastersActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DisastersActivitySubcomponentImpl();
    }
  }

  /**
   * A fresh fragment dispatcher is assigned and nothing else. Each DisastersIntroductionFragment
   * injected through it creates a new DisastersModule and a new DisastersPresenterImpl.
   */
  private final class DisastersActivitySubcomponentImpl implements DisastersActivitySubcomponent {
    @Override
    public void inject(DisastersActivity instance) {
      instance.fragmentDispatchingAndroidInjector = getDispatchingAndroidInjectorOfFragment();
    }
  }

  private final class EditUserInfoActivityFactory implements EditUserInfoActivitySubcomponent.Factory {
    @Override
    public EditUserInfoActivitySubcomponent create(EditUserInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditUserInfoActivitySubcomponentImpl();
    }
  }

  /**
   * The tabs injector value comes from provideEditUserHolder over a new EditFullnameModule and a
   * new EditFullnamePresenter, followed by the fragment dispatcher.
   */
  private final class EditUserInfoActivitySubcomponentImpl implements EditUserInfoActivitySubcomponent {
    @Override
    public void inject(EditUserInfoActivity instance) {
      EditUserInfoActivityInjector.injectTabsInjector(instance, EditUserModuleProvider.provideEditUserHolder(
          new EditFullnameModule(), new EditFullnamePresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
      EditUserInfoActivityInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class FlightActivityFactory implements FlightActivitySubcomponent.Factory {
    @Override
    public FlightActivitySubcomponent create(FlightActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FlightActivitySubcomponentImpl();
    }
  }

  /**
   * Only the fragment dispatcher is set. The search, result and passenger-information fragments
   * injected through it each get a new presenter, but all pass the dispatcher's one
   * FlightPresenterModule to their provide methods.
   */
  private final class FlightActivitySubcomponentImpl implements FlightActivitySubcomponent {
    @Override
    public void inject(FlightActivity instance) {
      FlightActivity_MembersInjector.injectFlightFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class HealthyActivityFactory implements HealthyActivitySubcomponent.Factory {
    @Override
    public HealthyActivitySubcomponent create(HealthyActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new HealthyActivitySubcomponentImpl();
    }
  }

  /**
   * The fragment dispatcher is set by direct field assignment. Each HealthyIntroductionFragment
   * injected under it builds a new HealthyPresenterModule and a new HealthyPresenterImpl.
   */
  private final class HealthyActivitySubcomponentImpl implements HealthyActivitySubcomponent {
    @Override
    public void inject(HealthyActivity instance) {
      instance.fragmentDispatchingAndroidInjector = getDispatchingAndroidInjectorOfFragment();
    }
  }

  private final class MainActivityFactory implements MainActivitySubcomponent.Factory {
    @Override
    public MainActivitySubcomponent create(MainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl();
    }
  }

  /**
   * Sets both public fields directly: first mPresenter from a new MainPresenterModule wrapping a
   * new MainPresenterImpl, then a fresh fragment dispatcher.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    @Override
    public void inject(MainActivity instance) {
      instance.mPresenter = new MainPresenterModule().providePresenter(
          new MainPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable()));
      instance.fragmentDispatchingAndroidInjector = getDispatchingAndroidInjectorOfFragment();
    }
  }

  private final class MobileNetAndChargeActivityFactory implements MobileNetAndChargeActivitySubcomponent.Factory {
    @Override
    public MobileNetAndChargeActivitySubcomponent create(MobileNetAndChargeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MobileNetAndChargeActivitySubcomponentImpl();
    }
  }

  /**
   * Only the fragment dispatcher is set, through MobileNetAndChargeActivityMembersInjector; the
   * activity receives no presenter here.
   */
  private final class MobileNetAndChargeActivitySubcomponentImpl implements MobileNetAndChargeActivitySubcomponent {
    @Override
    public void inject(MobileNetAndChargeActivity instance) {
      MobileNetAndChargeActivityMembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class MoneyTransferActivityFactory implements MoneyTransferActivitySubcomponent.Factory {
    @Override
    public MoneyTransferActivitySubcomponent create(MoneyTransferActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MoneyTransferActivitySubcomponentImpl();
    }
  }

  /**
   * The single value injected through injectDispatchingInjector is the result of
   * MoneyTransferModule.providePresenter for a new MoneyTransferPresenter. This component builds
   * no fragment dispatcher for the activity.
   */
  private final class MoneyTransferActivitySubcomponentImpl implements MoneyTransferActivitySubcomponent {
    @Override
    public void inject(MoneyTransferActivity instance) {
      MoneyTransferActivityMembersInjector.injectDispatchingInjector(instance, new MoneyTransferModule().providePresenter(
          new MoneyTransferPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class NumbersActivityFactory implements NumbersActivitySubcomponent.Factory {
    @Override
    public NumbersActivitySubcomponent create(NumbersActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NumbersActivitySubcomponentImpl();
    }
  }

  /**
   * The dispatcher is set first, then the presenter: the result of provideExtraHolder for a new
   * FavoriteListModule and a new AddNumberPresenter.
   */
  private final class NumbersActivitySubcomponentImpl implements NumbersActivitySubcomponent {
    @Override
    public void inject(NumbersActivity instance) {
      NumbersActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      NumbersActivity_MembersInjector.injectPresenter(instance, ExtraModuleProvider.provideExtraHolder(
          new FavoriteListModule(), new AddNumberPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class PayingTheBillActivityFactory implements PayingTheBillActivitySubcomponent.Factory {
    @Override
    public PayingTheBillActivitySubcomponent create(PayingTheBillActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PayingTheBillActivitySubcomponentImpl();
    }
  }

  /**
   * Only the fragment dispatcher is set, through PayingTheBillActivity_MembersInjector.
   */
  private final class PayingTheBillActivitySubcomponentImpl implements PayingTheBillActivitySubcomponent {
    @Override
    public void inject(PayingTheBillActivity instance) {
      PayingTheBillActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  private final class PersonalActivityFactory implements PersonalActivitySubcomponent.Factory {
    @Override
    public PersonalActivitySubcomponent create(PersonalActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PersonalActivitySubcomponentImpl();
    }
  }

  /**
   * The fragment dispatcher is set by direct assignment. Each PersonalIntroductionFragment
   * injected under it builds a new PersonalPresenterFactory and a new PersonalBasePresenter.
   */
  private final class PersonalActivitySubcomponentImpl implements PersonalActivitySubcomponent {
    @Override
    public void inject(PersonalActivity instance) {
      instance.fragmentDispatchingAndroidInjector = getDispatchingAndroidInjectorOfFragment();
    }
  }

  private final class ShortcutsActivityFactory implements ShortcutsActivitySubcomponent.Factory {
    @Override
    public ShortcutsActivitySubcomponent create(ShortcutsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ShortcutsActivitySubcomponentImpl();
    }
  }

  /**
   * The dispatcher is set first, then the result of provideShortcuts for a new ShortcutsModule and
   * a new ShortcutsPresenterImpl as the presenter.
   */
  private final class ShortcutsActivitySubcomponentImpl implements ShortcutsActivitySubcomponent {
    @Override
    public void inject(ShortcutsActivity instance) {
      ShortcutsActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ShortcutsActivity_MembersInjector.injectPresenter(instance, ShortcutsModule_ProvideFactory.provideShortcuts(
          new ShortcutsModule(), new ShortcutsPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class SplashActivityFactory implements SplashActivitySubcomponent.Factory {
    @Override
    public SplashActivitySubcomponent create(SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashActivitySubcomponentImpl();
    }
  }

  /**
   * Only a presenter is set: the result of provideSplash for a new SplashModule and a new
   * SplashPresenterImpl. The splash activity gets no fragment dispatcher.
   */
  private final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    @Override
    public void inject(SplashActivity instance) {
      SplashActivity_MembersInjector.injectPresenter(instance, SplashModule_ProvideFactory.provideSplash(
          new SplashModule(), new SplashPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class StackWidgetDestCardServiceFactory implements StackWidgetDestCardServiceSubcomponent.Factory {
    @Override
    public StackWidgetDestCardServiceSubcomponent create(StackWidgetDestCardService arg0) {
      Preconditions.checkNotNull(arg0);
      return new StackWidgetDestCardServiceSubcomponentImpl();
    }
  }

  /**
   * Services get no presenter. The service receives one DataManager directly through
   * injectRemoteConfig, built over the same cached ApiService, PreferenceHelper and CardStore
   * providers as every presenter's DataManager.
   */
  private final class StackWidgetDestCardServiceSubcomponentImpl implements StackWidgetDestCardServiceSubcomponent {
    @Override
    public void inject(StackWidgetDestCardService instance) {
      StackWidgetDestCardServiceMembersInjector.injectRemoteConfig(instance, getDataManager());
    }
  }

  /**
   * Not private, unlike most factories here, so other classes in this package that hold an
   * instance of this component can create it. Otherwise it makes the same null check and returns
   * the same kind of stateless subcomponent.
   */
  final class StackWidgetFactory implements StackWidgetOriginCardServiceSubcomponent.Factory {
    @Override
    public StackWidgetOriginCardServiceSubcomponent create(StackWidgetOriginCardService arg0) {
      Preconditions.checkNotNull(arg0);
      return new StackWidgetOriginCardServiceSubcomponentImpl();
    }
  }

  /**
   * Behaves like the destination-card service: a single DataManager is handed to
   * injectRemoteConfig on each inject.
   */
  private final class StackWidgetOriginCardServiceSubcomponentImpl implements StackWidgetOriginCardServiceSubcomponent {
    @Override
    public void inject(StackWidgetOriginCardService instance) {
      StackWidgetOriginCardServiceMembersInjector.injectRemoteConfig(instance, getDataManager());
    }
  }

  private final class SubcategoriesActivityFactory implements SubcategoriesActivitySubcomponent.Factory {
    @Override
    public SubcategoriesActivitySubcomponent create(SubcategoriesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SubcategoriesActivitySubcomponentImpl();
    }
  }

  /**
   * The dispatcher is set first, then the presenter: the result of provideSubcategories for a new
   * SubcategoriesModule and a new SubcategoriesListSource.
   */
  private final class SubcategoriesActivitySubcomponentImpl implements SubcategoriesActivitySubcomponent {
    @Override
    public void inject(SubcategoriesActivity instance) {
      SubcategoriesActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SubcategoriesActivity_MembersInjector.injectPresenter(instance, SubcategoriesModule_ProvideFactory.provideSubcategories(
          new SubcategoriesModule(), new SubcategoriesListSource<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  /**
   * Not private, so other classes in this package that hold an instance of this component can
   * create it; create still rejects a null activity.
   */
  final class TosanActivityFactory implements TosanActivitySubcomponent.Factory {
    @Override
    public TosanActivitySubcomponent create(TosanActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TosanActivitySubcomponentImpl();
    }
  }

  /**
   * The fragment dispatcher is set by direct assignment. TosanInfoFragment and
   * TosanVerificationFragment injected through it each build their own TosanModule.
   */
  private final class TosanActivitySubcomponentImpl implements TosanActivitySubcomponent {
    @Override
    public void inject(TosanActivity instance) {
      instance.fragmentDispatchingAndroidInjector = getDispatchingAndroidInjectorOfFragment();
    }
  }

  private final class VehicleActivityFactory implements VehicleActivitySubcomponent.Factory {
    @Override
    public VehicleActivitySubcomponent create(VehicleActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new VehicleActivitySubcomponentImpl();
    }
  }

  /**
   * The fragment dispatcher is set by direct assignment. All seven vehicle fragment entries under
   * it pass the dispatcher's one VehiclePresenterFactory to their provide methods, while each
   * builds its own presenter.
   */
  private final class VehicleActivitySubcomponentImpl implements VehicleActivitySubcomponent {
    @Override
    public void inject(VehicleActivity instance) {
      instance.fragmentDispatchingAndroidInjector = getDispatchingAndroidInjectorOfFragment();
    }
  }

  private final class WalletActivityFactory implements WalletActivitySubcomponent.Factory {
    @Override
    public WalletActivitySubcomponent create(WalletActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new WalletActivitySubcomponentImpl();
    }
  }

  /**
   * Only the tabs injector is set, from provideWalletHolder over a new WalletPresenterProvider and
   * a new HistoryPresenter; no fragment dispatcher is built.
   */
  private final class WalletActivitySubcomponentImpl implements WalletActivitySubcomponent {
    @Override
    public void inject(WalletActivity instance) {
      WalletActivityInjector.injectTabsInjector(instance, WalletFragmentModuleProvider.provideWalletHolder(
          new WalletPresenterProvider(), new HistoryPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class WidgetQuickAccessServiceFactory implements WidgetQuickAccessServiceSubcomponent.Factory {
    @Override
    public WidgetQuickAccessServiceSubcomponent create(WidgetQuickAccessService arg0) {
      Preconditions.checkNotNull(arg0);
      return new WidgetQuickAccessServiceSubcomponentImpl();
    }
  }

  /**
   * Works like the card widget services: one DataManager is passed through injectRemoteConfig.
   */
  private final class WidgetQuickAccessServiceSubcomponentImpl implements WidgetQuickAccessServiceSubcomponent {
    @Override
    public void inject(WidgetQuickAccessService instance) {
      WidgetQuickAccessServiceMembersInjector.injectRemoteConfig(instance, getDataManager());
    }
  }

  private final class WithdrawalActivityFactory implements WithdrawalActivitySubcomponent.Factory {
    @Override
    public WithdrawalActivitySubcomponent create(WithdrawalActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new WithdrawalActivitySubcomponentImpl();
    }
  }

  /**
   * The tabs injector value comes from provideWithdrawalViewHolder over a new
   * WithdrawalPresenterProvider and a new WithdrawalPresenter, followed by a fresh fragment
   * dispatcher.
   */
  private final class WithdrawalActivitySubcomponentImpl implements WithdrawalActivitySubcomponent {
    @Override
    public void inject(WithdrawalActivity instance) {
      WithdrawalViewActivityInjector.injectTabsInjector(instance, WithdrawalViewModuleProvider.provideWithdrawalViewHolder(
          new WithdrawalPresenterProvider(), new WithdrawalPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
      WithdrawalViewActivityInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    }
  }

  /**
   * The fragment factories from here on implement nested Builder or Factory types but expose the
   * same create(fragment). Each does the same null check and returns a stateless subcomponent.
   * Because the map entry is a constructor reference, every fragment lookup makes a new factory
   * object.
   */
  private final class BillServiceFragmentFactory implements SecondSubcomponent.Builder {
    @Override
    public SecondSubcomponent create(BillServiceFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BillServiceFragmentSubcomponentImpl();
    }
  }

  /**
   * Each BillServiceFragment injection builds a new BillPresenterModule and a new
   * BillPresenterImpl and stores the result of proxyProvideSecond through injectSecondField.
   */
  private final class BillServiceFragmentSubcomponentImpl implements SecondSubcomponent {
    @Override
    public void inject(BillServiceFragment instance) {
      SecondActivity_MembersInjector.injectSecondField(instance, SecondModule_ProvideFactory.proxyProvideSecond(
          new BillPresenterModule(), new BillPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class CharityTabFragmentFactory implements CharitySubcomponent.Builder {
    @Override
    public CharitySubcomponent create(CharityTabFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CharityTabFragmentSubcomponentImpl();
    }
  }

  /**
   * Creates a new PaymentsPresenterWrapper and a new RecurringPaymentsPresenterImpl per injection;
   * the fragment keeps the result of proxyProvideCharityFragment through injectCharityField.
   */
  private final class CharityTabFragmentSubcomponentImpl implements CharitySubcomponent {
    @Override
    public void inject(CharityTabFragment instance) {
      CharityFragment_MembersInjector.injectCharityField(instance, CharityFragmentModule_ProvideFactory.proxyProvideCharityFragment(
          new PaymentsPresenterWrapper(), new RecurringPaymentsPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class CreditFragmentFactory implements WithdrawalComponent.Builder {
    @Override
    public WithdrawalComponent create(CreditFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CreditFragmentSubcomponentImpl();
    }
  }

  /**
   * A CreditFragment's presenter is the result of provideWithdrawalHolder for a new VerifyModule
   * and a new VerifyPresenter, set through WithdrawalActivityInjector.
   */
  private final class CreditFragmentSubcomponentImpl implements WithdrawalComponent {
    @Override
    public void inject(CreditFragment instance) {
      WithdrawalActivityInjector.injectPresenter(instance, WithdrawalModuleProvider.provideWithdrawalHolder(
          new VerifyModule(), new VerifyPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class DebitCardListFragmentFactory implements AddCardSubcomponent.Builder {
    @Override
    public AddCardSubcomponent create(DebitCardListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DebitCardListFragmentSubcomponentImpl();
    }
  }

  /**
   * Creates a new AddCardPresenterProvider and a new DebitCardListPresenterImpl on each injection;
   * the result of proxyProvideAddCard goes to injectAddCardField.
   */
  private final class DebitCardListFragmentSubcomponentImpl implements AddCardSubcomponent {
    @Override
    public void inject(DebitCardListFragment instance) {
      AddCardActivityModule_MembersInjector.injectAddCardField(instance, AddCardModule_ProvideFactory.proxyProvideAddCard(
          new AddCardPresenterProvider(), new DebitCardListPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class ChargeFragmentFactory implements BillSubcomponent.Builder {
    @Override
    public BillSubcomponent create(ChargeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChargeFragmentSubcomponentImpl();
    }
  }

  /**
   * The value passed to injectAdapter is the result of provideChargePresenter for a new
   * ChargeModule and a new ChargePresenter.
   */
  private final class ChargeFragmentSubcomponentImpl implements BillSubcomponent {
    @Override
    public void inject(ChargeFragment instance) {
      BillFragmentMembersInjector.injectAdapter(instance, BillProvidesModule_ProvideChargePresenterFactory.provideChargePresenter(
          new ChargeModule(), new ChargePresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class EvratoFragmentFactory implements EvratoComponent.Builder {
    @Override
    public EvratoComponent create(EvratoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EvratoFragmentSubcomponentImpl();
    }
  }

  /**
   * injectAdapter receives the result of provideEvrato for a new PresenterBinder and a new
   * EvratoPresenterImpl.
   */
  private final class EvratoFragmentSubcomponentImpl implements EvratoComponent {
    @Override
    public void inject(EvratoFragment instance) {
      ProviderMembersInjector.injectAdapter(instance, EvratoModule_ProvideFactory.provideEvrato(
          new PresenterBinder(), new EvratoPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class PhoneBillFragmentFactory implements MainSubcomponent.Builder {
    @Override
    public MainSubcomponent create(PhoneBillFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PhoneBillFragmentSubcomponentImpl();
    }
  }

  /**
   * injectMainField receives the result of proxyProvideMain for a new ScreenPresenterBinder and a
   * new PhoneBillPresenterImpl.
   */
  private final class PhoneBillFragmentSubcomponentImpl implements MainSubcomponent {
    @Override
    public void inject(PhoneBillFragment instance) {
      MainActivity_MembersInjector.injectMainField(instance, MainModule_ProvideFactory.proxyProvideMain(
          new ScreenPresenterBinder(), new PhoneBillPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class LoginFragmentFactory implements FragmentInjectorComponent.Factory {
    @Override
    public FragmentInjectorComponent create(LoginFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginFragmentSubcomponentImpl();
    }
  }

  /**
   * The fragment state field receives the result of provideFragmentInjector for a new
   * AuthPresenterModule and the imported app.auth.login.presenter.LoginPresenter.
   */
  private final class LoginFragmentSubcomponentImpl implements FragmentInjectorComponent {
    @Override
    public void inject(LoginFragment instance) {
      FragmentStateInjector.injectFragmentState(instance, FragmentInjectorFactory.provideFragmentInjector(
          new AuthPresenterModule(), new LoginPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class MessagesFragmentFactory implements CoreComponent.Builder {
    @Override
    public CoreComponent create(MessagesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MessagesFragmentSubcomponentImpl();
    }
  }

  /**
   * injectCoreField receives the result of provideAppDelegate for a new MessagesModule and a new
   * MessagesPresenterImpl.
   */
  private final class MessagesFragmentSubcomponentImpl implements CoreComponent {
    @Override
    public void inject(MessagesFragment instance) {
      CoreComponentInjector.injectCoreField(instance, AppModuleProvider.provideAppDelegate(
          new MessagesModule(), new MessagesPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class MoneyTransferFragmentFactory implements ChargeSubcomponent.Builder {
    @Override
    public ChargeSubcomponent create(MoneyTransferFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MoneyTransferFragmentSubcomponentImpl();
    }
  }

  /**
   * injectAdapter receives the result of provideChargeAdapter for a new ChargeProvidesModule and a
   * new MoneyTransferBasePresenter.
   */
  private final class MoneyTransferFragmentSubcomponentImpl implements ChargeSubcomponent {
    @Override
    public void inject(MoneyTransferFragment instance) {
      ChargeFragmentMembersInjector.injectAdapter(instance, ChargeProvidesModule_ProvideChargeAdapterFactory.provideChargeAdapter(
          new ChargeProvidesModule(), new MoneyTransferBasePresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class OthersFragmentFactory implements FeatureComponent.Builder {
    @Override
    public FeatureComponent create(OthersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OthersFragmentSubcomponentImpl();
    }
  }

  /**
   * The presenter is the result of provideFeature for a new OthersPresenterProvider and a new
   * OthersPresenterImpl.
   */
  private final class OthersFragmentSubcomponentImpl implements FeatureComponent {
    @Override
    public void inject(OthersFragment instance) {
      FeatureFragment_MembersInjector.injectPresenter(instance, FeatureModule_ProvideFactory.provideFeature(
          new OthersPresenterProvider(), new OthersPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class PasswordFragmentFactory implements DetailInjectorComponent.Factory {
    @Override
    public DetailInjectorComponent create(PasswordFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PasswordFragmentSubcomponentImpl();
    }
  }

  private final class PasswordFragmentSubcomponentImpl implements DetailInjectorComponent {
    @Override
    public void inject(PasswordFragment instance) {
      // The fully qualified names select app.auth.login.presenter2.LoginPresenter, not the
      // imported LoginPresenter that LoginFragment gets, and app.auth.di.PresenterProvider, not
      // the app.purchase one used for PurchaseFragment.
      DetailItemInjector.injectDetailItem(instance, DetailInjectorFactory.provideDetailInjector(new app.auth.di.PresenterProvider(),
          new app.auth.login.presenter2.LoginPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class PhoneFragmentFactory implements ListInjectorComponent.Factory {
    @Override
    public ListInjectorComponent create(PhoneFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PhoneFragmentSubcomponentImpl();
    }
  }

  /**
   * A PhoneFragment gets a ForgotPasswordPresenter passed through provideListInjector with a new
   * ForgotPasswordModule, stored through injectListItem.
   */
  private final class PhoneFragmentSubcomponentImpl implements ListInjectorComponent {
    @Override
    public void inject(PhoneFragment instance) {
      ListItemInjector.injectListItem(instance, ListInjectorFactory.provideListInjector(
          new ForgotPasswordModule(), new ForgotPasswordPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class PurchaseFragmentFactory implements DataSubcomponent.Builder {
    @Override
    public DataSubcomponent create(PurchaseFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PurchaseFragmentSubcomponentImpl();
    }
  }

  /**
   * injectAdapter receives the result of providePurchasePresenter for a new
   * app.purchase.PresenterProvider and a new PurchasePresenterImpl.
   */
  private final class PurchaseFragmentSubcomponentImpl implements DataSubcomponent {
    @Override
    public void inject(PurchaseFragment instance) {
      DataFragmentMembersInjector.injectAdapter(instance, DataProvidesModule_ProvidePurchasePresenterFactory.providePurchasePresenter(
          new app.purchase.PresenterProvider(), new PurchasePresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class ShebaListFragmentFactory implements ShebaSubcomponent.Builder {
    @Override
    public ShebaSubcomponent create(ShebaListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ShebaListFragmentSubcomponentImpl();
    }
  }

  /**
   * injectShebaField receives the result of proxyProvideSheba for a new AddShebaPresenterProvider
   * and a new ShebaListPresenterImpl.
   */
  private final class ShebaListFragmentSubcomponentImpl implements ShebaSubcomponent {
    @Override
    public void inject(ShebaListFragment instance) {
      ShebaActivityModule_MembersInjector.injectShebaField(instance, ShebaModule_ProvideFactory.proxyProvideSheba(
          new AddShebaPresenterProvider(), new ShebaListPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class SignUpFragmentFactory implements CommonComponent.Builder {
    @Override
    public CommonComponent create(SignUpFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SignUpFragmentSubcomponentImpl();
    }
  }

  private final class SignUpFragmentSubcomponentImpl implements CommonComponent {
    @Override
    public void inject(SignUpFragment instance) {
      // This is the only presenter here given a fourth dependency: the PreferenceHelper from
      // preferenceHelperProvider. Being DoubleCheck-wrapped, it is the same cached instance that
      // provider gives the DataManager factory. The result goes straight into the fragment's
      // public presenter field.
      instance.presenter = new SignUpPresenterProvider().providePresenter(new SignUpPresenterImpl<>(
          getDataManager(), getSchedulerProvider(), getCompositeDisposable(), preferenceHelperProvider.get()));
    }
  }

  private final class TabbedFragmentFactory implements WalletComponent.Builder {
    @Override
    public WalletComponent create(TabbedFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TabbedFragmentSubcomponentImpl();
    }
  }

  /**
   * injectPresenter receives the result of provideWalletDelegate for a new
   * AddCreditPresenterProvider and a new AddCreditPresenter.
   */
  private final class TabbedFragmentSubcomponentImpl implements WalletComponent {
    @Override
    public void inject(TabbedFragment instance) {
      TabbedFragment_MembersInjector.injectPresenter(instance, WalletModuleProvider.provideWalletDelegate(
          new AddCreditPresenterProvider(), new AddCreditPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class TosanInfoFragmentFactory implements TosanInfoFragmentSubcomponent.Builder {
    @Override
    public TosanInfoFragmentSubcomponent create(TosanInfoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TosanInfoFragmentSubcomponentImpl();
    }
  }

  /**
   * A new TosanModule is created per injection; its provideRequestPresenter result for a new
   * TosanInfoBasePresenter is passed to injectDispatchingInjector.
   */
  private final class TosanInfoFragmentSubcomponentImpl implements TosanInfoFragmentSubcomponent {
    @Override
    public void inject(TosanInfoFragment instance) {
      TosanInfoFragmentMembersInjector.injectDispatchingInjector(instance, new TosanModule().provideRequestPresenter(
          new TosanInfoBasePresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class TosanVerificationFragmentFactory implements TosanVerificationFragmentSubcomponent.Builder {
    @Override
    public TosanVerificationFragmentSubcomponent create(TosanVerificationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TosanVerificationFragmentSubcomponentImpl();
    }
  }

  /**
   * Has the same shape as TosanInfoFragment, using provideVerifyPresenter and a new
   * TosanVerificationBasePresenter.
   */
  private final class TosanVerificationFragmentSubcomponentImpl implements TosanVerificationFragmentSubcomponent {
    @Override
    public void inject(TosanVerificationFragment instance) {
      TosanVerificationFragmentMembersInjector.injectDispatchingInjector(instance, new TosanModule().provideVerifyPresenter(
          new TosanVerificationBasePresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class TransactionsFragmentFactory implements TransactionsComponent.Builder {
    @Override
    public TransactionsComponent create(TransactionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TransactionsFragmentSubcomponentImpl();
    }
  }

  /**
   * injectPresenter receives the result of provideTransactions for a new TransactionPresenters and
   * a new TransactionPresenterImpl.
   */
  private final class TransactionsFragmentSubcomponentImpl implements TransactionsComponent {
    @Override
    public void inject(TransactionsFragment instance) {
      TransactionsFragment_MembersInjector.injectPresenter(instance, TransactionsModule_ProvideFactory.provideTransactions(
          new TransactionPresenters(), new TransactionPresenterImpl<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }

  private final class UserIdsFragmentFactory implements UserIdsComponent.Builder {
    @Override
    public UserIdsComponent create(UserIdsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new UserIdsFragmentSubcomponentImpl();
    }
  }

  /**
   * injectPresenter receives the result of provideUserIds for a new UserIdsModule and a new
   * UserIdsPresenter. As with every fragment subcomponent here, nothing outlives the call except
   * what the fragment now holds.
   */
  private final class UserIdsFragmentSubcomponentImpl implements UserIdsComponent {
    @Override
    public void inject(UserIdsFragment instance) {
      UserIdsFragment_MembersInjector.injectPresenter(instance, UserIdsModule_ProvideFactory.provideUserIds(
          new UserIdsModule(), new UserIdsPresenter<>(getDataManager(), getSchedulerProvider(), getCompositeDisposable())));
    }
  }
}
