/*
 * Builds a GooglePayCheckoutStateMachine from five dependencies through
 * GooglePayCheckoutProvider.provideGooglePayCheckoutPresenter, the module DetailFragmentFactory
 * also uses. The constructor stores the module and five Providers without resolving any; get()
 * resolves all five on every call and hands them to the static provideStudioViewModel, which calls
 * the module and rejects a null result with a NullPointerException.
 */
package app.di2;

import analytics.AnalyticsTracker;
import app.core.DispatcherProvider;
import app.googlepay.GooglePayCheckoutFragment;
import app.googlepay.GooglePayCheckoutStateMachine;
import stripe.StripeManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class StudioViewModelFactory implements Factory<GooglePayCheckoutStateMachine> {
    private final GooglePayCheckoutProvider module;

    private final Provider<DispatcherProvider> dispatcherProvider;

    /**
     * The checkout fragment is itself an input, so the state machine receives whichever
     * GooglePayCheckoutFragment the graph binds.
     */
    private final Provider<GooglePayCheckoutFragment> fragmentProvider;

    private final Provider<StripeManager> stripeManagerProvider;

    /**
     * Passed through unchanged; this class neither creates nor cancels the scope.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public StudioViewModelFactory(GooglePayCheckoutProvider module,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<GooglePayCheckoutFragment> fragmentProvider,
            Provider<StripeManager> stripeManagerProvider,
            Provider<CoroutineScope> coroutineScopeProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module=module;
        this.dispatcherProvider=dispatcherProvider;
        this.fragmentProvider=fragmentProvider;
        this.stripeManagerProvider=stripeManagerProvider;
        this.coroutineScopeProvider=coroutineScopeProvider;
        this.analyticsTrackerProvider=analyticsTrackerProvider;
    }

    @Override
    public GooglePayCheckoutStateMachine get() {
        // Arguments are evaluated left to right: dispatcher, fragment, StripeManager, scope, then
        // tracker; if an earlier Provider throws, later ones never run and the module is not
        // reached.
        return provideStudioViewModel(module, dispatcherProvider.get(), fragmentProvider.get(), stripeManagerProvider.get(), coroutineScopeProvider.get(), analyticsTrackerProvider.get());
    }

    /**
     * Static counterpart of the constructor.
     */
    public static StudioViewModelFactory create(GooglePayCheckoutProvider module,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<GooglePayCheckoutFragment> fragmentProvider,
            Provider<StripeManager> stripeManagerProvider,
            Provider<CoroutineScope> coroutineScopeProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new StudioViewModelFactory(module, dispatcherProvider, fragmentProvider, stripeManagerProvider, coroutineScopeProvider, analyticsTrackerProvider);
    }

    /**
     * Usable directly when all five values are in hand; they reach the module unchanged and in
     * this order.
     */
    public static GooglePayCheckoutStateMachine provideStudioViewModel(GooglePayCheckoutProvider instance,
            DispatcherProvider dispatcherProvider, GooglePayCheckoutFragment fragment,
            StripeManager stripeManager, CoroutineScope coroutineScope,
            AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNull(instance.provideGooglePayCheckoutPresenter(dispatcherProvider, fragment, stripeManager, coroutineScope, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
