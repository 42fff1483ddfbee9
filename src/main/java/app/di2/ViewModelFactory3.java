/*
 * get() resolves all fourteen providers in declaration order, tenantRepository first and
 * flowSource last, then forwards the values with the module to the static provide method. That
 * method's Preconditions.checkNotNull throws NullPointerException if the module returns null. The
 * fields and the parameters of the constructor, create and provide all follow this one order,
 * which is also the order of the module call. Only the module is held directly; every other input
 * sits behind a Provider, so the collaborators are looked up only when get() runs, not when the
 * factory is constructed.
 */
package app.di2;

import android.content.res.Resources;
import analytics.AnalyticsTracker;
import app.core.DispatcherProvider;
import app.display.CreditFormatter;
import app.repository.AccountRepository;
import app.repository.TenantRepository;
import app.components2.RowLabelEventRelay;
import app.account.OrderItemsMapper;
import app.ui.AlertDisplay;
import app.ui.ComponentsStateHolder;
import app.ui.FlowSource;
import app.ui.NamedBase;
import app.ui.StateConsumer;
import com.caldano.gritty.ui.navigation.Navigator;
import torratro.TorraTroFragment;
import torratro.TorraTroState;
import torratro.TorraTroStateMachine;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields the TorraTroStateMachine from
 * TorraTroModule.provideTorraTroPresenter with fourteen collaborators. These include
 * the fragment, a state consumer for TorraTroState and a FlowSource of NamedBase events.
 */
public final class ViewModelFactory3 implements Factory<TorraTroStateMachine> {
  private final TorraTroModule module;

  private final Provider<TenantRepository> tenantRepository;

  /**
   * The fragment is one of the inputs, so a state machine can only be produced once the fragment's
   * provider can return it.
   */
  private final Provider<TorraTroFragment> fragment;

  /**
   * Bound by its full generic type, so a StateConsumer for any other state type does not satisfy
   * this dependency.
   */
  private final Provider<StateConsumer<TorraTroState>> stateConsumer;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The scope and dispatchers are taken from outside rather than made here, so their lifetimes are
   * set wherever they are bound.
   */
  private final Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<Resources> resources;

  private final Provider<OrderItemsMapper> orderItemsMapper;

  /**
   * ScheduleRepositoryFactory takes this type as well. Each factory gets whatever its own provider
   * returns.
   */
  private final Provider<RowLabelEventRelay> rowLabelEventRelay;

  private final Provider<AlertDisplay> alertDisplay;

  private final Provider<ComponentsStateHolder> componentsStateHolder;

  private final Provider<Navigator> navigator;

  /**
   * PresenterFactory2 takes the same FlowSource<NamedBase> type, so in a graph holding both, they
   * resolve it from the same binding.
   */
  private final Provider<FlowSource<NamedBase>> flowSource;

  public ViewModelFactory3(TorraTroModule module,
      Provider<TenantRepository> tenantRepository, Provider<TorraTroFragment> fragment,
      Provider<StateConsumer<TorraTroState>> stateConsumer,
      Provider<AccountRepository> accountRepository,
      Provider<DispatcherProvider> dispatcherProvider, Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      Provider<AnalyticsTracker> analyticsTracker, Provider<Resources> resources,
      Provider<OrderItemsMapper> orderItemsMapper,
      Provider<RowLabelEventRelay> rowLabelEventRelay, Provider<AlertDisplay> alertDisplay,
      Provider<ComponentsStateHolder> componentsStateHolder, Provider<Navigator> navigator,
      Provider<FlowSource<NamedBase>> flowSource) {
    this.module = module;
    this.tenantRepository = tenantRepository;
    this.fragment = fragment;
    this.stateConsumer = stateConsumer;
    this.accountRepository = accountRepository;
    this.dispatcherProvider = dispatcherProvider;
    this.coroutineScope = coroutineScope;
    this.analyticsTracker = analyticsTracker;
    this.resources = resources;
    this.orderItemsMapper = orderItemsMapper;
    this.rowLabelEventRelay = rowLabelEventRelay;
    this.alertDisplay = alertDisplay;
    this.componentsStateHolder = componentsStateHolder;
    this.navigator = navigator;
    this.flowSource = flowSource;
  }

  public static ViewModelFactory3 create(TorraTroModule module,
      Provider<TenantRepository> tenantRepository, Provider<TorraTroFragment> fragment,
      Provider<StateConsumer<TorraTroState>> stateConsumer,
      Provider<AccountRepository> accountRepository,
      Provider<DispatcherProvider> dispatcherProvider, Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      Provider<AnalyticsTracker> analyticsTracker, Provider<Resources> resources,
      Provider<OrderItemsMapper> orderItemsMapper,
      Provider<RowLabelEventRelay> rowLabelEventRelay, Provider<AlertDisplay> alertDisplay,
      Provider<ComponentsStateHolder> componentsStateHolder, Provider<Navigator> navigator,
      Provider<FlowSource<NamedBase>> flowSource) {
    return new ViewModelFactory3(module, tenantRepository, fragment, stateConsumer, accountRepository, dispatcherProvider, coroutineScope, analyticsTracker, resources, orderItemsMapper, rowLabelEventRelay, alertDisplay, componentsStateHolder, navigator, flowSource);
  }

  /**
   * Can be called without a factory when all fourteen values are at hand. The arguments go to the
   * module unchanged, and only the result's nullness is checked.
   */
  public static TorraTroStateMachine provideViewModel(TorraTroModule instance,
      TenantRepository tenantRepository, TorraTroFragment fragment,
      StateConsumer<TorraTroState> stateConsumer, AccountRepository accountRepository,
      DispatcherProvider dispatcherProvider, kotlinx.coroutines.CoroutineScope coroutineScope,
      AnalyticsTracker analyticsTracker, Resources resources, OrderItemsMapper orderItemsMapper,
      RowLabelEventRelay rowLabelEventRelay, AlertDisplay alertDisplay,
      ComponentsStateHolder componentsStateHolder, Navigator navigator,
      FlowSource<NamedBase> flowSource) {
    return Preconditions.checkNotNull(instance.provideTorraTroPresenter(tenantRepository, fragment, stateConsumer, accountRepository, dispatcherProvider, coroutineScope, analyticsTracker, resources, orderItemsMapper, rowLabelEventRelay, alertDisplay, componentsStateHolder, navigator, flowSource));
  }

  @Override
  public TorraTroStateMachine get() {
    // Every call builds a new result through the module. If one provider throws, the providers
    // after it are not asked and nothing is returned.
    return provideViewModel(module, tenantRepository.get(), fragment.get(), stateConsumer.get(), accountRepository.get(), dispatcherProvider.get(), coroutineScope.get(), analyticsTracker.get(), resources.get(), orderItemsMapper.get(), rowLabelEventRelay.get(), alertDisplay.get(), componentsStateHolder.get(), navigator.get(), flowSource.get());
  }
}
