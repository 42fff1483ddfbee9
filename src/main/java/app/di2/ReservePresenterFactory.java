/*
 * Builds a ReserveConfirmationStateMachine from nineteen dependencies through
 * ReserveModule.provideReservePresenter. The constructor and create only store one Provider per
 * dependency. get() resolves all of them in field order and hands the values to the static
 * providePresenter, which forwards them unchanged and null-checks the result. Most field names
 * describe something other than the type they hold, so the declared type identifies each
 * dependency. Nothing is cached: each get() resolves every source again and asks the module for a
 * new state machine.
 */
package app.di2;

import android.content.res.Resources;
import analytics.AnalyticsTracker;
import api.interceptor.ApiService;
import api.interceptor.ConfigApi;
import app.components2.RowLabelEventRelay.Companion.RowLabelSelected;
import app.core.AppPreferences;
import app.core.DispatcherProvider;
import app.core.MixpanelTracker;
import app.repository.AccountRepository;
import app.repository.TenantConfigStore;
import app.tabs.ThemeStore;
import app.ui.AlertDisplay;
import app.ui.CheckInResult;
import app.ui.FlowSource;
import app.ui.MessageSource;
import app.ui.NamedBase;
import app.widget.WidgetManager;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import com.caldano.gritty.ui.reserve.ReserveConfirmationStateMachine;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import schedule.ReserveActionListener2;

public final class ReservePresenterFactory implements Factory<ReserveConfirmationStateMachine> {
    private final ReserveModule module;
    private final Provider<ApiService> reserveRepositoryProvider;
    private final Provider<ConfigApi> reserveServiceProvider;
    /**
     * Supplies the ReserveConfirmationFragment instance, not a separate view model object.
     */
    private final Provider<ReserveConfirmationFragment> reserveViewModelProvider;
    /**
     * Holds the DispatcherProvider despite its name.
     */
    private final Provider<DispatcherProvider> presenterProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;
    /**
     * Supplies the AccountRepository. Tracking arrives separately, as AnalyticsTracker through
     * sessionProvider and as MixpanelTracker through checkoutProvider.
     */
    private final Provider<AccountRepository> analyticsProvider;
    private final Provider<AnalyticsTracker> sessionProvider;
    private final Provider<ReserveActionListener2> dateFormatterProvider;
    private final Provider<Resources> resourcesProvider;
    /**
     * userProvider supplies the AlertDisplay.
     */
    private final Provider<AlertDisplay> userProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<TenantConfigStore> locationProvider;
    /**
     * classesProvider and bookingsProvider share the FlowSource type. Dagger tells them apart only
     * by their type argument, so changing either argument binds it to a different source.
     */
    private final Provider<FlowSource<NamedBase>> classesProvider;
    private final Provider<FlowSource<CheckInResult>> bookingsProvider;
    /**
     * MessageSource of RowLabelSelected, a type nested in RowLabelEventRelay.Companion.
     */
    private final Provider<MessageSource<RowLabelSelected>> eventsProvider;
    /**
     * bookingRulesProvider supplies the ThemeStore, paymentProvider the WidgetManager and
     * cartProvider the AppPreferences.
     */
    private final Provider<ThemeStore> bookingRulesProvider;
    private final Provider<MixpanelTracker> checkoutProvider;
    private final Provider<WidgetManager> paymentProvider;
    private final Provider<AppPreferences> cartProvider;

    /**
     * Parameter order must stay aligned with create and the field list. Every Provider parameter
     * has a different full type, the two FlowSource ones included, so swapping any two arguments
     * fails to compile.
     */
    public ReservePresenterFactory(ReserveModule module, Provider<ApiService> reserveRepositoryProvider, Provider<ConfigApi> reserveServiceProvider, Provider<ReserveConfirmationFragment> reserveViewModelProvider, Provider<DispatcherProvider> presenterProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<AccountRepository> analyticsProvider, Provider<AnalyticsTracker> sessionProvider, Provider<ReserveActionListener2> dateFormatterProvider, Provider<Resources> resourcesProvider, Provider<AlertDisplay> userProvider, Provider<Navigator> navigatorProvider, Provider<TenantConfigStore> locationProvider, Provider<FlowSource<NamedBase>> classesProvider, Provider<FlowSource<CheckInResult>> bookingsProvider, Provider<MessageSource<RowLabelSelected>> eventsProvider, Provider<ThemeStore> bookingRulesProvider, Provider<MixpanelTracker> checkoutProvider, Provider<WidgetManager> paymentProvider, Provider<AppPreferences> cartProvider) {
        this.module = module;
        this.reserveRepositoryProvider = reserveRepositoryProvider;
        this.reserveServiceProvider = reserveServiceProvider;
        this.reserveViewModelProvider = reserveViewModelProvider;
        this.presenterProvider = presenterProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.resourcesProvider = resourcesProvider;
        this.userProvider = userProvider;
        this.navigatorProvider = navigatorProvider;
        this.locationProvider = locationProvider;
        this.classesProvider = classesProvider;
        this.bookingsProvider = bookingsProvider;
        this.eventsProvider = eventsProvider;
        this.bookingRulesProvider = bookingRulesProvider;
        this.checkoutProvider = checkoutProvider;
        this.paymentProvider = paymentProvider;
        this.cartProvider = cartProvider;
    }

