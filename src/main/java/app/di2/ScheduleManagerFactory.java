/*
 * Builds an AccountPurchasesStateMachine by resolving nine dependencies from providers and passing
 * them to AccountPurchasesHistoryModule.providePresenter. The ResultCallback it needs is the type
 * RepositoryFactory produces from the same module type. Nothing is cached: each get() resolves
 * every provider again, so whether instances are shared depends on how those providers are scoped.
 */
package app.di2;

import android.content.res.Resources;
import app.account.AccountPurchasesStateMachine;
import app.account.OrderItemsMapper;
import app.account.ResultCallback;
import app.components2.RowLabelEventRelay;
import analytics.AnalyticsTracker;
import app.repository.AccountRepository;
import app.core.DispatcherProvider;
import com.caldano.gritty.ui.navigation.Navigator;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScheduleManagerFactory implements Factory<AccountPurchasesStateMachine> {
  private final AccountPurchasesHistoryModule module;

  /**
   * Each field's type argument, not its name, says what it yields: scheduleServiceProvider gives
   * the ResultCallback, schedulerProvider the CoroutineScope, analyticsProvider the
   * AccountRepository, preferenceProvider the DispatcherProvider, navigationProvider the
   * RowLabelEventRelay, filterProvider the OrderItemsMapper and configProvider the
   * AnalyticsTracker.
   */
  private final Provider<ResultCallback> scheduleServiceProvider;

  private final Provider<CoroutineScope> schedulerProvider;

  private final Provider<AccountRepository> analyticsProvider;

  private final Provider<DispatcherProvider> preferenceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<RowLabelEventRelay> navigationProvider;

  private final Provider<OrderItemsMapper> filterProvider;

  private final Provider<AnalyticsTracker> configProvider;

  /**
   * All nine Provider parameters have distinct type arguments, so passing two of them in swapped
   * positions fails to compile instead of miswiring the state machine.
   */
  public ScheduleManagerFactory(AccountPurchasesHistoryModule module,
      Provider<ResultCallback> scheduleServiceProvider,
      Provider<CoroutineScope> schedulerProvider,
      Provider<AccountRepository> analyticsProvider,
      Provider<DispatcherProvider> preferenceProvider, Provider<Resources> resourcesProvider,
      Provider<Navigator> navigatorProvider, Provider<RowLabelEventRelay> navigationProvider,
      Provider<OrderItemsMapper> filterProvider, Provider<AnalyticsTracker> configProvider) {
    this.module = module;
    this.scheduleServiceProvider = scheduleServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferenceProvider = preferenceProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigatorProvider = navigatorProvider;
    this.navigationProvider = navigationProvider;
    this.filterProvider = filterProvider;
    this.configProvider = configProvider;
  }

  public static ScheduleManagerFactory create(AccountPurchasesHistoryModule module,
      Provider<ResultCallback> scheduleServiceProvider,
      Provider<CoroutineScope> schedulerProvider,
      Provider<AccountRepository> analyticsProvider,
      Provider<DispatcherProvider> preferenceProvider, Provider<Resources> resourcesProvider,
      Provider<Navigator> navigatorProvider, Provider<RowLabelEventRelay> navigationProvider,
      Provider<OrderItemsMapper> filterProvider, Provider<AnalyticsTracker> configProvider) {
    // create forwards the same ten arguments in constructor order and adds no checks. A null
    // provider is not rejected here; it only fails when get() dereferences it.
    return new ScheduleManagerFactory(module, scheduleServiceProvider, schedulerProvider, analyticsProvider, preferenceProvider, resourcesProvider, navigatorProvider, navigationProvider, filterProvider, configProvider);
  }

  /**
   * The nine arguments go to providePresenter in exactly this order: ResultCallback, CoroutineScope,
   * AccountRepository, DispatcherProvider, Resources, Navigator, RowLabelEventRelay,
   * OrderItemsMapper, AnalyticsTracker. Some neighbours share no type, but reordering still breaks
   * the call if the module signature changes. A null result throws via checkNotNull.
   */
  public static AccountPurchasesStateMachine provideScheduleManager(
      AccountPurchasesHistoryModule instance, ResultCallback scheduleService, CoroutineScope scheduler,
      AccountRepository analytics, DispatcherProvider preference, Resources resources,
      Navigator navigator, RowLabelEventRelay navigation, OrderItemsMapper filter,
      AnalyticsTracker config) {
    return Preconditions.checkNotNull(instance.providePresenter(scheduleService, scheduler, analytics, preference, resources, navigator, navigation, filter, config));
  }

  @Override
  public AccountPurchasesStateMachine get() {
    // The nine get() calls run left to right before providePresenter is invoked. If one provider
    // throws, the later ones are not asked and no state machine is built.
    return provideScheduleManager(module, scheduleServiceProvider.get(), schedulerProvider.get(), analyticsProvider.get(), preferenceProvider.get(), resourcesProvider.get(), navigatorProvider.get(), navigationProvider.get(), filterProvider.get(), configProvider.get());
  }
}
