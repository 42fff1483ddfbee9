/*
 * Dagger factory for TrackingSettingsStateMachine, which takes twelve dependencies: coroutine
 * scope and dispatchers, a TrackingSheetListener, account and tenant config stores, Resources,
 * TrackingSettings, analytics and Mixpanel trackers, a MessageSink of NamedBase, the
 * SettingsHolder and a FlowSource of PerformanceTrackingToggleState. create and the constructor
 * only store the providers. get() reads all twelve at call time and passes them to newInstance,
 * which constructs a new state machine per call.
 */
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

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class ScreenFactory implements Factory<TrackingSettingsStateMachine> {
    /**
     * Field names do not track their types; read each by its declared type. For example,
     * analyticsProvider holds the SettingsHolder, sessionProvider the AnalyticsTracker and
     * timelineProvider the MixpanelTracker. dispatcherProvider holds the MessageSink, while the
     * DispatcherProvider comes from repositoryProvider.
     */
    private final Provider<SettingsHolder> analyticsProvider;
    private final Provider<TrackingSheetListener> coordinatorProvider;
    private final Provider<MessageSink<NamedBase>> dispatcherProvider;
    private final Provider<AccountRepository> databaseProvider;
    private final Provider<TrackingSettings> eventBusProvider;
    private final Provider<FlowSource<PerformanceTrackingToggleState>> flowProvider;
    private final Provider<TenantConfigStore> preferencesProvider;
    private final Provider<DispatcherProvider> repositoryProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<AnalyticsTracker> sessionProvider;
    private final Provider<MixpanelTracker> timelineProvider;

    /**
     * Parameters are positional and follow the state machine constructor: provider is the scope,
     * provider2 the dispatchers, provider3 the sheet listener, through provider12 for the Mixpanel
     * tracker.
     */
    public ScreenFactory(Provider<CoroutineScope> provider, Provider<DispatcherProvider> provider2, Provider<TrackingSheetListener> provider3, Provider<AccountRepository> provider4, Provider<Resources> provider5, Provider<TrackingSettings> provider6, Provider<AnalyticsTracker> provider7, Provider<MessageSink<NamedBase>> provider8, Provider<SettingsHolder> provider9, Provider<TenantConfigStore> provider10, Provider<FlowSource<PerformanceTrackingToggleState>> provider11, Provider<MixpanelTracker> provider12) {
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

    public static ScreenFactory create(Provider<CoroutineScope> provider, Provider<DispatcherProvider> provider2, Provider<TrackingSheetListener> provider3, Provider<AccountRepository> provider4, Provider<Resources> provider5, Provider<TrackingSettings> provider6, Provider<AnalyticsTracker> provider7, Provider<MessageSink<NamedBase>> provider8, Provider<SettingsHolder> provider9, Provider<TenantConfigStore> provider10, Provider<FlowSource<PerformanceTrackingToggleState>> provider11, Provider<MixpanelTracker> provider12) {
        return new ScreenFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Takes already resolved values in the same order as the constructor, for callers that bypass
     * the providers.
     */
    public static TrackingSettingsStateMachine newInstance(CoroutineScope coroutineScope, DispatcherProvider dispatcherProvider, TrackingSheetListener trackingSheetListener, AccountRepository accountRepository, Resources resources, TrackingSettings trackingSettings, AnalyticsTracker analyticsTracker, MessageSink<NamedBase> messageSink, SettingsHolder settingsHolder, TenantConfigStore tenantConfigStore, FlowSource<PerformanceTrackingToggleState> flowSource, MixpanelTracker mixpanelTracker) {
        return new TrackingSettingsStateMachine(coroutineScope, dispatcherProvider, trackingSheetListener, accountRepository, resources, trackingSettings, analyticsTracker, messageSink, settingsHolder, tenantConfigStore, flowSource, mixpanelTracker);
    }

    @Override
    public TrackingSettingsStateMachine get() {
        // Each provider is called once per get(), in constructor order; a provider that throws
        // stops construction before the state machine is created.
        return newInstance(this.scopeProvider.get(), this.repositoryProvider.get(), this.coordinatorProvider.get(), this.databaseProvider.get(), this.resourcesProvider.get(), this.eventBusProvider.get(), this.sessionProvider.get(), this.dispatcherProvider.get(), this.analyticsProvider.get(), this.preferencesProvider.get(), this.flowProvider.get(), this.timelineProvider.get());
    }
}
