/*
 * Static setters that write dependencies into fields of a TrackingSettingsFragment, one field per
 * method, with no checks and no return value. The field each one fills is the one its body
 * assigns, not what the method name suggests: setClock sets stateMachine, setSettings sets
 * screenMetrics, setRouter sets componentFactory and setInteractor sets analyticsSettings.
 */
package app.tracking2;

import app.components.ComponentViewHolderFactory;
import app.components.PanelState;
import app.components.SectionExpandState;
import app.settings.TrackingSettings;
import app.ui.DisplayHelper;
import app.ui.FlowSource;

import dagger.android.DispatchingAndroidInjector;

public final class ScreenFieldInjectors {
    public static void setInteractor(TrackingSettingsFragment instance, TrackingSettings trackingSettings) {
        instance.analyticsSettings = trackingSettings;
    }

    public static void setObserver(TrackingSettingsFragment instance, DispatchingAndroidInjector<Object> appFragmentInjector) {
        instance.childFragmentInjector = appFragmentInjector;
    }

    public static void setRouter(TrackingSettingsFragment instance, ComponentViewHolderFactory componentViewHolderFactory) {
        instance.componentFactory = componentViewHolderFactory;
    }

    /**
     * Two FlowSource setters differ only by type argument: PanelState goes to
     * performanceExpandedState here, and SectionExpandState goes through setTimeline to
     * strictlyNecessaryExpandedState.
     */
    public static void setFlowPresenter(TrackingSettingsFragment instance, FlowSource<PanelState> flowSource) {
        instance.performanceExpandedState = flowSource;
    }

    public static void setSettings(TrackingSettingsFragment instance, DisplayHelper displayHelper) {
        instance.screenMetrics = displayHelper;
    }

    public static void setClock(TrackingSettingsFragment instance, TrackingSettingsStateMachine trackingSettingsStateMachine) {
        instance.stateMachine = trackingSettingsStateMachine;
    }

    public static void setTimeline(TrackingSettingsFragment instance, FlowSource<SectionExpandState> flowSource) {
        instance.strictlyNecessaryExpandedState = flowSource;
    }
}
