package schedule;

import android.content.res.Resources;

import analytics.AnalyticsTracker;

import app.components2.RowLabelEventRelay;

import com.caldano.gritty.ui.navigation.Navigator;

import kotlinx.coroutines.p0_2;

import ri.a_2;
import ji.e_2;

/**
 * Builds a FilterOptionsStateMachine. configProvider holds an AnalyticsTracker and routerProvider
 * holds an UpdateListener, despite their names.
 */
public final class CheckoutViewModel_Factory implements e_2<FilterOptionsStateMachine> {
  private final a_2<RowLabelEventRelay> repositoryProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<AnalyticsTracker> configProvider;

  private final a_2<UpdateListener> routerProvider;

  private final a_2<Resources> resourcesProvider;

  /**
   * The scope comes second here, unlike some sibling factories, so copying an argument list
   * between factories is unsafe.
   */
  public CheckoutViewModel_Factory(a_2<RowLabelEventRelay> repositoryProvider,
      a_2<p0_2> scopeProvider, a_2<Navigator> navigatorProvider,
      a_2<AnalyticsTracker> configProvider, a_2<UpdateListener> routerProvider,
      a_2<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.configProvider = configProvider;
    this.routerProvider = routerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static CheckoutViewModel_Factory create(
      a_2<RowLabelEventRelay> repositoryProvider, a_2<p0_2> scopeProvider,
      a_2<Navigator> navigatorProvider, a_2<AnalyticsTracker> configProvider,
      a_2<UpdateListener> routerProvider, a_2<Resources> resourcesProvider) {
    return new CheckoutViewModel_Factory(repositoryProvider, scopeProvider, navigatorProvider, configProvider, routerProvider, resourcesProvider);
  }

  /**
   * Forwards the values in the order expected by the FilterOptionsStateMachine constructor.
   */
  public static FilterOptionsStateMachine newInstance(RowLabelEventRelay repository,
      p0_2 scope, Navigator navigator, AnalyticsTracker config, UpdateListener router,
      Resources resources) {
    return new FilterOptionsStateMachine(repository, scope, navigator, config, router, resources);
  }

  @Override
  public FilterOptionsStateMachine get() {
    // Each source is read once per call, so each call yields a new state machine.
    return newInstance(repositoryProvider.get(), scopeProvider.get(), navigatorProvider.get(), configProvider.get(), routerProvider.get(), resourcesProvider.get());
  }
}
