/*
 * Dagger factory that builds a new LocationSelectStateMachine on each get(). It keeps five
 * Providers for the region repository, the LocationEvent flow source, the dispatcher provider, the
 * components state holder and the analytics tracker. get() draws one value from each and passes
 * them in that order to provideInstance, which calls the constructor. ListScreenFactory takes the
 * same five provider types but builds a MultiLocationSelectDialogStateMachine.
 */
package ui.locationselect;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.core.DispatcherProvider;
import app.repository.RegionRepository;
import app.ui.ComponentsStateHolder;
import app.ui.FlowSource;
import dagger.internal.Factory;

public final class DetailScreenFactory implements Factory<LocationSelectStateMachine>
{
    private final Provider<RegionRepository> regionRepositoryProvider;

    private final Provider<FlowSource<LocationEvent>> pagedResultsProvider;
    private final Provider<DispatcherProvider> networkProvider;

    private final Provider<ComponentsStateHolder> schedulerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Parameters are positional: a1 is stored as the region repository provider, b as the flow
     * source provider, c as networkProvider, d as schedulerProvider and e as analyticsProvider.
     */
    public
    DetailScreenFactory(Provider<RegionRepository> a1, Provider<FlowSource<LocationEvent>> b, Provider<DispatcherProvider> c, Provider<ComponentsStateHolder> d, Provider<AnalyticsTracker> e)
    {
        this.regionRepositoryProvider = a1;
        this.pagedResultsProvider = b;
        this.networkProvider = c;
        this.schedulerProvider = d;
        this.analyticsProvider = e;
    }

    public static DetailScreenFactory
    create(Provider<RegionRepository> regionRepositoryProvider, Provider<FlowSource<LocationEvent>> pagedResultsProvider, Provider<DispatcherProvider> networkProvider, Provider<ComponentsStateHolder> schedulerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new DetailScreenFactory(regionRepositoryProvider, pagedResultsProvider, networkProvider, schedulerProvider, analyticsProvider);
    }

    public static LocationSelectStateMachine
    provideInstance(RegionRepository localLocationUpdater, FlowSource<LocationEvent> pagedResults, DispatcherProvider localVideoAdEventUpdater, ComponentsStateHolder scheduler, AnalyticsTracker analyticsTracker) {
        // The machine is built with no caching, so each get() yields a distinct instance.
        return new LocationSelectStateMachine(localLocationUpdater, pagedResults, localVideoAdEventUpdater, scheduler, analyticsTracker);
    }

    @Override
    public LocationSelectStateMachine
    get()
    {
        // Field names do not reflect their types: networkProvider yields the DispatcherProvider
        // and schedulerProvider the ComponentsStateHolder.
        return DetailScreenFactory.provideInstance(this.regionRepositoryProvider.get(), this.pagedResultsProvider.get(), this.networkProvider.get(), this.schedulerProvider.get(), this.analyticsProvider.get());
    }
}
