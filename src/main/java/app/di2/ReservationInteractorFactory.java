package app.di2;

import android.content.res.Resources;
import analytics.AnalyticsTracker;
import api.interceptor.ApiService;
import api.interceptor.ConfigApi;
import app.checkout.BuyFragment;
import app.checkout.BuyStateMachine;
import app.checkout.ReservationMapper;
import app.core.DispatcherProvider;
import app.repository.AccountRepository;
import app.ui.ComponentsStateHolder;
import app.ui.FlowSource;
import app.ui.ItemRelay;
import app.ui.NamedBase;
import com.caldano.gritty.ui.navigation.Navigator;
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Produces a BuyStateMachine from BuyModule and thirteen dependency sources. Every get() reads
 * each source again and calls provideBuyPresenter again, so no instance is kept between calls.
 */
public final class ReservationInteractorFactory implements e_2<BuyStateMachine> {
    private final BuyModule module;
    private final a_2<ConfigApi> serviceProvider;
    private final a_2<ApiService> repositoryProvider;
    private final a_2<ItemRelay> schedulerProvider;
    private final a_2<AccountRepository> dbProvider;
    private final a_2<BuyFragment> storeProvider;
    private final a_2<DispatcherProvider> apiProvider;
    private final a_2<Navigator> navigatorProvider;
    private final a_2<ComponentsStateHolder> mapperProvider;
    private final a_2<FlowSource<NamedBase>> flowProvider;
    private final a_2<Resources> resourcesProvider;
    private final a_2<p0_2> scopeProvider;
    private final a_2<AnalyticsTracker> clockProvider;
    private final a_2<ReservationMapper> filterProvider;

    /**
     * Only stores its arguments; no source is read until get() runs. The order here puts ConfigApi
     * before ApiService, the reverse of ReservePresenterFactory, so copying argument lists between
     * the two factories does not carry over.
     */
    public ReservationInteractorFactory(BuyModule module, a_2<ConfigApi> serviceProvider, a_2<ApiService> repositoryProvider, a_2<ItemRelay> schedulerProvider, a_2<AccountRepository> dbProvider, a_2<BuyFragment> storeProvider, a_2<DispatcherProvider> apiProvider, a_2<Navigator> navigatorProvider, a_2<ComponentsStateHolder> mapperProvider, a_2<FlowSource<NamedBase>> flowProvider, a_2<Resources> resourcesProvider, a_2<p0_2> scopeProvider, a_2<AnalyticsTracker> clockProvider, a_2<ReservationMapper> filterProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.dbProvider = dbProvider;
        this.storeProvider = storeProvider;
        this.apiProvider = apiProvider;
        this.navigatorProvider = navigatorProvider;
        this.mapperProvider = mapperProvider;
        this.flowProvider = flowProvider;
        this.resourcesProvider = resourcesProvider;
        this.scopeProvider = scopeProvider;
        this.clockProvider = clockProvider;
        this.filterProvider = filterProvider;
    }

    /**
     * Arguments are matched by type, not by name. The order must follow provideBuyPresenter:
     * service is the ConfigApi, repository the ApiService, scheduler the ItemRelay, db the
     * AccountRepository, store the BuyFragment, api the DispatcherProvider, mapper the
     * ComponentsStateHolder, clock the AnalyticsTracker, filter the ReservationMapper. The result
     * passes through i_2.e.
     */
    public static BuyStateMachine provideInteractor(BuyModule module, ConfigApi service, ApiService repository, ItemRelay scheduler, AccountRepository db, BuyFragment store, DispatcherProvider api, Navigator navigator, ComponentsStateHolder mapper, FlowSource<NamedBase> flow, Resources resources, p0_2 scope, AnalyticsTracker clock, ReservationMapper filter) {
        return i_2.e(module.provideBuyPresenter(service, repository, scheduler, db, store, api, navigator, mapper, flow, resources, scope, clock, filter));
    }

    public static ReservationInteractorFactory create(BuyModule module, a_2<ConfigApi> serviceProvider, a_2<ApiService> repositoryProvider, a_2<ItemRelay> schedulerProvider, a_2<AccountRepository> dbProvider, a_2<BuyFragment> storeProvider, a_2<DispatcherProvider> apiProvider, a_2<Navigator> navigatorProvider, a_2<ComponentsStateHolder> mapperProvider, a_2<FlowSource<NamedBase>> flowProvider, a_2<Resources> resourcesProvider, a_2<p0_2> scopeProvider, a_2<AnalyticsTracker> clockProvider, a_2<ReservationMapper> filterProvider) {
        return new ReservationInteractorFactory(module, serviceProvider, repositoryProvider, schedulerProvider, dbProvider, storeProvider, apiProvider, navigatorProvider, mapperProvider, flowProvider, resourcesProvider, scopeProvider, clockProvider, filterProvider);
    }

    @Override
    public BuyStateMachine get() {
        // Sources are read left to right, ConfigApi first and ReservationMapper last, once each
        // per call.
        return provideInteractor(module, serviceProvider.get(), repositoryProvider.get(), schedulerProvider.get(), dbProvider.get(), storeProvider.get(), apiProvider.get(), navigatorProvider.get(), mapperProvider.get(), flowProvider.get(), resourcesProvider.get(), scopeProvider.get(), clockProvider.get(), filterProvider.get());
    }
}
