package app.tracking2;

import analytics.AnalyticsTracker;

import app.core.DispatcherProvider;
import app.repository.AccountRepository;
import app.tabs.SettingsHolder;
import ui.ScheduleFilterUtil;

import com.caldano.gritty.ui.navigation.Navigator;

import ji.e_2;

import kotlinx.coroutines.p0_2;

import ri.a_2;

/**
 * Factory for TrackingInformationStateMachine; each get() builds a new state machine. Field names
 * do not describe the types they hold.
 */
public final class PresenterFactory implements e_2<TrackingInformationStateMachine> {
    private final a_2<SettingsHolder> busProvider;
    private final a_2<AccountRepository> databaseProvider;
    private final a_2<Navigator> navigatorProvider;
    private final a_2<AnalyticsTracker> preferencesProvider;
    private final a_2<DispatcherProvider> repositoryProvider;
    private final a_2<p0_2> scopeProvider;
    private final a_2<ScheduleFilterUtil<TrackingInformationState>> subjectProvider;

    /**
     * Parameter order is the constructor order of the state machine; the fields are only named
     * differently.
     */
    public PresenterFactory(a_2<ScheduleFilterUtil<TrackingInformationState>> provider, a_2<p0_2> provider2, a_2<DispatcherProvider> provider3, a_2<AccountRepository> provider4, a_2<SettingsHolder> provider5, a_2<AnalyticsTracker> provider6, a_2<Navigator> provider7) {
        this.subjectProvider = provider;
        this.scopeProvider = provider2;
        this.repositoryProvider = provider3;
        this.databaseProvider = provider4;
        this.busProvider = provider5;
        this.preferencesProvider = provider6;
        this.navigatorProvider = provider7;
    }

    public static PresenterFactory create(a_2<ScheduleFilterUtil<TrackingInformationState>> provider, a_2<p0_2> provider2, a_2<DispatcherProvider> provider3, a_2<AccountRepository> provider4, a_2<SettingsHolder> provider5, a_2<AnalyticsTracker> provider6, a_2<Navigator> provider7) {
        return new PresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Arguments must stay in this order, because that is how they are passed to the state machine
     * constructor.
     */
    public static TrackingInformationStateMachine newInstance(ScheduleFilterUtil<TrackingInformationState> scheduleFilterUtil, p0_2 coroutineScope, DispatcherProvider dispatcherProvider, AccountRepository accountRepository, SettingsHolder settingsHolder, AnalyticsTracker analyticsTracker, Navigator navigator) {
        return new TrackingInformationStateMachine(scheduleFilterUtil, coroutineScope, dispatcherProvider, accountRepository, settingsHolder, analyticsTracker, navigator);
    }

    @Override
    public TrackingInformationStateMachine get() {
        // Each provider is read in the state machine's constructor order: subject, scope,
        // dispatcher, account, settings, analytics, navigator.
        return newInstance(this.subjectProvider.get(), this.scopeProvider.get(), this.repositoryProvider.get(), this.databaseProvider.get(), this.busProvider.get(), this.preferencesProvider.get(), this.navigatorProvider.get());
    }
}
