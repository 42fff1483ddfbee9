/*
 * Builds an AllPurchasesStateMachine by passing six dependencies to
 * PurchaseModule.providePurchasePresenter. The constructor stores the module and six Providers
 * without resolving them; get() resolves all six on each call and hands them to the static
 * provideReservationRepository, which calls the module and turns a null result into a
 * NullPointerException.
 */
package app.di2;

import android.content.res.Resources;

import app.account.AllPurchasesStateMachine;
import app.account.OrderItemsMapper;
import app.account.StateCallback;
import app.core.DispatcherProvider;
import app.repository.AccountRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

public final class ReservationRepositoryFactory implements Factory<AllPurchasesStateMachine> {
    private final PurchaseModule module;

    /**
     * Resolved at each get(), not at construction, like every Provider field here.
     */
    private final Provider<StateCallback> stateCallbackProvider;

    /**
     * Passed through unchanged; this class neither creates nor cancels the scope.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<OrderItemsMapper> orderItemsMapperProvider;

    public ReservationRepositoryFactory(PurchaseModule module, Provider<StateCallback> stateCallbackProvider,
            Provider<CoroutineScope> coroutineScopeProvider, Provider<AccountRepository> accountRepositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resourcesProvider,
            Provider<OrderItemsMapper> orderItemsMapperProvider) {
        // Fields are final and set once; the factory holds no other state.
        this.module=module;
        this.stateCallbackProvider=stateCallbackProvider;
        this.coroutineScopeProvider=coroutineScopeProvider;
        this.accountRepositoryProvider=accountRepositoryProvider;
        this.dispatcherProvider=dispatcherProvider;
        this.resourcesProvider=resourcesProvider;
        this.orderItemsMapperProvider=orderItemsMapperProvider;
    }

    @Override
    public AllPurchasesStateMachine get() {
        // Providers are queried left to right, stateCallbackProvider first and
        // orderItemsMapperProvider last; if one throws, the rest are skipped and the module is
        // never called.
        return provideReservationRepository(module, stateCallbackProvider.get(), coroutineScopeProvider.get(), accountRepositoryProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), orderItemsMapperProvider.get());
    }

    /**
     * Static counterpart of the constructor, same parameter order.
     */
    public static ReservationRepositoryFactory create(PurchaseModule module,
            Provider<StateCallback> stateCallbackProvider, Provider<CoroutineScope> coroutineScopeProvider,
            Provider<AccountRepository> accountRepositoryProvider, Provider<DispatcherProvider> dispatcherProvider,
            Provider<Resources> resourcesProvider, Provider<OrderItemsMapper> orderItemsMapperProvider) {
        return new ReservationRepositoryFactory(module, stateCallbackProvider, coroutineScopeProvider, accountRepositoryProvider, dispatcherProvider, resourcesProvider, orderItemsMapperProvider);
    }

    /**
     * Callable directly when all six values are at hand.
     */
    public static AllPurchasesStateMachine provideReservationRepository(PurchaseModule instance,
            StateCallback stateCallback, CoroutineScope coroutineScope, AccountRepository accountRepository,
            DispatcherProvider dispatcherProvider, Resources resources, OrderItemsMapper orderItemsMapper) {
        // The module receives the values unchanged and in this order; a null result raises
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePurchasePresenter(stateCallback, coroutineScope, accountRepository, dispatcherProvider, resources, orderItemsMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
