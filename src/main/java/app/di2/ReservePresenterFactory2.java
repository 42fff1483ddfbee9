/*
 * Assembles the ReserveConfirmationCheckedInStateMachine from fourteen dependencies via
 * ReserveConfirmationModule.provideReserveConfirmationController. Each dependency is held as a
 * Provider and resolved only inside get(), then passed to the static provideReservePresenter,
 * which can also be called with ready instances. The fields and every parameter list follow the
 * module method's order, as does the call in get(), so adding or moving a dependency means
 * changing each of them together.
 */
package app.di2;

import android.content.res.Resources;

import analytics.AnalyticsTracker;
import api.interceptor.ApiService;
import api.interceptor.ConfigApi;
import app.components2.RowLabelEventRelay;
import app.core.DispatcherProvider;
import app.repository.AccountRepository;
import app.tabs.ThemeStore;
import app.ui.AlertDisplay;
import app.ui.FlowSource;
import app.ui.MessageSource;
import app.ui.NamedBase;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInStateMachine;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import schedule.ReserveListener;

public final class ReservePresenterFactory2 implements Factory<ReserveConfirmationCheckedInStateMachine> {
  private final ReserveConfirmationModule module;

  /**
   * Supplies the DispatcherProvider, the first argument to the module method.
   */
  private final Provider<DispatcherProvider> sessionProvider;

  /**
   * Supplies the CoroutineScope instance, passed second.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  /**
   * Supplies the AnalyticsTracker, passed third.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the ReserveListener, passed fourth.
   */
  private final Provider<ReserveListener> reserveRepositoryProvider;

  /**
   * Supplies the Resources, passed fifth.
   */
  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the AlertDisplay, passed sixth.
   */
  private final Provider<AlertDisplay> classRepositoryProvider;

  /**
   * Supplies the Navigator, passed seventh.
   */
  private final Provider<Navigator> navigatorProvider;

  /**
   * Supplies the FlowSource of NamedBase, passed eighth.
   */
  private final Provider<FlowSource<NamedBase>> classesStreamProvider;

  /**
   * Supplies the MessageSource of RowLabelSelected events, passed ninth.
   */
  private final Provider<MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>> bookingsStreamProvider;

  /**
   * Supplies the ThemeStore, passed tenth.
   */
  private final Provider<ThemeStore> preferencesProvider;

  /**
   * Supplies the AccountRepository, passed eleventh.
   */
  private final Provider<AccountRepository> featureFlagsProvider;

  /**
   * Supplies the ApiService, passed twelfth.
   */
  private final Provider<ApiService> clockProvider;

  /**
   * Supplies the ConfigApi, passed thirteenth.
   */
  private final Provider<ConfigApi> configProvider;

  /**
   * Supplies the ReserveConfirmationCheckedInFragment, the fourteenth and last argument.
   */
  private final Provider<ReserveConfirmationCheckedInFragment> reserveMapperProvider;

  /**
   * Only stores the providers, so no dependency is resolved while the factory is built.
   */
  public ReservePresenterFactory2(ReserveConfirmationModule module,
      Provider<DispatcherProvider> sessionProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<ReserveListener> reserveRepositoryProvider,
      Provider<Resources> resourcesProvider, Provider<AlertDisplay> classRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<FlowSource<NamedBase>> classesStreamProvider,
      Provider<MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>> bookingsStreamProvider,
      Provider<ThemeStore> preferencesProvider, Provider<AccountRepository> featureFlagsProvider,
      Provider<ApiService> clockProvider, Provider<ConfigApi> configProvider,
      Provider<ReserveConfirmationCheckedInFragment> reserveMapperProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsProvider = analyticsProvider;
    this.reserveRepositoryProvider = reserveRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.classRepositoryProvider = classRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.classesStreamProvider = classesStreamProvider;
    this.bookingsStreamProvider = bookingsStreamProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
    this.reserveMapperProvider = reserveMapperProvider;
  }

  /**
   * Forwards to the constructor with the same fifteen arguments in the same order.
   */
  public static ReservePresenterFactory2 create(ReserveConfirmationModule module,
      Provider<DispatcherProvider> sessionProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<ReserveListener> reserveRepositoryProvider,
      Provider<Resources> resourcesProvider, Provider<AlertDisplay> classRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<FlowSource<NamedBase>> classesStreamProvider,
      Provider<MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>> bookingsStreamProvider,
      Provider<ThemeStore> preferencesProvider, Provider<AccountRepository> featureFlagsProvider,
      Provider<ApiService> clockProvider, Provider<ConfigApi> configProvider,
      Provider<ReserveConfirmationCheckedInFragment> reserveMapperProvider) {
    return new ReservePresenterFactory2(module, sessionProvider, dispatcherProvider, analyticsProvider, reserveRepositoryProvider, resourcesProvider, classRepositoryProvider, navigatorProvider, classesStreamProvider, bookingsStreamProvider, preferencesProvider, featureFlagsProvider, clockProvider, configProvider, reserveMapperProvider);
  }

  public static ReserveConfirmationCheckedInStateMachine provideReservePresenter(
      ReserveConfirmationModule module, DispatcherProvider session, CoroutineScope dispatcher,
      AnalyticsTracker analytics, ReserveListener reserve, Resources resources,
      AlertDisplay classes, Navigator navigator, FlowSource<NamedBase> classesStream,
      MessageSource<RowLabelEventRelay.Companion.RowLabelSelected> bookingsStream, ThemeStore preferences,
      AccountRepository featureFlags, ApiService clock, ConfigApi config,
      ReserveConfirmationCheckedInFragment reserveMapper) {
    // The module method takes this method's parameters after module, in the same order; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideReserveConfirmationController(session, dispatcher, analytics, reserve, resources, classes, navigator, classesStream, bookingsStream, preferences, featureFlags, clock, config, reserveMapper));
  }

  @Override
  public ReserveConfirmationCheckedInStateMachine get() {
    // Java evaluates these get() calls left to right, so the DispatcherProvider is resolved first
    // and the fragment last; if any provider throws, the chain stops before the module is reached.
    return provideReservePresenter(module, sessionProvider.get(), dispatcherProvider.get(), analyticsProvider.get(), reserveRepositoryProvider.get(), resourcesProvider.get(), classRepositoryProvider.get(), navigatorProvider.get(), classesStreamProvider.get(), bookingsStreamProvider.get(), preferencesProvider.get(), featureFlagsProvider.get(), clockProvider.get(), configProvider.get(), reserveMapperProvider.get());
  }
}
