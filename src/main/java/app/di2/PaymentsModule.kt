/*
 * Wires the other-payments screen. The OtherPaymentsFragment also serves as the graph's Fragment.
 * The state machine gets a checkout service chosen from the fragment's buy flow type, plus the
 * scope, resources and repositories bound elsewhere.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import api.interceptor.ApiService
import api.interceptor.ConfigApi
import app.checkout.BuyFlowType
import app.checkout.OtherPaymentsFragment
import app.checkout.OtherPaymentsStateMachine
import app.core.DispatcherProvider
import dagger.Module
import dagger.Provides
import app.repository.AccountRepository
import app.repository.AddonProductRepository
import app.repository.BuyProductRepository
import app.repository.StubCheckoutService
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope

@Module
@JvmSuppressWildcards
class PaymentsModule {
    init {
        Logger.provide()
    }

    /**
     * Binding OtherPaymentsFragment as Fragment lets FragmentScopeModule derive the CoroutineScope
     * and Lifecycle that the state machine below can receive.
     */
    @Provides fun provideFragmentView(otherPaymentsFragment: OtherPaymentsFragment): Fragment {
        Logger.provide()
        return otherPaymentsFragment
    }

    @Provides
    fun providePaymentsPresenter(marianaApi: ApiService, customerApi: ConfigApi,
                                 otherPaymentsFragment: OtherPaymentsFragment,
                                 coroutineScope: CoroutineScope,
                                 dispatcher: DispatcherProvider,
                                 resources: Resources,
                                 accountRepository: AccountRepository,
                                 eventAnalytics: AnalyticsTracker
    ): OtherPaymentsStateMachine {
        Logger.provide()
        // buyFlowType is read once, when this binding is provided, so it must be set before
        // injection. Null falls back to StubCheckoutService, Products needs only a location id,
        // and AddOns also needs a reservation id. The when has no else, so a new BuyFlowType
        // subtype will not compile until it gets a branch.
        val service = when (val buyFlowType = otherPaymentsFragment.buyFlowType) {
            null -> StubCheckoutService()
            is BuyFlowType.Products -> {
                BuyProductRepository(customerApi,
                        marianaApi, buyFlowType.locationId
                )
            }
            is BuyFlowType.AddOns -> {
                AddonProductRepository(customerApi, marianaApi, buyFlowType.reservationId,
                        buyFlowType.locationId)
            }
        }

        return OtherPaymentsStateMachine(coroutineScope, dispatcher, resources, accountRepository, service, otherPaymentsFragment, eventAnalytics)
    }
}
