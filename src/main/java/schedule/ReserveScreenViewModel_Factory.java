/*
 * Builds a ReservationDetailsStateMachine from twenty dependencies. The constructor stores each
 * provider once. Each get() then calls all twenty, left to right in field order, and passes the
 * results positionally to newInstance, which calls the state machine's constructor. Four inputs
 * are streams (three FlowSource, one MessageSource), and one is a MessageSink typed on NamedBase;
 * the rest are services and settings.
 */
package schedule;

import android.content.res.Resources;

import analytics.AnalyticsTracker;

import app.core.AppPreferences;
import app.core.DispatcherProvider;
import app.core.MixpanelTracker;
import app.repository.AccountRepository;
import app.repository.TenantConfigStore;
import app.tabs.ThemeStore;
import app.ui.AlertDisplay;
import app.ui.FlowSource;
import app.ui.MessageSink;
import app.ui.MessageSource;
import app.ui.NamedBase;
import app.ui.CheckInResult;
import app.ui.VisibilityState;
import app.widget.WidgetManager;

import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ClassReservationEvent;
import com.caldano.gritty.ui.reserve.ReservationCancellation;
import com.caldano.gritty.ui.reserve.ReservationDetailsStateMachine;
import com.caldano.gritty.ui.reserve.PurchaseState;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ReserveScreenViewModel_Factory implements Factory<ReservationDetailsStateMachine> {
  /**
   * Field names here often differ from their types, so go by the type. This one holds the
   * AccountRepository, passed first.
   */
  private final Provider<AccountRepository> databaseProvider;

  /**
   * Holds the DispatcherProvider, the second argument, named api in newInstance.
   */
  private final Provider<DispatcherProvider> apiProvider;

  /**
   * Holds an AlertDisplay, the third argument, named reserve.
   */
  private final Provider<AlertDisplay> reserveProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Stream of ReservationCancellation values; listProvider, filterProvider and actionsProvider are
   * the other FlowSource fields, each with its own element type.
   */
  private final Provider<FlowSource<ReservationCancellation>> eventsProvider;

  /**
   * The only MessageSource here, carrying PurchaseState values.
   */
  private final Provider<MessageSource<PurchaseState>> stateProvider;

  private final Provider<FlowSource<CheckInResult>> listProvider;

  private final Provider<FlowSource<VisibilityState>> filterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<FlowSource<ClassReservationEvent>> actionsProvider;

  /**
   * The CoroutineScope, the eleventh argument.
   */
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Holds a ReserveEventListener, passed twelfth as result.
   */
  private final Provider<ReserveEventListener> resultProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the ReservationComponentBuilder; ReserveResources_Factory is a Factory of that type
   * and so can serve as this provider.
   */
  private final Provider<ReservationComponentBuilder> holderProvider;

  /**
   * The only sink among the inputs, typed on NamedBase; ReserveActivityInjector.injectMessages
   * gives the same sink type to ReserveConfirmationFragment.
   */
  private final Provider<MessageSink<NamedBase>> messagesProvider;

  /**
   * Holds a TenantConfigStore, the sixteenth argument, named prefs.
   */
  private final Provider<TenantConfigStore> prefsProvider;

  /**
   * Holds the ThemeStore, passed as logger.
   */
  private final Provider<ThemeStore> loggerProvider;

  /**
   * Holds the MixpanelTracker, passed as repository; analyticsProvider holds the separate
   * AnalyticsTracker.
   */
  private final Provider<MixpanelTracker> repositoryProvider;

  /**
   * Holds a WidgetManager, passed as dispatcher.
   */
  private final Provider<WidgetManager> dispatcherProvider;

  /**
   * Holds AppPreferences, the last argument, named session.
   */
  private final Provider<AppPreferences> sessionProvider;

  public ReserveScreenViewModel_Factory(Provider<AccountRepository> databaseProvider,
      Provider<DispatcherProvider> apiProvider, Provider<AlertDisplay> reserveProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<FlowSource<ReservationCancellation>> eventsProvider,
      Provider<MessageSource<PurchaseState>> stateProvider,
      Provider<FlowSource<CheckInResult>> listProvider,
      Provider<FlowSource<VisibilityState>> filterProvider, Provider<Navigator> navigatorProvider,
      Provider<FlowSource<ClassReservationEvent>> actionsProvider,
      Provider<CoroutineScope> scopeProvider, Provider<ReserveEventListener> resultProvider,
      Provider<Resources> resourcesProvider,
      Provider<ReservationComponentBuilder> holderProvider,
      Provider<MessageSink<NamedBase>> messagesProvider, Provider<TenantConfigStore> prefsProvider,
      Provider<ThemeStore> loggerProvider, Provider<MixpanelTracker> repositoryProvider,
      Provider<WidgetManager> dispatcherProvider, Provider<AppPreferences> sessionProvider) {
    // Each field is stored exactly as given, with no null check, so a null provider fails only
    // when get() calls it.
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.reserveProvider = reserveProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventsProvider = eventsProvider;
    this.stateProvider = stateProvider;
    this.listProvider = listProvider;
    this.filterProvider = filterProvider;
    this.navigatorProvider = navigatorProvider;
    this.actionsProvider = actionsProvider;
    this.scopeProvider = scopeProvider;
    this.resultProvider = resultProvider;
    this.resourcesProvider = resourcesProvider;
    this.holderProvider = holderProvider;
    this.messagesProvider = messagesProvider;
    this.prefsProvider = prefsProvider;
    this.loggerProvider = loggerProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ReserveScreenViewModel_Factory create(
      Provider<AccountRepository> databaseProvider, Provider<DispatcherProvider> apiProvider,
      Provider<AlertDisplay> reserveProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<FlowSource<ReservationCancellation>> eventsProvider,
      Provider<MessageSource<PurchaseState>> stateProvider,
      Provider<FlowSource<CheckInResult>> listProvider,
      Provider<FlowSource<VisibilityState>> filterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FlowSource<ClassReservationEvent>> actionsProvider,
      Provider<CoroutineScope> scopeProvider, Provider<ReserveEventListener> resultProvider,
      Provider<Resources> resourcesProvider,
      Provider<ReservationComponentBuilder> holderProvider,
      Provider<MessageSink<NamedBase>> messagesProvider, Provider<TenantConfigStore> prefsProvider,
      Provider<ThemeStore> loggerProvider, Provider<MixpanelTracker> repositoryProvider,
      Provider<WidgetManager> dispatcherProvider, Provider<AppPreferences> sessionProvider) {
    // Takes the same twenty arguments in the same order as the constructor; create adds nothing
    // else.
    return new ReserveScreenViewModel_Factory(databaseProvider, apiProvider, reserveProvider, analyticsProvider, eventsProvider, stateProvider, listProvider, filterProvider, navigatorProvider, actionsProvider, scopeProvider, resultProvider, resourcesProvider, holderProvider, messagesProvider, prefsProvider, loggerProvider, repositoryProvider, dispatcherProvider, sessionProvider);
  }

  /**
   * Static path for callers that already hold all twenty values. The order of parameters here is
   * the order the constructor receives them.
   */
  public static ReservationDetailsStateMachine newInstance(AccountRepository database,
      DispatcherProvider api, AlertDisplay reserve, AnalyticsTracker analytics,
      FlowSource<ReservationCancellation> events, MessageSource<PurchaseState> state,
      FlowSource<CheckInResult> list, FlowSource<VisibilityState> filter, Navigator navigator,
      FlowSource<ClassReservationEvent> actions, CoroutineScope scope, ReserveEventListener result,
      Resources resources, ReservationComponentBuilder holder, MessageSink<NamedBase> messages,
      TenantConfigStore prefs, ThemeStore logger, MixpanelTracker repository,
      WidgetManager dispatcher, AppPreferences session) {
    return new ReservationDetailsStateMachine(database, api, reserve, analytics, events, state, list, filter, navigator, actions, scope, result, resources, holder, messages, prefs, logger, repository, dispatcher, session);
  }

  @Override
  public ReservationDetailsStateMachine get() {
    // Each call asks every provider again and builds a fresh state machine, so whether two calls
    // share a dependency depends on each provider. An exception from one provider stops the calls
    // to those after it.
    return newInstance(databaseProvider.get(), apiProvider.get(), reserveProvider.get(), analyticsProvider.get(), eventsProvider.get(), stateProvider.get(), listProvider.get(), filterProvider.get(), navigatorProvider.get(), actionsProvider.get(), scopeProvider.get(), resultProvider.get(), resourcesProvider.get(), holderProvider.get(), messagesProvider.get(), prefsProvider.get(), loggerProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), sessionProvider.get());
  }
}
