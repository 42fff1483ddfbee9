/*
 * Wires the TorraTro screen. TorraTroFragment is bound as the Fragment and as the StateConsumer of
 * TorraTroState, and provideTorraTroPresenter builds a TorraTroStateMachine that pushes state back
 * through that consumer. The fragment is also injected directly, only so its locationId and
 * reservationId can be read when the state machine is built. The screen key this graph reports is
 * ADDONS_PURCHASED_VIEWED.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import analytics.ViewedScreen
import app.account.OrderItemsMapper
import app.components2.RowLabelEventRelay
import app.core.DispatcherProvider
import app.repository.AccountRepository
import app.repository.TenantRepository
import app.tracing.Logger
import app.ui.AlertDisplay
import app.ui.ComponentsStateHolder
import app.ui.FlowSource
import app.ui.NamedBase
import app.ui.StateConsumer
import com.caldano.gritty.ui.navigation.Navigator
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import torratro.TorraTroFragment
import torratro.TorraTroState
import torratro.TorraTroStateMachine

@Module
@JvmSuppressWildcards
class TorraTroModule {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideTorraTroFragment(fragment: TorraTroFragment): Fragment {
        Logger.logTrace()
        return fragment
    }

    @Provides
    fun provideTorraTroCallbacks(fragment: TorraTroFragment): StateConsumer<TorraTroState> {
        Logger.logTrace()
        return fragment
    }

    /**
     * Two parameters resolve to the same fragment: stateCallback through the StateConsumer binding
     * above, and torraTroFragment directly. Only stateCallback is passed on as the callback, while
     * torraTroFragment supplies the ids.
     */
    @Provides
    fun provideTorraTroPresenter(
        tenantRepository: TenantRepository,
        torraTroFragment: TorraTroFragment,
        stateCallback: StateConsumer<TorraTroState>,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: AnalyticsTracker,
        resources: Resources,
        purchasesUtil: OrderItemsMapper,
        rowLabelEventReceiver: RowLabelEventRelay,
        alertManager: AlertDisplay,
        refreshEventRelay: ComponentsStateHolder,
        navigator: Navigator,
        activityEventReceiver: FlowSource<NamedBase>,
    ): TorraTroStateMachine {
        Logger.logTrace()
        // locationId and reservationId are copied from the fragment once, when this method runs.
        // The state machine keeps those values even if the fragment's values change later. Each
        // injection builds a new state machine, since the method is unscoped.
        return TorraTroStateMachine(
            stateCallback = stateCallback,
            accountRepository = accountRepository,
            dispatcher = dispatcher,
            coroutineScope = coroutineScope,
            eventAnalytics = eventAnalytics,
            resources = resources,
            purchasesUtil = purchasesUtil,
            rowLabelEventReceiver = rowLabelEventReceiver,
            alertManager = alertManager,
            refreshEventRelay = refreshEventRelay,
            navigator = navigator,
            locationId = torraTroFragment.locationId,
            reservationId = torraTroFragment.reservationId,
            tenantRepository = tenantRepository,
            activityEventReceiver = activityEventReceiver,
        )
    }

    /**
     * Screen key for this graph, handed by ViewEventModule to ViewEventLogger. Although the module
     * wires the TorraTro screen, it reports the add-ons purchased view.
     */
    @Provides
    fun provideAddonsViewKey(): ViewedScreen {
        Logger.logTrace()
        return ViewedScreen.ADDONS_PURCHASED_VIEWED
    }
}
