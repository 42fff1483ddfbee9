package schedule;

import app.core.DispatcherProvider;
import app.repository.AccountRepository;
import app.repository.ClassRepository;

import analytics.AnalyticsTracker;

import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.SpotMapStateMachine;

import kotlinx.coroutines.p0_2;

import ri.a_2;
import ji.e_2;

/**
 * Builds a SpotMapStateMachine from seven sources. Two repository types appear, ClassRepository
 * and AccountRepository, in that order. resourcesProvider holds an AnalyticsTracker, not
 * Resources.
 */
public final class ReserveSessionStore_Factory implements e_2<SpotMapStateMachine> {
  private final a_2<ClassRepository> databaseProvider;

  private final a_2<AccountRepository> appDatabaseProvider;

  private final a_2<DispatcherProvider> apiProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<FilterActionListener> helperProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<AnalyticsTracker> resourcesProvider;

  /**
   * The parameter order here must match create, newInstance and get.
   */
  public ReserveSessionStore_Factory(a_2<ClassRepository> databaseProvider,
      a_2<AccountRepository> appDatabaseProvider, a_2<DispatcherProvider> apiProvider,
      a_2<Navigator> navigatorProvider, a_2<FilterActionListener> helperProvider,
      a_2<p0_2> scopeProvider, a_2<AnalyticsTracker> resourcesProvider) {
    this.databaseProvider = databaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiProvider = apiProvider;
    this.navigatorProvider = navigatorProvider;
    this.helperProvider = helperProvider;
    this.scopeProvider = scopeProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ReserveSessionStore_Factory create(a_2<ClassRepository> databaseProvider,
      a_2<AccountRepository> appDatabaseProvider, a_2<DispatcherProvider> apiProvider,
      a_2<Navigator> navigatorProvider, a_2<FilterActionListener> helperProvider,
      a_2<p0_2> scopeProvider, a_2<AnalyticsTracker> resourcesProvider) {
    return new ReserveSessionStore_Factory(databaseProvider, appDatabaseProvider, apiProvider, navigatorProvider, helperProvider, scopeProvider, resourcesProvider);
  }

  /**
   * Forwards the values positionally to SpotMapStateMachine. The two repositories have different
   * types, so swapping them will not compile.
   */
  public static SpotMapStateMachine newInstance(ClassRepository database,
      AccountRepository appDatabase, DispatcherProvider api, Navigator navigatorAdapter,
      FilterActionListener helper, p0_2 scope, AnalyticsTracker resources) {
    return new SpotMapStateMachine(database, appDatabase, api, navigatorAdapter, helper, scope, resources);
  }

  @Override
  public SpotMapStateMachine get() {
    // Reads all seven sources in constructor order and returns a new state machine on every call.
    return newInstance(databaseProvider.get(), appDatabaseProvider.get(), apiProvider.get(), navigatorProvider.get(), helperProvider.get(), scopeProvider.get(), resourcesProvider.get());
  }
}
