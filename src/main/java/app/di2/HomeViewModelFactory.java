package app.di2;

import android.content.res.Resources;
import api.interceptor.ApiService;
import api.interceptor.ConfigApi;
import app.checkout.CheckoutFragment;
import app.checkout.CheckoutPayments;
import app.checkout.CheckoutStateMachine;
import app.checkout.LifecycleBooleanFlow;
import app.checkout.OneTimePaymentStore;
import app.checkout.PaymentOptionsStore;
import app.core.DispatcherProvider;
import app.core.MixpanelTracker;
import app.repository.AccountRepository;
import app.repository.ClassRepository;
import app.repository.TenantConfigStore;
import app.tabs.SettingsHolder;
import app.ui.GooglePayViewModel;
import analytics.AnalyticsTracker;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveModalBuilder;
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;
import stripe.StripeManager;

/**
 * Supplies CheckoutStateMachine from CheckoutModule.provideCheckoutPresenter with twenty
 * dependencies. Several field names do not match their types; for example, navigatorProvider holds
 * a DispatcherProvider and analyticsProvider holds a StripeManager. Match fields by type, not by
 * name.
 */
public final class HomeViewModelFactory implements e_2<CheckoutStateMachine> {
  private final CheckoutModule module;

  private final a_2<ConfigApi> apiProvider;

  private final a_2<ApiService> cacheClientProvider;

  private final a_2<PaymentOptionsStore> catalogRepoProvider;

  private final a_2<LifecycleBooleanFlow> accountRepoProvider;

  private final a_2<OneTimePaymentStore> bookingRepoProvider;

  private final a_2<DispatcherProvider> navigatorProvider;

  private final a_2<CheckoutFragment> sessionProvider;

  private final a_2<AccountRepository> dbAccessProvider;

  private final a_2<Navigator> routerProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<CheckoutPayments> profileRepoProvider;

  private final a_2<StripeManager> analyticsProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<AnalyticsTracker> configProvider;

  private final a_2<TenantConfigStore> databaseProvider;

  private final a_2<SettingsHolder> prefsProvider;

  private final a_2<MixpanelTracker> httpServiceProvider;

  private final a_2<GooglePayViewModel> stateProvider;

  private final a_2<ClassRepository> cacheProvider;

  private final a_2<ReserveModalBuilder> reserveStateProvider;

  /**
   * The constructor only stores the providers. None is read until get().
   */
  public HomeViewModelFactory(CheckoutModule module, a_2<ConfigApi> apiProvider,
      a_2<ApiService> cacheClientProvider, a_2<PaymentOptionsStore> catalogRepoProvider,
      a_2<LifecycleBooleanFlow> accountRepoProvider,
      a_2<OneTimePaymentStore> bookingRepoProvider,
      a_2<DispatcherProvider> navigatorProvider, a_2<CheckoutFragment> sessionProvider,
      a_2<AccountRepository> dbAccessProvider, a_2<Navigator> routerProvider,
      a_2<Resources> resourcesProvider, a_2<CheckoutPayments> profileRepoProvider,
      a_2<StripeManager> analyticsProvider, a_2<p0_2> scopeProvider,
      a_2<AnalyticsTracker> configProvider, a_2<TenantConfigStore> databaseProvider,
      a_2<SettingsHolder> prefsProvider, a_2<MixpanelTracker> httpServiceProvider,
      a_2<GooglePayViewModel> stateProvider, a_2<ClassRepository> cacheProvider,
      a_2<ReserveModalBuilder> reserveStateProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.cacheClientProvider = cacheClientProvider;
    this.catalogRepoProvider = catalogRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.bookingRepoProvider = bookingRepoProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
    this.dbAccessProvider = dbAccessProvider;
    this.routerProvider = routerProvider;
    this.resourcesProvider = resourcesProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.analyticsProvider = analyticsProvider;
    this.scopeProvider = scopeProvider;
    this.configProvider = configProvider;
    this.databaseProvider = databaseProvider;
    this.prefsProvider = prefsProvider;
    this.httpServiceProvider = httpServiceProvider;
    this.stateProvider = stateProvider;
    this.cacheProvider = cacheProvider;
    this.reserveStateProvider = reserveStateProvider;
  }

