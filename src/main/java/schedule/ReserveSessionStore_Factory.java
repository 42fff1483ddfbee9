/*
 * Builds a SpotMapStateMachine from seven providers: two repositories, a DispatcherProvider, a
 * Navigator, a FilterActionListener, a CoroutineScope and an AnalyticsTracker. The constructor
 * stores them. Each get() calls all seven in field order and passes the results positionally
 * through newInstance to the state machine's constructor, creating a new instance every time.
 */
package schedule;

import app.core.DispatcherProvider;
import app.repository.AccountRepository;
import app.repository.ClassRepository;

import analytics.AnalyticsTracker;

import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.SpotMapStateMachine;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ReserveSessionStore_Factory implements Factory<SpotMapStateMachine> {
  /**
   * Holds a ClassRepository, passed first; appDatabaseProvider holds the AccountRepository, passed
   * second.
   */
  private final Provider<ClassRepository> databaseProvider;

  private final Provider<AccountRepository> appDatabaseProvider;

  private final Provider<DispatcherProvider> apiProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Holds the FilterActionListener, passed fifth as helper.
   */
  private final Provider<FilterActionListener> helperProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Despite its name this yields the AnalyticsTracker, which newInstance passes last under the
   * parameter name resources.
   */
  private final Provider<AnalyticsTracker> resourcesProvider;

  public ReserveSessionStore_Factory(Provider<ClassRepository> databaseProvider,
      Provider<AccountRepository> appDatabaseProvider, Provider<DispatcherProvider> apiProvider,
      Provider<Navigator> navigatorProvider, Provider<FilterActionListener> helperProvider,
      Provider<CoroutineScope> scopeProvider, Provider<AnalyticsTracker> resourcesProvider) {
    this.databaseProvider = databaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiProvider = apiProvider;
    this.navigatorProvider = navigatorProvider;
    this.helperProvider = helperProvider;
    this.scopeProvider = scopeProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ReserveSessionStore_Factory create(Provider<ClassRepository> databaseProvider,
      Provider<AccountRepository> appDatabaseProvider, Provider<DispatcherProvider> apiProvider,
      Provider<Navigator> navigatorProvider, Provider<FilterActionListener> helperProvider,
      Provider<CoroutineScope> scopeProvider, Provider<AnalyticsTracker> resourcesProvider) {
    return new ReserveSessionStore_Factory(databaseProvider, appDatabaseProvider, apiProvider, navigatorProvider, helperProvider, scopeProvider, resourcesProvider);
  }

  /**
   * The Navigator arrives here as navigatorAdapter and goes to the constructor fourth. Callers
   * holding ready values can call this directly and skip the providers.
   */
  public static SpotMapStateMachine newInstance(ClassRepository database,
      AccountRepository appDatabase, DispatcherProvider api, Navigator navigatorAdapter,
      FilterActionListener helper, CoroutineScope scope, AnalyticsTracker resources) {
    return new SpotMapStateMachine(database, appDatabase, api, navigatorAdapter, helper, scope, resources);
  }

  @Override
  public SpotMapStateMachine get() {
    // A throwing provider stops the later ones from being called.
    return newInstance(databaseProvider.get(), appDatabaseProvider.get(), apiProvider.get(), navigatorProvider.get(), helperProvider.get(), scopeProvider.get(), resourcesProvider.get());
  }
}
