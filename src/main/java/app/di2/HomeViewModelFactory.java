/*
 * Builds a CheckoutStateMachine by forwarding twenty dependencies, from a ConfigApi to a
 * ReserveModalBuilder, to CheckoutModule.provideCheckoutPresenter. The constructor and create only
 * store the module and twenty providers. get() resolves every provider in field order and passes
 * the values to the static provideHomeViewModel, which calls the module and throws
 * NullPointerException if it returns null. Several field names do not describe their types:
 * navigatorProvider yields a DispatcherProvider and analyticsProvider yields a StripeManager. The
 * declared type is therefore the guide to which argument slot each provider fills.
 */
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import stripe.StripeManager;

public final class HomeViewModelFactory implements Factory<CheckoutStateMachine> {
  /**
   * Module whose provideCheckoutPresenter does the actual construction; this factory adds no logic
   * of its own.
   */
  private final CheckoutModule module;

  /**
   * Yields the ConfigApi for the first argument slot.
   */
  private final Provider<ConfigApi> apiProvider;

  /**
   * Yields an ApiService, the type CacheOkHttpClientFactory supplies, for the second slot.
   */
  private final Provider<ApiService> cacheClientProvider;

  /**
   * Yields a PaymentOptionsStore for the third slot.
   */
  private final Provider<PaymentOptionsStore> catalogRepoProvider;

  /**
   * Yields a LifecycleBooleanFlow for the fourth slot.
   */
  private final Provider<LifecycleBooleanFlow> accountRepoProvider;

  /**
   * Yields a OneTimePaymentStore for the fifth slot.
   */
  private final Provider<OneTimePaymentStore> bookingRepoProvider;

  /**
   * Yields a DispatcherProvider for the sixth slot; the Navigator comes from routerProvider, not
   * from this field.
   */
  private final Provider<DispatcherProvider> navigatorProvider;

  /**
   * Yields the CheckoutFragment for the seventh slot; SectionFragmentFactory reads the same type
   * to produce the screen's Fragment.
   */
  private final Provider<CheckoutFragment> sessionProvider;

  /**
   * Yields the AccountRepository for the eighth slot.
   */
  private final Provider<AccountRepository> dbAccessProvider;

  private final Provider<Navigator> routerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<CheckoutPayments> profileRepoProvider;

  /**
   * Yields a StripeManager for the twelfth slot.
   */
  private final Provider<StripeManager> analyticsProvider;

  /**
   * Yields the CoroutineScope for the thirteenth slot.
   */
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Yields an AnalyticsTracker for the fourteenth slot.
   */
  private final Provider<AnalyticsTracker> configProvider;

  /**
   * Yields the TenantConfigStore for the fifteenth slot; HttpServiceFactory also takes this type.
   */
  private final Provider<TenantConfigStore> databaseProvider;

  /**
   * Yields the SettingsHolder for the sixteenth slot.
   */
  private final Provider<SettingsHolder> prefsProvider;

  /**
   * Yields a MixpanelTracker, the type HttpServiceFactory supplies, for the seventeenth slot.
   */
  private final Provider<MixpanelTracker> httpServiceProvider;

  /**
   * Yields a GooglePayViewModel for the eighteenth slot.
   */
  private final Provider<GooglePayViewModel> stateProvider;

  /**
   * Yields the ClassRepository for the nineteenth slot.
   */
  private final Provider<ClassRepository> cacheProvider;

  /**
   * Yields the ReserveModalBuilder for the twentieth and last slot.
   */
  private final Provider<ReserveModalBuilder> reserveStateProvider;

