/*
 * Builds a BuyStateMachine from thirteen dependencies through BuyModule.provideBuyPresenter. The
 * constructor and create store one Provider per dependency and resolve none of them. get() calls
 * every Provider in field order and passes the values to the static provideInteractor, which
 * forwards them to the module unchanged. Field names do not describe the types they hold, so the
 * declared type identifies each dependency. Nothing is kept here, so each get() asks the module
 * for a new result.
 */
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class ReservationInteractorFactory implements Factory<BuyStateMachine> {
    private final BuyModule module;
    private final Provider<ConfigApi> serviceProvider;
    private final Provider<ApiService> repositoryProvider;
    private final Provider<ItemRelay> schedulerProvider;
    private final Provider<AccountRepository> dbProvider;
    /**
     * Supplies the BuyFragment itself, resolved again on every get() like every other source.
     */
    private final Provider<BuyFragment> storeProvider;
    private final Provider<DispatcherProvider> apiProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ComponentsStateHolder> mapperProvider;
    /**
     * Dagger keys include the type argument, so only a FlowSource of NamedBase binding can satisfy
     * this; a FlowSource of any other element type is a different key.
     */
    private final Provider<FlowSource<NamedBase>> flowProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<CoroutineScope> scopeProvider;
    /**
     * clockProvider holds the AnalyticsTracker, not a time source.
     */
    private final Provider<AnalyticsTracker> clockProvider;
    private final Provider<ReservationMapper> filterProvider;

    /**
     * Every Provider parameter has a different full type, so passing two of them in the wrong
     * order fails to compile instead of swapping values silently.
     */
    public ReservationInteractorFactory(BuyModule module, Provider<ConfigApi> serviceProvider, Provider<ApiService> repositoryProvider, Provider<ItemRelay> schedulerProvider, Provider<AccountRepository> dbProvider, Provider<BuyFragment> storeProvider, Provider<DispatcherProvider> apiProvider, Provider<Navigator> navigatorProvider, Provider<ComponentsStateHolder> mapperProvider, Provider<FlowSource<NamedBase>> flowProvider, Provider<Resources> resourcesProvider, Provider<CoroutineScope> scopeProvider, Provider<AnalyticsTracker> clockProvider, Provider<ReservationMapper> filterProvider) {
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
     * passes through Preconditions.checkNotNullFromProvides.
     */
    public static BuyStateMachine provideInteractor(BuyModule module, ConfigApi service, ApiService repository, ItemRelay scheduler, AccountRepository db, BuyFragment store, DispatcherProvider api, Navigator navigator, ComponentsStateHolder mapper, FlowSource<NamedBase> flow, Resources resources, CoroutineScope scope, AnalyticsTracker clock, ReservationMapper filter) {
        // Any exception thrown by provideBuyPresenter, or the NullPointerException for a null
        // result, propagates out of get() to whoever asked for the BuyStateMachine.
        return Preconditions.checkNotNullFromProvides(module.provideBuyPresenter(service, repository, scheduler, db, store, api, navigator, mapper, flow, resources, scope, clock, filter));
    }

    /**
     * create only wraps the providers. Making the factory constructs no dependency, so a failing
     * source is first noticed on get().
     */
    public static ReservationInteractorFactory create(BuyModule module, Provider<ConfigApi> serviceProvider, Provider<ApiService> repositoryProvider, Provider<ItemRelay> schedulerProvider, Provider<AccountRepository> dbProvider, Provider<BuyFragment> storeProvider, Provider<DispatcherProvider> apiProvider, Provider<Navigator> navigatorProvider, Provider<ComponentsStateHolder> mapperProvider, Provider<FlowSource<NamedBase>> flowProvider, Provider<Resources> resourcesProvider, Provider<CoroutineScope> scopeProvider, Provider<AnalyticsTracker> clockProvider, Provider<ReservationMapper> filterProvider) {
        return new ReservationInteractorFactory(module, serviceProvider, repositoryProvider, schedulerProvider, dbProvider, storeProvider, apiProvider, navigatorProvider, mapperProvider, flowProvider, resourcesProvider, scopeProvider, clockProvider, filterProvider);
    }

    @Override
    public BuyStateMachine get() {
        // Values are resolved left to right, ConfigApi first and ReservationMapper last, all
        // before the module runs; if one Provider throws, the later ones and the module are never
        // reached. Each provideInteractor parameter has a distinct type, so swapping two of these
        // arguments would not compile.
        return provideInteractor(module, serviceProvider.get(), repositoryProvider.get(), schedulerProvider.get(), dbProvider.get(), storeProvider.get(), apiProvider.get(), navigatorProvider.get(), mapperProvider.get(), flowProvider.get(), resourcesProvider.get(), scopeProvider.get(), clockProvider.get(), filterProvider.get());
    }
}
