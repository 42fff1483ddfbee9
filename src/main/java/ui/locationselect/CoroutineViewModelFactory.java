/*
 * Dagger factory that builds a new CountryStateMachine on each get(). It holds five Providers.
 * get() draws one value from each and passes them positionally to provideInstance, which calls the
 * constructor directly; create only wraps the constructor. Field names do not match their types:
 * sessionProvider supplies the CountryRepository, repositoryProvider the DispatcherProvider and
 * validatorProvider the AnalyticsTracker.
 */
package ui.locationselect;

import kotlinx.coroutines.CoroutineScope;

import analytics.AnalyticsTracker;
import app.core.DispatcherProvider;
import app.repository.CountryRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoroutineViewModelFactory implements Factory<CountryStateMachine>
{
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<CountryRepository> sessionProvider;
    private final Provider<DispatcherProvider> repositoryProvider;

    private final Provider<ViewStateListener> stateProvider;
    private final Provider<AnalyticsTracker> validatorProvider;

    public
    CoroutineViewModelFactory(Provider<CoroutineScope> coroutineScopeProvider, Provider<CountryRepository> sessionProvider, Provider<DispatcherProvider> repositoryProvider, Provider<ViewStateListener> stateProvider, Provider<AnalyticsTracker> validatorProvider)
    {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.stateProvider = stateProvider;
        this.validatorProvider = validatorProvider;
    }

    public static CoroutineViewModelFactory
    create(Provider<CoroutineScope> coroutineScopeProvider, Provider<CountryRepository> sessionProvider, Provider<DispatcherProvider> repositoryProvider, Provider<ViewStateListener> stateProvider, Provider<AnalyticsTracker> validatorProvider)
    {
        return new CoroutineViewModelFactory(coroutineScopeProvider, sessionProvider, repositoryProvider, stateProvider, validatorProvider);
    }

    public static CountryStateMachine
    provideInstance(CoroutineScope scope, CountryRepository session, DispatcherProvider repository, ViewStateListener state, AnalyticsTracker validator)
    {
        // Argument order must match the CountryStateMachine constructor: scope, country
        // repository, dispatcher provider, view-state listener, analytics tracker.
        return new CountryStateMachine(scope, session, repository, state, validator);
    }

    @Override
    public CountryStateMachine
    get() {
        // Every call re-queries all five Providers. Whether collaborators are shared between
        // machines therefore depends on each Provider's scoping, not on this class.
        return CoroutineViewModelFactory.provideInstance(this.coroutineScopeProvider.get(), this.sessionProvider.get(), this.repositoryProvider.get(), this.stateProvider.get(), this.validatorProvider.get());
    }
}
