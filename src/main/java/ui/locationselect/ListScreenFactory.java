/*
 * Dagger factory that builds a new MultiLocationSelectDialogStateMachine on each get(), the type
 * WaitlistScreenInjector hands to MultiLocationSelectDialogFragment. It keeps five Providers.
 * get() draws one value from each in a fixed order and passes them to provideInstance, which calls
 * the constructor directly. The inputs are the region repository, the LocationEvent flow source,
 * the dispatcher provider, the components state holder and the analytics tracker. Its shape
 * matches DetailScreenFactory, differing only in the machine type returned.
 */
package ui.locationselect;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.core.DispatcherProvider;
import app.repository.RegionRepository;
import app.ui.ComponentsStateHolder;
import app.ui.FlowSource;
import dagger.internal.Factory;

public final class ListScreenFactory implements Factory<MultiLocationSelectDialogStateMachine>
{
    private final Provider<RegionRepository> regionRepositoryProvider;
    private final Provider<FlowSource<LocationEvent>> pagedResultsProvider;

    /**
     * Supplies the DispatcherProvider despite the field's name.
     */
    private final Provider<DispatcherProvider> networkProvider;
    /**
     * Supplies the ComponentsStateHolder despite the field's name.
     */
    private final Provider<ComponentsStateHolder> schedulerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public
    ListScreenFactory(Provider<RegionRepository> regionRepositoryProvider, Provider<FlowSource<LocationEvent>> pagedResultsProvider, Provider<DispatcherProvider> networkProvider, Provider<ComponentsStateHolder> schedulerProvider, Provider<AnalyticsTracker> analyticsProvider)
    {
        this.regionRepositoryProvider = regionRepositoryProvider;
        this.pagedResultsProvider = pagedResultsProvider;
        this.networkProvider = networkProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ListScreenFactory
    create(Provider<RegionRepository> regionRepositoryProvider, Provider<FlowSource<LocationEvent>> pagedResultsProvider, Provider<DispatcherProvider> networkProvider, Provider<ComponentsStateHolder> schedulerProvider, Provider<AnalyticsTracker> analyticsProvider)
    {
        // Static wrapper that only calls the constructor, with the Providers in the same order.
        return new ListScreenFactory(regionRepositoryProvider, pagedResultsProvider, networkProvider, schedulerProvider, analyticsProvider);
    }

    public static MultiLocationSelectDialogStateMachine
    provideInstance(RegionRepository localLocationUpdater, FlowSource<LocationEvent> pagedResults, DispatcherProvider localVideoAdEventUpdater, ComponentsStateHolder scheduler, AnalyticsTracker analyticsTracker) 
    {
        // Argument order must match the MultiLocationSelectDialogStateMachine constructor.
        // Swapping two arguments of the same type would still compile.
        return new MultiLocationSelectDialogStateMachine(localLocationUpdater, pagedResults, localVideoAdEventUpdater, scheduler, analyticsTracker);
    }

    @Override
    public MultiLocationSelectDialogStateMachine
    get()
    {
        // Every call re-queries all five Providers. Sharing of collaborators therefore depends on
        // how each Provider is scoped.
        return ListScreenFactory.provideInstance(this.regionRepositoryProvider.get(), this.pagedResultsProvider.get(), this.networkProvider.get(), this.schedulerProvider.get(), this.analyticsProvider.get());
    }
}
