/*
 * Seven static setters for a MultiLocationSelectDialogFragment, one field per method, with no null
 * checks. The first five make the same assignments AnalyticsScreenInjector makes on
 * LocationSelectDialogFragment. Unlike that class, this one has no viewModelFactory setter, and
 * its state machine setter is named injectViewModel.
 */
package ui.locationselect;

import com.caldano.gritty.analytics.ViewEventLogger;

import app.components.ComponentViewHolderFactory;
import app.core.DispatcherProvider;
import app.ui.CenteringSmoothScroller;
import app.ui.ComponentsStateHolder;

public final class WaitlistScreenInjector
{
    public static void
    injectRouter(MultiLocationSelectDialogFragment fragment, ComponentViewHolderFactory sirenEnum) 
    {
        // injectRouter writes componentFactory; no router field is involved.
        fragment.componentFactory = sirenEnum;
    }

    public static void
    injectUserRepository(MultiLocationSelectDialogFragment fragment, DispatcherProvider localCompletableStore) 
    {
        // Stores the DispatcherProvider in dispatcher.
        fragment.dispatcher = localCompletableStore;
    }

    public static void
    injectPresenter(MultiLocationSelectDialogFragment instance3, CenteringSmoothScroller resourceResolver) 
    {
        // Stores the CenteringSmoothScroller in grittySmoothScroller.
        instance3.grittySmoothScroller = resourceResolver;
    }

    public static void
    injectInteractor(MultiLocationSelectDialogFragment fragment4, ComponentsStateHolder cla) 
    {
        // Stores the ComponentsStateHolder in refreshEventRelay.
        fragment4.refreshEventRelay = cla;
    }

    public static void
    injectController(MultiLocationSelectDialogFragment instance5, ScrollHelper membershipModule2) 
    {
        // The ScrollHelper goes into regionScrollDelegate.
        instance5.regionScrollDelegate = membershipModule2;
    }

    public static void
    injectViewModel(MultiLocationSelectDialogFragment fragment, MultiLocationSelectDialogStateMachine stateMachine)
    {
        // Receives the MultiLocationSelectDialogStateMachine type that ListScreenFactory builds.
        fragment.stateMachine = stateMachine;
    }

    public static void
    injectEventLogger(MultiLocationSelectDialogFragment fragment, ViewEventLogger eventLogger) 
    {
        // Stores the ViewEventLogger in viewEventLogger, as AnalyticsScreenInjector does for the
        // single-select fragment.
        fragment.viewEventLogger = eventLogger;
    }
}
