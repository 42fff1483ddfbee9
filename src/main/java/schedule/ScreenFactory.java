/*
 * Makes an UpcomingReservationsStateMachine on each get() by resolving eleven stored providers and
 * passing the values in field order to newInstance, which calls the state machine constructor with
 * them unchanged. The constructor and create only store the providers, so resolution waits until
 * get() and repeats on every call. No instance is cached here, and whether the dependencies are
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

/**
 * Builds an UpcomingReservationsStateMachine from eleven providers. This factory orders its
 * arguments differently from ReserveDependenciesFactory: Resources comes second, and the CoroutineScope
 * scope comes fifth rather than last.
 */
public final class ScreenFactory implements Factory<UpcomingReservationsStateMachine> {
  /**
   * Each field is named after the type it supplies, and the field order is the order that
   * newInstance and the state machine constructor expect.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * The check-in input here is a CheckInStateHandler, where ReserveDependenciesFactory takes a
   * CheckInListener in third position.
   */
  private final Provider<CheckInStateHandler> checkInStateHandlerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<FlowSource<NamedBase>> namedBaseFlowSourceProvider;

  /**
   * Two of the three FlowSource providers are ordered differently from ReserveDependenciesFactory:
   * here CheckInResult comes before VisibilityState.
   */
  private final Provider<FlowSource<CheckInResult>> checkInResultFlowSourceProvider;

  private final Provider<FlowSource<VisibilityState>> visibilityStateFlowSourceProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<WidgetManager> widgetManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public ScreenFactory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<Resources> resourcesProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckInStateHandler> checkInStateHandlerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FlowSource<NamedBase>> namedBaseFlowSourceProvider,
      Provider<FlowSource<CheckInResult>> checkInResultFlowSourceProvider,
      Provider<FlowSource<VisibilityState>> visibilityStateFlowSourceProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // These are assignments only: a null provider is not rejected and fails with
    // NullPointerException when get() calls it.
    this.dispatcherProvider = dispatcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.checkInStateHandlerProvider = checkInStateHandlerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.namedBaseFlowSourceProvider = namedBaseFlowSourceProvider;
    this.checkInResultFlowSourceProvider = checkInResultFlowSourceProvider;
    this.visibilityStateFlowSourceProvider = visibilityStateFlowSourceProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static ScreenFactory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<Resources> resourcesProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckInStateHandler> checkInStateHandlerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FlowSource<NamedBase>> namedBaseFlowSourceProvider,
      Provider<FlowSource<CheckInResult>> checkInResultFlowSourceProvider,
      Provider<FlowSource<VisibilityState>> visibilityStateFlowSourceProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // create forwards all eleven providers to the constructor in declaration order.
    return new ScreenFactory(dispatcherProvider, resourcesProvider, accountRepositoryProvider, checkInStateHandlerProvider, coroutineScopeProvider, namedBaseFlowSourceProvider, checkInResultFlowSourceProvider, visibilityStateFlowSourceProvider, mixpanelTrackerProvider, widgetManagerProvider, appPreferencesProvider)
    ;
  }

  /**
   * newInstance skips the providers entirely and takes resolved values, so it can build a state
   * machine from values obtained elsewhere.
   */
  public static UpcomingReservationsStateMachine newInstance(DispatcherProvider dispatcherProvider,
      Resources resourcesProvider, AccountRepository accountRepositoryProvider,
      CheckInStateHandler checkInStateHandlerProvider, CoroutineScope coroutineScopeProvider,
      FlowSource<NamedBase> namedBaseFlowSourceProvider,
      FlowSource<CheckInResult> checkInResultFlowSourceProvider,
      FlowSource<VisibilityState> visibilityStateFlowSourceProvider,
      MixpanelTracker mixpanelTrackerProvider, WidgetManager widgetManagerProvider,
      AppPreferences appPreferencesProvider) {
    return new UpcomingReservationsStateMachine(dispatcherProvider, resourcesProvider, accountRepositoryProvider, checkInStateHandlerProvider, coroutineScopeProvider, namedBaseFlowSourceProvider, checkInResultFlowSourceProvider, visibilityStateFlowSourceProvider, mixpanelTrackerProvider, widgetManagerProvider, appPreferencesProvider)
    ;
  }

  @Override
  public UpcomingReservationsStateMachine get() {
    // Java evaluates these arguments left to right, so dispatcherProvider.get() runs first and
    // appPreferencesProvider.get() eleventh. If coroutineScopeProvider.get(), the fifth call,
    // throws, the first four providers have been called, the last six are not, and nothing is
    // returned. Each value is checked against newInstance's declared types at compile time, so a
    // swapped pair fails to build unless the types are assignable.
    return newInstance(dispatcherProvider.get(), resourcesProvider.get(), accountRepositoryProvider.get(), checkInStateHandlerProvider.get(), coroutineScopeProvider.get(), namedBaseFlowSourceProvider.get(), checkInResultFlowSourceProvider.get(), visibilityStateFlowSourceProvider.get(), mixpanelTrackerProvider.get(), widgetManagerProvider.get(), appPreferencesProvider.get())
  ;}
}
