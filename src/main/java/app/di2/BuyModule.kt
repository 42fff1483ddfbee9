/*
 * Wires the buy screen: the injected BuyFragment is bound as the Fragment and passed into a new
 * BuyStateMachine, together with network APIs, repositories, navigation, event sources, resources
 * and a coroutine scope. BUY_PAGE_VIEWED is this screen's ViewedScreen key for view logging.
 */
package app.di2

import dagger.Module
import dagger.Provides
import android.content.res.Resources
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import analytics.ViewedScreen
import api.interceptor.ApiService
import api.interceptor.ConfigApi
import app.checkout.BuyFragment
import app.checkout.BuyStateMachine
import app.checkout.ReservationMapper
import app.core.DispatcherProvider
import app.repository.AccountRepository
import app.tracing.Logger
import app.ui.ComponentsStateHolder
import app.ui.FlowSource
import app.ui.ItemRelay
import app.ui.NamedBase
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope

@Module
@JvmSuppressWildcards
class BuyModule {
    init {
        Logger.logInvocation()
    }

    @Provides
    fun provideBuyFragment(buyFragment: BuyFragment): Fragment {
        Logger.logInvocation()
        return buyFragment
    }

    @Provides
    fun provideBuyPresenter(
        customerApi: ConfigApi,
        marianaApi: ApiService,
        locationEventRelay: ItemRelay,
        accountRepository: AccountRepository,
        buyFragment: BuyFragment,
        dispatcher: DispatcherProvider,
        navigator: Navigator,
        refreshEventRelay: ComponentsStateHolder,
        activityEventReceiver: FlowSource<NamedBase>,
        resources: Resources,
        coroutineScope: CoroutineScope,
        eventAnalytics: AnalyticsTracker,
        productRepositoryProvider: ReservationMapper
    ): BuyStateMachine {
        Logger.logInvocation()
        // Arguments are positional, so their order must match BuyStateMachine's constructor; the
        // fragment is passed directly rather than through an interface binding.
        return BuyStateMachine(
            customerApi,
            marianaApi,
            locationEventRelay,
            accountRepository,
            buyFragment,
            dispatcher,
            navigator,
            refreshEventRelay,
            activityEventReceiver,
            resources,
            coroutineScope,
            eventAnalytics,
            productRepositoryProvider
        )
    }

    @Provides
    fun provideBuyViewedKey(): ViewedScreen {
        Logger.logInvocation()
        return ViewedScreen.BUY_PAGE_VIEWED
    }
}
