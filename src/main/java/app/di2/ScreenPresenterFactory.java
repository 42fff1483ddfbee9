/*
 * Holds a Provider for each dependency and resolves them only in get(). get() passes them in
 * parameter order to the static provideScreenPresenter and on to
 * PaymentsModule.providePaymentsPresenter. The field, constructor, create and get orders all match
 * that list, so a dependency added to the module method must be threaded through each of them.
 */
package app.di2;

import android.content.res.Resources;

import analytics.AnalyticsTracker;
import api.interceptor.ApiService;
import api.interceptor.ConfigApi;
import app.checkout.OtherPaymentsFragment;
import app.checkout.OtherPaymentsStateMachine;
import app.core.DispatcherProvider;
import app.repository.AccountRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the OtherPaymentsStateMachine from eight resolved dependencies plus PaymentsModule.
 */
public final class ScreenPresenterFactory implements Factory<OtherPaymentsStateMachine> {
  private final PaymentsModule module;

  /**
   * Supplies the ApiService, the first argument.
   */
  private final Provider<ApiService> clockProvider;

  /**
   * Supplies the ConfigApi, passed second.
   */
  private final Provider<ConfigApi> configProvider;

  /**
   * Supplies the OtherPaymentsFragment, passed third; FragmentFactory3 also takes this type for
   * its Fragment binding.
   */
  private final Provider<OtherPaymentsFragment> fragmentProvider;

  /**
   * Supplies the CoroutineScope, passed fourth.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  /**
   * Supplies the DispatcherProvider, passed fifth.
   */
  private final Provider<DispatcherProvider> sessionProvider;

  /**
   * Supplies the Resources, passed sixth.
   */
  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the AccountRepository, passed seventh.
   */
  private final Provider<AccountRepository> featureFlagsProvider;

  /**
   * Supplies the AnalyticsTracker, the eighth and last argument.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Stores the providers only; none of them is called until get().
   */
  public ScreenPresenterFactory(PaymentsModule module, Provider<ApiService> clockProvider,
      Provider<ConfigApi> configProvider, Provider<OtherPaymentsFragment> fragmentProvider,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<DispatcherProvider> sessionProvider, Provider<Resources> resourcesProvider,
      Provider<AccountRepository> featureFlagsProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
    this.fragmentProvider = fragmentProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sessionProvider = sessionProvider;
    this.resourcesProvider = resourcesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ScreenPresenterFactory create(PaymentsModule module,
      Provider<ApiService> clockProvider, Provider<ConfigApi> configProvider,
      Provider<OtherPaymentsFragment> fragmentProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<DispatcherProvider> sessionProvider, Provider<Resources> resourcesProvider,
      Provider<AccountRepository> featureFlagsProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new ScreenPresenterFactory(module, clockProvider, configProvider, fragmentProvider, dispatcherProvider, sessionProvider, resourcesProvider, featureFlagsProvider, analyticsProvider);
  }

  /**
   * Order must match providePaymentsPresenter: ApiService, ConfigApi, fragment, CoroutineScope,
   * DispatcherProvider, Resources, AccountRepository, AnalyticsTracker.
   */
  public static OtherPaymentsStateMachine provideScreenPresenter(PaymentsModule module, ApiService clock,
      ConfigApi config, OtherPaymentsFragment fragment, CoroutineScope dispatcher, DispatcherProvider session,
      Resources resources, AccountRepository featureFlags, AnalyticsTracker analytics) {
    // A null state machine from the module throws NullPointerException here.
    return Preconditions.checkNotNull(module.providePaymentsPresenter(clock, config, fragment, dispatcher, session, resources, featureFlags, analytics));
  }

  @Override
  public OtherPaymentsStateMachine get() {
    // Arguments are evaluated left to right, so the ApiService is resolved first and the
    // AnalyticsTracker last; each call to get() queries all eight providers again.
    return provideScreenPresenter(module, clockProvider.get(), configProvider.get(), fragmentProvider.get(), dispatcherProvider.get(), sessionProvider.get(), resourcesProvider.get(), featureFlagsProvider.get(), analyticsProvider.get());
  }
}
