/*
 * Builds a FilterOptionsStateMachine from six providers; BaseActivityInjector.injectPresenter
 * places that type into a FilterOptionsFragment. The constructor or create stores the providers.
 * Each get() then calls every provider once, in field order, and hands the values to newInstance,
 * which calls the state machine's constructor.
 */
package schedule;

import android.content.res.Resources;

import analytics.AnalyticsTracker;

import app.components2.RowLabelEventRelay;

import com.caldano.gritty.ui.navigation.Navigator;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CheckoutViewModel_Factory implements Factory<FilterOptionsStateMachine> {
  private final Provider<RowLabelEventRelay> repositoryProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Holds the AnalyticsTracker passed as the fourth constructor argument, named config there.
   */
  private final Provider<AnalyticsTracker> configProvider;

  /**
   * Holds an UpdateListener, passed fifth as router.
   */
  private final Provider<UpdateListener> routerProvider;

  private final Provider<Resources> resourcesProvider;

  public CheckoutViewModel_Factory(Provider<RowLabelEventRelay> repositoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> configProvider, Provider<UpdateListener> routerProvider,
      Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.configProvider = configProvider;
    this.routerProvider = routerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static CheckoutViewModel_Factory create(
      Provider<RowLabelEventRelay> repositoryProvider, Provider<CoroutineScope> scopeProvider,
      Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> configProvider,
      Provider<UpdateListener> routerProvider, Provider<Resources> resourcesProvider) {
    // Adds nothing over the constructor; both keep the same six-argument order.
    return new CheckoutViewModel_Factory(repositoryProvider, scopeProvider, navigatorProvider, configProvider, routerProvider, resourcesProvider);
  }

  public static FilterOptionsStateMachine newInstance(RowLabelEventRelay repository,
      CoroutineScope scope, Navigator navigator, AnalyticsTracker config, UpdateListener router,
      Resources resources) {
    return new FilterOptionsStateMachine(repository, scope, navigator, config, router, resources);
  }

  @Override
  public FilterOptionsStateMachine get() {
    // Makes a new state machine on every call, with no caching here. If a provider throws, the
    // providers after it in the argument list are not called.
    return newInstance(repositoryProvider.get(), scopeProvider.get(), navigatorProvider.get(), configProvider.get(), routerProvider.get(), resourcesProvider.get());
  }
}
