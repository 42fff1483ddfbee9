/*
 * Dagger factory for TrackingInformationStateMachine. It stores seven providers, and on each get()
 * it pulls one value from every provider and hands them to newInstance, which calls the state
 * machine constructor in the same argument order. The providers are read only in get(), never in
 * the constructor, so each call sees whatever the providers return at that moment and produces a
 * new state machine.
 */
package app.tracking2;

import analytics.AnalyticsTracker;

import app.core.DispatcherProvider;
import app.repository.AccountRepository;
import app.tabs.SettingsHolder;
import app.ui.StateConsumer;

import com.caldano.gritty.ui.navigation.Navigator;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<TrackingInformationStateMachine> {
    /**
     * Field names do not follow the types they hold: busProvider supplies the SettingsHolder,
     * databaseProvider the AccountRepository, preferencesProvider the AnalyticsTracker and
     * repositoryProvider the DispatcherProvider.
     */
    private final Provider<SettingsHolder> busProvider;
    private final Provider<AccountRepository> databaseProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<AnalyticsTracker> preferencesProvider;
    private final Provider<DispatcherProvider> repositoryProvider;
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<StateConsumer<TrackingInformationState>> subjectProvider;

    /**
     * Parameter order matches the state machine constructor: state consumer, coroutine scope,
     * dispatchers, account repository, settings holder, analytics tracker, navigator.
     */
    public PresenterFactory(Provider<StateConsumer<TrackingInformationState>> provider, Provider<CoroutineScope> provider2, Provider<DispatcherProvider> provider3, Provider<AccountRepository> provider4, Provider<SettingsHolder> provider5, Provider<AnalyticsTracker> provider6, Provider<Navigator> provider7) {
        this.subjectProvider = provider;
        this.scopeProvider = provider2;
        this.repositoryProvider = provider3;
        this.databaseProvider = provider4;
        this.busProvider = provider5;
        this.preferencesProvider = provider6;
        this.navigatorProvider = provider7;
    }

    public static PresenterFactory create(Provider<StateConsumer<TrackingInformationState>> provider, Provider<CoroutineScope> provider2, Provider<DispatcherProvider> provider3, Provider<AccountRepository> provider4, Provider<SettingsHolder> provider5, Provider<AnalyticsTracker> provider6, Provider<Navigator> provider7) {
        return new PresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static TrackingInformationStateMachine newInstance(StateConsumer<TrackingInformationState> scheduleFilterUtil, CoroutineScope coroutineScope, DispatcherProvider dispatcherProvider, AccountRepository accountRepository, SettingsHolder settingsHolder, AnalyticsTracker analyticsTracker, Navigator navigator) {
        return new TrackingInformationStateMachine(scheduleFilterUtil, coroutineScope, dispatcherProvider, accountRepository, settingsHolder, analyticsTracker, navigator);
    }

    @Override
    public TrackingInformationStateMachine get() {
        // Arguments go in constructor order, subjectProvider first and navigatorProvider last; a
        // provider that throws stops construction before any state machine exists.
        return newInstance(this.subjectProvider.get(), this.scopeProvider.get(), this.repositoryProvider.get(), this.databaseProvider.get(), this.busProvider.get(), this.preferencesProvider.get(), this.navigatorProvider.get());
    }
}
