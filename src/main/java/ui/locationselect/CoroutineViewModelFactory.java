package ui.locationselect;

import kotlinx.coroutines.p0_2;

import analytics.AnalyticsTracker;
import app.core.DispatcherProvider;
import app.repository.CountryRepository;
import factory.InjectProvider;
import provider.Provider;

/**
 * Builds a new CountryStateMachine on each get(); no instance is cached.
 */
public final class CoroutineViewModelFactory implements InjectProvider<CountryStateMachine>
{
    private final Provider<p0_2> coroutineScopeProvider;

    private final Provider<CountryRepository> sessionProvider;
    private final Provider<DispatcherProvider> repositoryProvider;

    private final Provider<AdvertisementState> stateProvider;
    private final Provider<AnalyticsTracker> validatorProvider;

    /**
     * Stores the five providers in parameter order.
     */
    public
    CoroutineViewModelFactory(Provider<p0_2> coroutineScopeProvider, Provider<CountryRepository> sessionProvider, Provider<DispatcherProvider> repositoryProvider, Provider<AdvertisementState> stateProvider, Provider<AnalyticsTracker> validatorProvider)
    {
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.stateProvider = stateProvider;
        this.validatorProvider = validatorProvider;
    }

    public static CoroutineViewModelFactory
    create(Provider<p0_2> coroutineScopeProvider, Provider<CountryRepository> sessionProvider, Provider<DispatcherProvider> repositoryProvider, Provider<AdvertisementState> stateProvider, Provider<AnalyticsTracker> validatorProvider)
    {
        return new CoroutineViewModelFactory(coroutineScopeProvider, sessionProvider, repositoryProvider, stateProvider, validatorProvider);
    }

    /**
     * Argument order must match the CountryStateMachine constructor.
     */
    public static CountryStateMachine
    provideInstance(p0_2 scope, CountryRepository session, DispatcherProvider repository, AdvertisementState state, AnalyticsTracker validator)
    {
        return new CountryStateMachine(scope, session, repository, state, validator);
    }

    @Override
    public CountryStateMachine
    get() {
        // Each call fetches all five dependencies anew from their providers.
        return CoroutineViewModelFactory.provideInstance(this.coroutineScopeProvider.get(), this.sessionProvider.get(), this.repositoryProvider.get(), this.stateProvider.get(), this.validatorProvider.get());
    }
}
