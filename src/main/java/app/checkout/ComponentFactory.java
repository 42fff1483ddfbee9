/*
 * Builds CreditCardFormStateMachine objects from seven injected providers. The constructor and
 * create() only store the providers, so building the factory touches no dependency. get() reads
 * every provider on each call and hands the values to newInstance, which passes them unchanged to
 * the state machine's constructor. Whether two calls share a dependency depends on how each
 * provider is bound, not on this class.
 */
package app.checkout;

import android.content.res.Resources;

import app.core.DispatcherProvider;
import app.repository.AccountRepository;
import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import stripe.StripeManager;

public final class ComponentFactory implements Factory<CreditCardFormStateMachine> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> repoProvider;

  private final Provider<StateListener> viewModelProvider;

  private final Provider<AccountRepository> analyticsProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<StripeManager> repoFactoryProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public ComponentFactory(
      Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> repoProvider,
      Provider<StateListener> viewModelProvider,
      Provider<AccountRepository> analyticsProvider,
      Provider<Resources> resourcesProvider,
      Provider<StripeManager> repoFactoryProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.scopeProvider = scopeProvider;
    this.repoProvider = repoProvider;
    this.viewModelProvider = viewModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
    this.repoFactoryProvider = repoFactoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public CreditCardFormStateMachine get() {
    // Providers are read in argument order: scope, dispatcher provider, listener, account
    // repository, resources, Stripe manager, tracker. If one throws, the providers after it are
    // never read and no state machine is built.
    return newInstance(
        scopeProvider.get(),
        repoProvider.get(),
        viewModelProvider.get(),
        analyticsProvider.get(),
        resourcesProvider.get(),
        repoFactoryProvider.get(),
        trackerProvider.get());
  }

  /**
   * A static route to the constructor. It takes the same seven providers in the same order.
   */
  public static ComponentFactory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> repoProvider,
      Provider<StateListener> viewModelProvider,
      Provider<AccountRepository> analyticsProvider,
      Provider<Resources> resourcesProvider,
      Provider<StripeManager> repoFactoryProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new ComponentFactory(
        scopeProvider,
        repoProvider,
        viewModelProvider,
        analyticsProvider,
        resourcesProvider,
        repoFactoryProvider,
        trackerProvider);
  }

  /**
   * Builds a state machine straight from ready values, for callers that hold no providers. Its
   * parameter order mirrors the CreditCardFormStateMachine constructor one for one.
   */
  public static CreditCardFormStateMachine newInstance(
      CoroutineScope scope,
      DispatcherProvider dispatcherProvider,
      StateListener viewModelActions,
      AccountRepository accountRepo,
      Resources resources,
      StripeManager stripeManager,
      AnalyticsTracker eventAnalytics) {
    return new CreditCardFormStateMachine(
        scope,
        dispatcherProvider,
        viewModelActions,
        accountRepo,
        resources,
        stripeManager,
        eventAnalytics);
  }
}
