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

import kotlinx.coroutines.p0_2;

import ri.a_2;
import ji.e_2;

/**
 * Builds a ReservationDetailsStateMachine from twenty sources. Most field names do not describe
 * their types. For example, loggerProvider holds a ThemeStore, repositoryProvider holds a
 * MixpanelTracker, and dispatcherProvider holds a WidgetManager. Use the type parameter to tell
 * them apart.
 */
public final class ReserveScreenViewModel_Factory implements e_2<ReservationDetailsStateMachine> {
  private final a_2<AccountRepository> databaseProvider;

  private final a_2<DispatcherProvider> apiProvider;

  private final a_2<AlertDisplay> reserveProvider;

  private final a_2<AnalyticsTracker> analyticsProvider;

  /**
   * Several sources share the FlowSource wrapper and differ only in element type:
   * ReservationCancellation, CheckInResult, VisibilityState and ClassReservationEvent. Swapping
   * two of them in any argument list still fails to compile, because their element types differ.
   */
  private final a_2<FlowSource<ReservationCancellation>> eventsProvider;

  private final a_2<MessageSource<PurchaseState>> stateProvider;

  private final a_2<FlowSource<CheckInResult>> listProvider;

  private final a_2<FlowSource<VisibilityState>> filterProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<FlowSource<ClassReservationEvent>> actionsProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<ReserveEventListener> resultProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<ReservationComponentBuilder> holderProvider;

  private final a_2<MessageSink<NamedBase>> messagesProvider;

  private final a_2<TenantConfigStore> prefsProvider;

  private final a_2<ThemeStore> loggerProvider;

  private final a_2<MixpanelTracker> repositoryProvider;

  private final a_2<WidgetManager> dispatcherProvider;

  private final a_2<AppPreferences> sessionProvider;

  /**
   * The parameter order here is the contract shared by create, newInstance and get. All four lists
   * must change together when a dependency is added or removed.
   */
  public ReserveScreenViewModel_Factory(a_2<AccountRepository> databaseProvider,
      a_2<DispatcherProvider> apiProvider, a_2<AlertDisplay> reserveProvider,
      a_2<AnalyticsTracker> analyticsProvider,
      a_2<FlowSource<ReservationCancellation>> eventsProvider,
      a_2<MessageSource<PurchaseState>> stateProvider,
      a_2<FlowSource<CheckInResult>> listProvider,
      a_2<FlowSource<VisibilityState>> filterProvider, a_2<Navigator> navigatorProvider,
      a_2<FlowSource<ClassReservationEvent>> actionsProvider,
      a_2<p0_2> scopeProvider, a_2<ReserveEventListener> resultProvider,
      a_2<Resources> resourcesProvider,
      a_2<ReservationComponentBuilder> holderProvider,
      a_2<MessageSink<NamedBase>> messagesProvider, a_2<TenantConfigStore> prefsProvider,
      a_2<ThemeStore> loggerProvider, a_2<MixpanelTracker> repositoryProvider,
      a_2<WidgetManager> dispatcherProvider, a_2<AppPreferences> sessionProvider) {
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

  /**
   * Same twenty sources in the same order as the constructor. This is a pure pass-through.
   */
  public static ReserveScreenViewModel_Factory create(
      a_2<AccountRepository> databaseProvider, a_2<DispatcherProvider> apiProvider,
      a_2<AlertDisplay> reserveProvider, a_2<AnalyticsTracker> analyticsProvider,
      a_2<FlowSource<ReservationCancellation>> eventsProvider,
      a_2<MessageSource<PurchaseState>> stateProvider,
      a_2<FlowSource<CheckInResult>> listProvider,
      a_2<FlowSource<VisibilityState>> filterProvider,
      a_2<Navigator> navigatorProvider,
      a_2<FlowSource<ClassReservationEvent>> actionsProvider,
      a_2<p0_2> scopeProvider, a_2<ReserveEventListener> resultProvider,
      a_2<Resources> resourcesProvider,
      a_2<ReservationComponentBuilder> holderProvider,
      a_2<MessageSink<NamedBase>> messagesProvider, a_2<TenantConfigStore> prefsProvider,
      a_2<ThemeStore> loggerProvider, a_2<MixpanelTracker> repositoryProvider,
      a_2<WidgetManager> dispatcherProvider, a_2<AppPreferences> sessionProvider) {
    return new ReserveScreenViewModel_Factory(databaseProvider, apiProvider, reserveProvider, analyticsProvider, eventsProvider, stateProvider, listProvider, filterProvider, navigatorProvider, actionsProvider, scopeProvider, resultProvider, resourcesProvider, holderProvider, messagesProvider, prefsProvider, loggerProvider, repositoryProvider, dispatcherProvider, sessionProvider);
  }

  /**
   * Forwards all twenty values positionally into the ReservationDetailsStateMachine constructor.
   * If that constructor's order changes, this list must follow. Same-typed neighbours would
   * otherwise be silently swapped.
   */
  public static ReservationDetailsStateMachine newInstance(AccountRepository database,
      DispatcherProvider api, AlertDisplay reserve, AnalyticsTracker analytics,
      FlowSource<ReservationCancellation> events, MessageSource<PurchaseState> state,
      FlowSource<CheckInResult> list, FlowSource<VisibilityState> filter, Navigator navigator,
      FlowSource<ClassReservationEvent> actions, p0_2 scope, ReserveEventListener result,
      Resources resources, ReservationComponentBuilder holder, MessageSink<NamedBase> messages,
      TenantConfigStore prefs, ThemeStore logger, MixpanelTracker repository,
      WidgetManager dispatcher, AppPreferences session) {
    return new ReservationDetailsStateMachine(database, api, reserve, analytics, events, state, list, filter, navigator, actions, scope, result, resources, holder, messages, prefs, logger, repository, dispatcher, session);
  }

  @Override
  public ReservationDetailsStateMachine get() {
    // Each source is read once per call, in constructor order, so one get() performs twenty reads
    // and returns a new state machine. The values are not cached between calls.
    return newInstance(databaseProvider.get(), apiProvider.get(), reserveProvider.get(), analyticsProvider.get(), eventsProvider.get(), stateProvider.get(), listProvider.get(), filterProvider.get(), navigatorProvider.get(), actionsProvider.get(), scopeProvider.get(), resultProvider.get(), resourcesProvider.get(), holderProvider.get(), messagesProvider.get(), prefsProvider.get(), loggerProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), sessionProvider.get());
  }
}
