package app.tracking2;

import analytics.AnalyticsTracker;

import android.content.res.Resources;

import app.components.PerformanceTrackingToggleState;
import app.core.DispatcherProvider;
import app.core.MixpanelTracker;
import app.repository.AccountRepository;
import app.repository.TenantConfigStore;
import app.settings.TrackingSettings;
import app.tabs.SettingsHolder;
import app.ui.FlowSource;
import app.ui.MessageSink;
import app.ui.NamedBase;

import ji.e_2;

import kotlinx.coroutines.p0_2;

import ri.a_2;

/**
 * Factory for TrackingSettingsStateMachine; each get() builds a new state machine from twelve
 * providers. The field names do not describe the types they hold, so go by the types.
 */
public final class ScreenFactory implements e_2<TrackingSettingsStateMachine> {
    private final a_2<SettingsHolder> analyticsProvider;
    private final a_2<TrackingSheetListener> coordinatorProvider;
    private final a_2<MessageSink<NamedBase>> dispatcherProvider;
    private final a_2<AccountRepository> databaseProvider;
    private final a_2<TrackingSettings> eventBusProvider;
    private final a_2<FlowSource<PerformanceTrackingToggleState>> flowProvider;
    private final a_2<TenantConfigStore> preferencesProvider;
    private final a_2<DispatcherProvider> repositoryProvider;
    private final a_2<Resources> resourcesProvider;
    private final a_2<p0_2> scopeProvider;
    private final a_2<AnalyticsTracker> sessionProvider;
    private final a_2<MixpanelTracker> timelineProvider;

    /**
     * The twelve parameters follow the state machine's constructor order: scope, dispatcher
     * provider, sheet listener, account, resources, settings, analytics, message sink, settings
     * holder, tenant config, toggle flow, Mixpanel.
     */
    public ScreenFactory(a_2<p0_2> provider, a_2<DispatcherProvider> provider2, a_2<TrackingSheetListener> provider3, a_2<AccountRepository> provider4, a_2<Resources> provider5, a_2<TrackingSettings> provider6, a_2<AnalyticsTracker> provider7, a_2<MessageSink<NamedBase>> provider8, a_2<SettingsHolder> provider9, a_2<TenantConfigStore> provider10, a_2<FlowSource<PerformanceTrackingToggleState>> provider11, a_2<MixpanelTracker> provider12) {
        this.scopeProvider = provider;
        this.repositoryProvider = provider2;
        this.coordinatorProvider = provider3;
        this.databaseProvider = provider4;
        this.resourcesProvider = provider5;
        this.eventBusProvider = provider6;
        this.sessionProvider = provider7;
        this.dispatcherProvider = provider8;
        this.analyticsProvider = provider9;
        this.preferencesProvider = provider10;
        this.flowProvider = provider11;
        this.timelineProvider = provider12;
    }

    public static ScreenFactory create(a_2<p0_2> provider, a_2<DispatcherProvider> provider2, a_2<TrackingSheetListener> provider3, a_2<AccountRepository> provider4, a_2<Resources> provider5, a_2<TrackingSettings> provider6, a_2<AnalyticsTracker> provider7, a_2<MessageSink<NamedBase>> provider8, a_2<SettingsHolder> provider9, a_2<TenantConfigStore> provider10, a_2<FlowSource<PerformanceTrackingToggleState>> provider11, a_2<MixpanelTracker> provider12) {
        return new ScreenFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Argument order must match the TrackingSettingsStateMachine constructor exactly. Several
     * parameters share similar roles, so a swap between same-typed arguments would still compile.
     */
    public static TrackingSettingsStateMachine newInstance(p0_2 coroutineScope, DispatcherProvider dispatcherProvider, TrackingSheetListener trackingSheetListener, AccountRepository accountRepository, Resources resources, TrackingSettings trackingSettings, AnalyticsTracker analyticsTracker, MessageSink<NamedBase> messageSink, SettingsHolder settingsHolder, TenantConfigStore tenantConfigStore, FlowSource<PerformanceTrackingToggleState> flowSource, MixpanelTracker mixpanelTracker) {
        return new TrackingSettingsStateMachine(coroutineScope, dispatcherProvider, trackingSheetListener, accountRepository, resources, trackingSettings, analyticsTracker, messageSink, settingsHolder, tenantConfigStore, flowSource, mixpanelTracker);
    }

    @Override
    public TrackingSettingsStateMachine get() {
        // Providers are read in constructor order; for example, dispatcherProvider supplies the
        // MessageSink, not the DispatcherProvider.
        return newInstance(this.scopeProvider.get(), this.repositoryProvider.get(), this.coordinatorProvider.get(), this.databaseProvider.get(), this.resourcesProvider.get(), this.eventBusProvider.get(), this.sessionProvider.get(), this.dispatcherProvider.get(), this.analyticsProvider.get(), this.preferencesProvider.get(), this.flowProvider.get(), this.timelineProvider.get());
    }
}