  public HomeViewModelFactory(CheckoutModule module, Provider<ConfigApi> apiProvider,
      Provider<ApiService> cacheClientProvider, Provider<PaymentOptionsStore> catalogRepoProvider,
      Provider<LifecycleBooleanFlow> accountRepoProvider,
      Provider<OneTimePaymentStore> bookingRepoProvider,
      Provider<DispatcherProvider> navigatorProvider, Provider<CheckoutFragment> sessionProvider,
      Provider<AccountRepository> dbAccessProvider, Provider<Navigator> routerProvider,
      Provider<Resources> resourcesProvider, Provider<CheckoutPayments> profileRepoProvider,
      Provider<StripeManager> analyticsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AnalyticsTracker> configProvider, Provider<TenantConfigStore> databaseProvider,
      Provider<SettingsHolder> prefsProvider, Provider<MixpanelTracker> httpServiceProvider,
      Provider<GooglePayViewModel> stateProvider, Provider<ClassRepository> cacheProvider,
      Provider<ReserveModalBuilder> reserveStateProvider) {
    // Storing the providers queries none of them, so building the factory creates no dependencies;
    // lookups happen only in get().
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
   * Proxies {@link CheckoutModule#provideCheckoutPresenter(ConfigApi, ApiService, PaymentOptionsStore, LifecycleBooleanFlow, OneTimePaymentStore, DispatcherProvider, CheckoutFragment, AccountRepository, Navigator, Resources, CheckoutPayments, StripeManager, CoroutineScope, AnalyticsTracker, TenantConfigStore, SettingsHolder, MixpanelTracker, GooglePayViewModel, ClassRepository, ReserveModalBuilder)}.
   */
  public static CheckoutStateMachine provideHomeViewModel(CheckoutModule instance, ConfigApi api,
      ApiService cacheClient, PaymentOptionsStore catalogRepo,
      LifecycleBooleanFlow accountRepo, OneTimePaymentStore bookingRepo,
      DispatcherProvider navigator, CheckoutFragment session, AccountRepository dbAccess,
      Navigator router, Resources resources, CheckoutPayments profileRepo,
      StripeManager analytics, CoroutineScope scope, AnalyticsTracker config,
      TenantConfigStore database, SettingsHolder prefs, MixpanelTracker httpService,
      GooglePayViewModel state, ClassRepository cache, ReserveModalBuilder reserveState) {
    // The arguments are passed positionally in the exact order of provideCheckoutPresenter's
    // parameters. Several types here are unrelated, but reordering two parameters of the same type
    // would compile silently. Any change to the module signature must be mirrored here, in create,
    // in the constructor and in get(). The result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutPresenter(api, cacheClient, catalogRepo, accountRepo, bookingRepo, navigator, session, dbAccess, router, resources, profileRepo, analytics, scope, config, database, prefs, httpService, state, cache, reserveState));
  }

  /**
   * Matches the constructor parameter for parameter, so any change to the dependency list must be
   * made here in the same order.
   */
  public static HomeViewModelFactory create(CheckoutModule module, Provider<ConfigApi> apiProvider,
      Provider<ApiService> cacheClientProvider,
      Provider<PaymentOptionsStore> catalogRepoProvider,
      Provider<LifecycleBooleanFlow> accountRepoProvider,
      Provider<OneTimePaymentStore> bookingRepoProvider,
      Provider<DispatcherProvider> navigatorProvider, Provider<CheckoutFragment> sessionProvider,
      Provider<AccountRepository> dbAccessProvider, Provider<Navigator> routerProvider,
      Provider<Resources> resourcesProvider, Provider<CheckoutPayments> profileRepoProvider,
      Provider<StripeManager> analyticsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AnalyticsTracker> configProvider, Provider<TenantConfigStore> databaseProvider,
      Provider<SettingsHolder> prefsProvider, Provider<MixpanelTracker> httpServiceProvider,
      Provider<GooglePayViewModel> stateProvider, Provider<ClassRepository> cacheProvider,
      Provider<ReserveModalBuilder> reserveStateProvider) {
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
    // Each call queries all twenty providers left to right in argument order before the module
    // runs; if any lookup throws, the rest are skipped and the module is never called.
    return provideHomeViewModel(module, apiProvider.get(), cacheClientProvider.get(), catalogRepoProvider.get(), accountRepoProvider.get(), bookingRepoProvider.get(), navigatorProvider.get(), sessionProvider.get(), dbAccessProvider.get(), routerProvider.get(), resourcesProvider.get(), profileRepoProvider.get(), analyticsProvider.get(), scopeProvider.get(), configProvider.get(), databaseProvider.get(), prefsProvider.get(), httpServiceProvider.get(), stateProvider.get(), cacheProvider.get(), reserveStateProvider.get());
  }
}