    /**
     * Resolves nothing. Building the factory constructs no dependency, so a failing source shows
     * up only on the first get().
     */
    public static ReservePresenterFactory create(ReserveModule module, Provider<ApiService> reserveRepositoryProvider, Provider<ConfigApi> reserveServiceProvider, Provider<ReserveConfirmationFragment> reserveViewModelProvider, Provider<DispatcherProvider> presenterProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<AccountRepository> analyticsProvider, Provider<AnalyticsTracker> sessionProvider, Provider<ReserveActionListener2> dateFormatterProvider, Provider<Resources> resourcesProvider, Provider<AlertDisplay> userProvider, Provider<Navigator> navigatorProvider, Provider<TenantConfigStore> locationProvider, Provider<FlowSource<NamedBase>> classesProvider, Provider<FlowSource<CheckInResult>> bookingsProvider, Provider<MessageSource<RowLabelSelected>> eventsProvider, Provider<ThemeStore> bookingRulesProvider, Provider<MixpanelTracker> checkoutProvider, Provider<WidgetManager> paymentProvider, Provider<AppPreferences> cartProvider) {
        return new ReservePresenterFactory(module, reserveRepositoryProvider, reserveServiceProvider, reserveViewModelProvider, presenterProvider, coroutineScopeProvider, analyticsProvider, sessionProvider, dateFormatterProvider, resourcesProvider, userProvider, navigatorProvider, locationProvider, classesProvider, bookingsProvider, eventsProvider, bookingRulesProvider, checkoutProvider, paymentProvider, cartProvider);
    }

    /**
     * Takes already-resolved values and hands them to provideReservePresenter in its declared
     * order. Each argument is matched by type rather than by name: reserveRepository is the
     * ApiService, reserveService the ConfigApi, dateFormatter the ReserveActionListener2, location
     * the TenantConfigStore. The two FlowSource arguments differ only in their type parameter,
     * NamedBase versus CheckInResult. The module's result passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static ReserveConfirmationStateMachine providePresenter(ReserveModule module, ApiService reserveRepository, ConfigApi reserveService, ReserveConfirmationFragment reserveViewModel, DispatcherProvider presenter, CoroutineScope coroutineScope, AccountRepository analytics, AnalyticsTracker session, ReserveActionListener2 dateFormatter, Resources resources, AlertDisplay user, Navigator navigator, TenantConfigStore location, FlowSource<NamedBase> classes, FlowSource<CheckInResult> bookings, MessageSource<RowLabelSelected> events, ThemeStore bookingRules, MixpanelTracker checkout, WidgetManager payment, AppPreferences cart) {
        // Exceptions from provideReservePresenter, and the NullPointerException for a null result,
        // propagate unchanged out of get().
        return Preconditions.checkNotNullFromProvides(module.provideReservePresenter(reserveRepository, reserveService, reserveViewModel, presenter, coroutineScope, analytics, session, dateFormatter, resources, user, navigator, location, classes, bookings, events, bookingRules, checkout, payment, cart));
    }

    @Override
    public ReserveConfirmationStateMachine get() {
        // Sources are resolved left to right, ApiService first and AppPreferences last, all before
        // the module is called; if one throws, the later ones are never asked and the module does
        // not run. Every providePresenter parameter has a distinct type, so a reordered argument
        // here fails to compile instead of landing in the wrong slot.
        return providePresenter(module, this.reserveRepositoryProvider.get(), this.reserveServiceProvider.get(), this.reserveViewModelProvider.get(), this.presenterProvider.get(), this.coroutineScopeProvider.get(), this.analyticsProvider.get(), this.sessionProvider.get(), this.dateFormatterProvider.get(), this.resourcesProvider.get(), this.userProvider.get(), this.navigatorProvider.get(), this.locationProvider.get(), this.classesProvider.get(), this.bookingsProvider.get(), this.eventsProvider.get(), this.bookingRulesProvider.get(), this.checkoutProvider.get(), this.paymentProvider.get(), this.cartProvider.get());
    }
}
