package app.di2;

import android.content.res.Resources;
import analytics.AnalyticsTracker;
import api.interceptor.ApiService;
import api.interceptor.ConfigApi;
import app.components2.RowLabelEventRelay.RowLabelEvent.RowLabelSelected;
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
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;
import schedule.ReserveActionListener2;

/**
 * Produces a ReserveConfirmationStateMachine from ReserveModule and nineteen dependency sources.
 * Nothing is cached here. Every get() reads all nineteen sources again and calls
 * provideReservePresenter again, so repeated calls rebuild the whole argument list.
 */
public final class ReservePresenterFactory implements e_2<ReserveConfirmationStateMachine> {
    private final ReserveModule module;
    private final a_2<ApiService> reserveRepositoryProvider;
    private final a_2<ConfigApi> reserveServiceProvider;
    private final a_2<ReserveConfirmationFragment> reserveViewModelProvider;
    private final a_2<DispatcherProvider> presenterProvider;
    private final a_2<p0_2> coroutineScopeProvider;
    private final a_2<AccountRepository> analyticsProvider;
    private final a_2<AnalyticsTracker> sessionProvider;
    private final a_2<ReserveActionListener2> dateFormatterProvider;
    private final a_2<Resources> resourcesProvider;
    private final a_2<AlertDisplay> userProvider;
    private final a_2<Navigator> navigatorProvider;
    private final a_2<TenantConfigStore> locationProvider;
    private final a_2<FlowSource<NamedBase>> classesProvider;
    private final a_2<FlowSource<CheckInResult>> bookingsProvider;
    private final a_2<MessageSource<RowLabelSelected>> eventsProvider;
    private final a_2<ThemeStore> bookingRulesProvider;
    private final a_2<MixpanelTracker> checkoutProvider;
    private final a_2<WidgetManager> paymentProvider;
    private final a_2<AppPreferences> cartProvider;

    /**
     * Only stores its arguments. No source is read at construction, so building this factory never
     * triggers creation of any dependency. The parameter list must stay in step with create() and
     * with the field list.
     */
    public ReservePresenterFactory(ReserveModule module, a_2<ApiService> reserveRepositoryProvider, a_2<ConfigApi> reserveServiceProvider, a_2<ReserveConfirmationFragment> reserveViewModelProvider, a_2<DispatcherProvider> presenterProvider, a_2<p0_2> coroutineScopeProvider, a_2<AccountRepository> analyticsProvider, a_2<AnalyticsTracker> sessionProvider, a_2<ReserveActionListener2> dateFormatterProvider, a_2<Resources> resourcesProvider, a_2<AlertDisplay> userProvider, a_2<Navigator> navigatorProvider, a_2<TenantConfigStore> locationProvider, a_2<FlowSource<NamedBase>> classesProvider, a_2<FlowSource<CheckInResult>> bookingsProvider, a_2<MessageSource<RowLabelSelected>> eventsProvider, a_2<ThemeStore> bookingRulesProvider, a_2<MixpanelTracker> checkoutProvider, a_2<WidgetManager> paymentProvider, a_2<AppPreferences> cartProvider) {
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
     * Static counterpart of the constructor, taking the same twenty arguments in the same order. A
     * change to one signature has to be made to both, or callers of either form stop compiling.
     */
    public static ReservePresenterFactory create(ReserveModule module, a_2<ApiService> reserveRepositoryProvider, a_2<ConfigApi> reserveServiceProvider, a_2<ReserveConfirmationFragment> reserveViewModelProvider, a_2<DispatcherProvider> presenterProvider, a_2<p0_2> coroutineScopeProvider, a_2<AccountRepository> analyticsProvider, a_2<AnalyticsTracker> sessionProvider, a_2<ReserveActionListener2> dateFormatterProvider, a_2<Resources> resourcesProvider, a_2<AlertDisplay> userProvider, a_2<Navigator> navigatorProvider, a_2<TenantConfigStore> locationProvider, a_2<FlowSource<NamedBase>> classesProvider, a_2<FlowSource<CheckInResult>> bookingsProvider, a_2<MessageSource<RowLabelSelected>> eventsProvider, a_2<ThemeStore> bookingRulesProvider, a_2<MixpanelTracker> checkoutProvider, a_2<WidgetManager> paymentProvider, a_2<AppPreferences> cartProvider) {
        return new ReservePresenterFactory(module, reserveRepositoryProvider, reserveServiceProvider, reserveViewModelProvider, presenterProvider, coroutineScopeProvider, analyticsProvider, sessionProvider, dateFormatterProvider, resourcesProvider, userProvider, navigatorProvider, locationProvider, classesProvider, bookingsProvider, eventsProvider, bookingRulesProvider, checkoutProvider, paymentProvider, cartProvider);
    }

    /**
     * Takes already-resolved values and hands them to provideReservePresenter in its declared
     * order. Each argument is matched by type rather than by name: reserveRepository is the
     * ApiService, reserveService the ConfigApi, dateFormatter the ReserveActionListener2, location
     * the TenantConfigStore. The two FlowSource arguments differ only in their type parameter,
     * NamedBase versus CheckInResult. The module's result passes through i_2.e before it is
     * returned.
     */
    public static ReserveConfirmationStateMachine providePresenter(ReserveModule module, ApiService reserveRepository, ConfigApi reserveService, ReserveConfirmationFragment reserveViewModel, DispatcherProvider presenter, p0_2 coroutineScope, AccountRepository analytics, AnalyticsTracker session, ReserveActionListener2 dateFormatter, Resources resources, AlertDisplay user, Navigator navigator, TenantConfigStore location, FlowSource<NamedBase> classes, FlowSource<CheckInResult> bookings, MessageSource<RowLabelSelected> events, ThemeStore bookingRules, MixpanelTracker checkout, WidgetManager payment, AppPreferences cart) {
        return i_2.e(module.provideReservePresenter(reserveRepository, reserveService, reserveViewModel, presenter, coroutineScope, analytics, session, dateFormatter, resources, user, navigator, location, classes, bookings, events, bookingRules, checkout, payment, cart));
    }

    @Override
    public ReserveConfirmationStateMachine get() {
        // Java evaluates these arguments left to right. Sources are therefore read in the order
        // provideReservePresenter declares its parameters, starting with the ApiService source and
        // ending with the AppPreferences source. Any source that creates on demand does so once
        // per get() call, in that order.
        return providePresenter(module, this.reserveRepositoryProvider.get(), this.reserveServiceProvider.get(), this.reserveViewModelProvider.get(), this.presenterProvider.get(), this.coroutineScopeProvider.get(), this.analyticsProvider.get(), this.sessionProvider.get(), this.dateFormatterProvider.get(), this.resourcesProvider.get(), this.userProvider.get(), this.navigatorProvider.get(), this.locationProvider.get(), this.classesProvider.get(), this.bookingsProvider.get(), this.eventsProvider.get(), this.bookingRulesProvider.get(), this.checkoutProvider.get(), this.paymentProvider.get(), this.cartProvider.get());
    }
}
