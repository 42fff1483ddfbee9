/*
 * Builds a MembershipDetailStateMachine from eight collaborators through
 * MembershipDetailModule.provideMembershipDetailPresenter. The constructor only stores the module
 * and eight Providers, so nothing is resolved until get(), which calls every Provider once and
 * passes the results in a fixed order to the static provideCheckoutViewModel. That static method
 * is the single place the module is invoked and where a null result turns into a
 * NullPointerException. Nothing is cached, so each get() invokes the module again.
 */
package app.di2;

import android.content.res.Resources;

import analytics.AnalyticsTracker;
import app.account.LoadResultListener;
import app.account.MembershipDetailStateMachine;
import app.core.DispatcherProvider;
import app.display.MembershipFormatter;
import app.featureflags.FeatureFlagStore;
import app.repository.AccountRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class CheckoutViewModelFactory implements Factory<MembershipDetailStateMachine> {
    private final MembershipDetailModule module;

    /**
     * Held as a Provider rather than a value, so the listener is looked up at each get() and not
     * when the factory is built.
     */
    private final Provider<LoadResultListener> loadResultListenerProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<MembershipFormatter> membershipFormatterProvider;

    private final Provider<FeatureFlagStore> featureFlagStoreProvider;

    /**
     * The scope is passed straight through; this class neither creates nor cancels it.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;

    public CheckoutViewModelFactory(MembershipDetailModule module,
            Provider<LoadResultListener> loadResultListenerProvider, Provider<AccountRepository> accountRepositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resourcesProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<MembershipFormatter> membershipFormatterProvider,
            Provider<FeatureFlagStore> featureFlagStoreProvider,
            Provider<CoroutineScope> coroutineScopeProvider) {
        // Each field is final and assigned once; the factory keeps no other state.
        this.module=module;
        this.loadResultListenerProvider=loadResultListenerProvider;
        this.accountRepositoryProvider=accountRepositoryProvider;
        this.dispatcherProvider=dispatcherProvider;
        this.resourcesProvider=resourcesProvider;
        this.analyticsTrackerProvider=analyticsTrackerProvider;
        this.membershipFormatterProvider=membershipFormatterProvider;
        this.featureFlagStoreProvider=featureFlagStoreProvider;
        this.coroutineScopeProvider=coroutineScopeProvider;
    }

    @Override
    public MembershipDetailStateMachine get() {
        // Java evaluates arguments left to right, so the Providers are queried in parameter order;
        // if one throws, those after it are never called and no state machine is built.
        return provideCheckoutViewModel(module, loadResultListenerProvider.get(), accountRepositoryProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), analyticsTrackerProvider.get(), membershipFormatterProvider.get(), featureFlagStoreProvider.get(), coroutineScopeProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same module and Providers in the same
     * order.
     */
    public static CheckoutViewModelFactory create(MembershipDetailModule module,
            Provider<LoadResultListener> loadResultListenerProvider, Provider<AccountRepository> accountRepositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resourcesProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<MembershipFormatter> membershipFormatterProvider,
            Provider<FeatureFlagStore> featureFlagStoreProvider,
            Provider<CoroutineScope> coroutineScopeProvider) {
        return new CheckoutViewModelFactory(module, loadResultListenerProvider, accountRepositoryProvider, dispatcherProvider, resourcesProvider, analyticsTrackerProvider, membershipFormatterProvider, featureFlagStoreProvider, coroutineScopeProvider);
    }

    public static MembershipDetailStateMachine provideCheckoutViewModel(MembershipDetailModule instance,
            LoadResultListener loadResultListener, AccountRepository accountRepository, DispatcherProvider dispatcherProvider,
            Resources resources, AnalyticsTracker analyticsTracker,
            MembershipFormatter membershipFormatter, FeatureFlagStore featureFlagStore,
            CoroutineScope coroutineScope) {
        // All eight values reach the module unchanged and in the same order as this method's
        // parameters; a null result is rejected here.
        return Preconditions.checkNotNull(instance.provideMembershipDetailPresenter(loadResultListener, accountRepository, dispatcherProvider, resources, analyticsTracker, membershipFormatter, featureFlagStore, coroutineScope), "Cannot return null from a non-@Nullable @Provides method");
    }
}
