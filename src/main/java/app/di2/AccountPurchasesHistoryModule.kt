/*
 * Binds the account purchases history screen into the activity-scoped graph. One
 * AccountPurchasesFragment instance serves as both the Fragment and the ResultCallback. That
 * callback is handed to a new AccountPurchasesStateMachine together with repository, dispatcher,
 * navigation, resources and analytics dependencies. The ViewedScreen binding supplies this
 * screen's viewed event for analytics.
 */
package app.di2

import analytics.AnalyticsTracker
import analytics.ViewedScreen
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.account.AccountPurchasesFragment
import app.account.AccountPurchasesStateMachine
import app.account.OrderItemsMapper
import app.account.ResultCallback
import app.components2.RowLabelEventRelay
import app.core.DispatcherProvider
import app.repository.AccountRepository
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.Navigator
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
@JvmSuppressWildcards
class AccountPurchasesHistoryModule {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(fragment: AccountPurchasesFragment): Fragment {
        Logger.printProvide()
        return fragment
    }

    /**
     * Returns the same object as the Fragment binding, exposed as ResultCallback so the state
     * machine can report results back to the fragment without depending on the fragment class.
     */
    @ActivityScoped
    @Provides
    fun provideStateCallback(fragment: AccountPurchasesFragment): ResultCallback {
        Logger.printProvide()
        return fragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(
        stateCallback: ResultCallback,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        navigator: Navigator,
        rowLabelEventRelay: RowLabelEventRelay,
        purchasesUtil: OrderItemsMapper,
        eventAnalytics: AnalyticsTracker
    ): AccountPurchasesStateMachine {
        Logger.printProvide()
        // Arguments are positional and their order differs from the parameter list above, so keep
        // it matching the constructor whenever either one changes.
        return AccountPurchasesStateMachine(
            coroutineScope,
            stateCallback,
            accountRepository,
            dispatcher,
            resources,
            purchasesUtil,
            navigator,
            eventAnalytics,
            rowLabelEventRelay
        )
    }

    @ActivityScoped
    @Provides
    fun provideViewedEvent(): ViewedScreen {
        Logger.printProvide()
        return ViewedScreen.ACCOUNT_PURCHASES_HISTORY_VIEWED
    }
}