  /**
   * Proxies {@link CheckoutModule#provideCheckoutPresenter(ConfigApi, ApiService, PaymentOptionsStore, LifecycleBooleanFlow, OneTimePaymentStore, DispatcherProvider, CheckoutFragment, AccountRepository, Navigator, Resources, CheckoutPayments, StripeManager, p0_2, AnalyticsTracker, TenantConfigStore, SettingsHolder, MixpanelTracker, GooglePayViewModel, ClassRepository, ReserveModalBuilder)}.
   */
  public static CheckoutStateMachine provideHomeViewModel(CheckoutModule instance, ConfigApi api,
      ApiService cacheClient, PaymentOptionsStore catalogRepo,
      LifecycleBooleanFlow accountRepo, OneTimePaymentStore bookingRepo,
      DispatcherProvider navigator, CheckoutFragment session, AccountRepository dbAccess,
      Navigator router, Resources resources, CheckoutPayments profileRepo,
      StripeManager analytics, p0_2 scope, AnalyticsTracker config,
      TenantConfigStore database, SettingsHolder prefs, MixpanelTracker httpService,
      GooglePayViewModel state, ClassRepository cache, ReserveModalBuilder reserveState) {
    // The arguments are passed positionally in the exact order of provideCheckoutPresenter's
    // parameters. Several types here are unrelated, but reordering two parameters of the same type
    // would compile silently. Any change to the module signature must be mirrored here, in create,
    // in the constructor and in get(). The result passes through i_2.e.
    return i_2.e(instance.provideCheckoutPresenter(api, cacheClient, catalogRepo, accountRepo, bookingRepo, navigator, session, dbAccess, router, resources, profileRepo, analytics, scope, config, database, prefs, httpService, state, cache, reserveState));
  }

  /**
   * Takes the providers in the same order as the constructor and forwards them unchanged.
   */
  public static HomeViewModelFactory create(CheckoutModule module, a_2<ConfigApi> apiProvider,
      a_2<ApiService> cacheClientProvider,
      a_2<PaymentOptionsStore> catalogRepoProvider,
      a_2<LifecycleBooleanFlow> accountRepoProvider,
      a_2<OneTimePaymentStore> bookingRepoProvider,
      a_2<DispatcherProvider> navigatorProvider, a_2<CheckoutFragment> sessionProvider,
      a_2<AccountRepository> dbAccessProvider, a_2<Navigator> routerProvider,
      a_2<Resources> resourcesProvider, a_2<CheckoutPayments> profileRepoProvider,
      a_2<StripeManager> analyticsProvider, a_2<p0_2> scopeProvider,
      a_2<AnalyticsTracker> configProvider, a_2<TenantConfigStore> databaseProvider,
      a_2<SettingsHolder> prefsProvider, a_2<MixpanelTracker> httpServiceProvider,
      a_2<GooglePayViewModel> stateProvider, a_2<ClassRepository> cacheProvider,
      a_2<ReserveModalBuilder> reserveStateProvider) {
    return new HomeViewModelFactory(module,
        apiProvider,
        cacheClientProvider,
        catalogRepoProvider,
        accountRepoProvider,
        bookingRepoProvider,
        navigatorProvider,
        sessionProvider,
        dbAccessProvider,
        routerProvider,
        resourcesProvider,
        profileRepoProvider,
        analyticsProvider,
        scopeProvider,
        configProvider,
        databaseProvider,
        prefsProvider,
        httpServiceProvider,
        stateProvider,
        cacheProvider,
        reserveStateProvider);
  }

  @Override
  public CheckoutStateMachine get() {
    // All twenty providers are read left to right on every call, so each get() builds a new state
    // machine from freshly fetched dependencies. sessionProvider, for example, is read seventh,
    // after navigatorProvider. If any provider throws, the ones after it are not read and no state
    // machine is built.
    return provideHomeViewModel(module, apiProvider.get(), cacheClientProvider.get(), catalogRepoProvider.get(), accountRepoProvider.get(), bookingRepoProvider.get(), navigatorProvider.get(), sessionProvider.get(), dbAccessProvider.get(), routerProvider.get(), resourcesProvider.get(), profileRepoProvider.get(), analyticsProvider.get(), scopeProvider.get(), configProvider.get(), databaseProvider.get(), prefsProvider.get(), httpServiceProvider.get(), stateProvider.get(), cacheProvider.get(), reserveStateProvider.get());
  }
}
