/*
 * Builds a ClassHistoryStateMachine from eleven providers. The constructor and the static create
 * only store the providers, and get() calls each provider once and hands the eleven results to
 * newInstance, which passes them in the same order to the ClassHistoryStateMachine constructor. No
 * result is cached, so each get() makes a new state machine, while whether its dependencies are
 * shared depends on what each provider returns.
 */
package schedule;

import android.content.res.Resources;
import app.core.AppPreferences;
import app.core.DispatcherProvider;
import app.core.MixpanelTracker;
import app.repository.AccountRepository;
import app.ui.CheckInResult;
import app.ui.FlowSource;
import app.ui.NamedBase;
import app.ui.VisibilityState;
import app.widget.WidgetManager;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class ReserveDependenciesFactory implements Factory<ClassHistoryStateMachine> {
  /**
   * Field names do not follow the types they hold: sessionProvider supplies the DispatcherProvider
   * and sessionProviderTwo supplies the MixpanelTracker, so match fields to arguments by type and
   * position.
   */
  private final Provider<DispatcherProvider> sessionProvider;

  private final Provider<AccountRepository> cacheProvider;

  private final Provider<CheckInListener> preferencesProvider;

  private final Provider<MixpanelTracker> sessionProviderTwo;

  private final Provider<WidgetManager> apiProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AppPreferences> clockProvider;

  private final Provider<FlowSource<NamedBase>> listingsProvider;

  private final Provider<FlowSource<VisibilityState>> detailsProvider;

  private final Provider<FlowSource<CheckInResult>> classesProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ReserveDependenciesFactory(Provider<DispatcherProvider> sessionProvider,
      Provider<AccountRepository> cacheProvider, Provider<CheckInListener> preferencesProvider,
      Provider<MixpanelTracker> sessionProviderTwo, Provider<WidgetManager> apiProvider,
      Provider<Resources> resourcesProvider, Provider<AppPreferences> clockProvider,
      Provider<FlowSource<NamedBase>> listingsProvider,
      Provider<FlowSource<VisibilityState>> detailsProvider,
      Provider<FlowSource<CheckInResult>> classesProvider, Provider<CoroutineScope> dispatcherProvider) {
    // There are no null checks: a null provider is stored and only throws NullPointerException
    // when get() calls it.
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProviderTwo = sessionProviderTwo;
    this.apiProvider = apiProvider;
    this.resourcesProvider = resourcesProvider;
    this.clockProvider = clockProvider;
    this.listingsProvider = listingsProvider;
    this.detailsProvider = detailsProvider;
    this.classesProvider = classesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ReserveDependenciesFactory create(Provider<DispatcherProvider> sessionProvider,
      Provider<AccountRepository> cacheProvider, Provider<CheckInListener> preferencesProvider,
      Provider<MixpanelTracker> sessionProviderTwo, Provider<WidgetManager> apiProvider,
      Provider<Resources> resourcesProvider, Provider<AppPreferences> clockProvider,
      Provider<FlowSource<NamedBase>> listingsProvider,
      Provider<FlowSource<VisibilityState>> detailsProvider,
      Provider<FlowSource<CheckInResult>> classesProvider, Provider<CoroutineScope> dispatcherProvider) {
    return new ReserveDependenciesFactory(sessionProvider, cacheProvider, preferencesProvider, sessionProviderTwo, apiProvider, resourcesProvider, clockProvider, listingsProvider, detailsProvider, classesProvider, dispatcherProvider)
    ;
  }

  /**
   * newInstance takes values that are already resolved, so it can build the state machine without
   * any providers, and get() is the provider-driven path to the same constructor.
   */
  public static ClassHistoryStateMachine newInstance(DispatcherProvider sessionProvider,
      AccountRepository cacheProvider, CheckInListener preferencesProvider,
      MixpanelTracker sessionProviderTwo, WidgetManager apiProvider, Resources resourcesProvider,
      AppPreferences clockProvider, FlowSource<NamedBase> listingsProvider,
      FlowSource<VisibilityState> detailsProvider, FlowSource<CheckInResult> classesProvider,
      CoroutineScope dispatcherProvider) {
    return new ClassHistoryStateMachine(sessionProvider, cacheProvider, preferencesProvider, sessionProviderTwo, apiProvider, resourcesProvider, clockProvider, listingsProvider, detailsProvider, classesProvider, dispatcherProvider)
    ;
  }

  @Override
  public ClassHistoryStateMachine get() {
    // Java evaluates these arguments left to right, so sessionProvider.get() runs first and
    // dispatcherProvider.get() last. If one provider throws, the later ones are not called and no
    // state machine is built. The compiler checks each result against newInstance's parameter
    // types, so swapping two calls of unrelated types fails to build.
    return newInstance(sessionProvider.get(), cacheProvider.get(), preferencesProvider.get(), sessionProviderTwo.get(), apiProvider.get(), resourcesProvider.get(), clockProvider.get(), listingsProvider.get(), detailsProvider.get(), classesProvider.get(), dispatcherProvider.get())
  ;}
}
