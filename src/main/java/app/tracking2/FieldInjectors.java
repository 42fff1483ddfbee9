/*
 * Static setters that assign dependencies straight into fields of a TrackingInformationDialog, one
 * field per method, with no null check and no return value. The field each method fills is the one
 * its body assigns, e.g. setTracker fills stateMachine, setSession fills mixpanelConfig and
 * setNavigator fills marianaSettings.
 */
package app.tracking2;

import app.core.MixpanelTracker;
import app.repository.TenantConfigStore;
import app.tabs.SettingsHolder;
import app.ui.MessageSink;
import app.ui.NamedBase;
import app.ui.ShowMode;

public final class FieldInjectors {
    /**
     * Two methods take a MessageSink with different type arguments: NamedBase here goes to
     * activityEventSender, while ShowMode in setRepositoryProvider goes to queueEventSender.
     */
    public static void setPresenterProvider(TrackingInformationDialog instance, MessageSink<NamedBase> messageSink) {
        instance.activityEventSender = messageSink;
    }

    public static void setNavigator(TrackingInformationDialog instance, SettingsHolder settingsHolder) {
        instance.marianaSettings = settingsHolder;
    }

    public static void setCoordinator(TrackingInformationDialog instance, MixpanelTracker mixpanelTrackerApiWrapper) {
        instance.mixpanelAPIWrapper = mixpanelTrackerApiWrapper;
    }

    public static void setRepositoryProvider(TrackingInformationDialog instance, MessageSink<ShowMode> messageSink) {
        instance.queueEventSender = messageSink;
    }

    public static void setSession(TrackingInformationDialog instance, TenantConfigStore tenantConfigStore) {
        instance.mixpanelConfig = tenantConfigStore;
    }

    public static void setTracker(TrackingInformationDialog instance, TrackingInformationStateMachine trackingInformationStateMachine) {
        instance.stateMachine = trackingInformationStateMachine;
    }
}
