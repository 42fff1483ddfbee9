/*
 * Wires the account payment options screen. AccountPaymentOptionsFragment is bound both as a plain
 * Fragment and as the Callback that receives state. provideCreditsPresenter builds an
 * AccountPaymentOptionsStateMachine around that Callback, together with the account repository,
 * dispatcher, resources, credit formatter, navigator and row-label relay. The state machine
 * reaches the fragment only through the Callback binding, so changing that binding changes where
 * its updates go.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import analytics.ViewedScreen
import app.account.AccountPaymentOptionsFragment
import app.account.AccountPaymentOptionsStateMachine
import app.account.Callback
import app.components2.RowLabelEventRelay
import app.display.CreditFormatter
import app.repository.AccountRepository
import app.core.DispatcherProvider
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.Navigator
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
@JvmSuppressWildcards
class CreditsModule {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideCreditsFragment(fragment: AccountPaymentOptionsFragment): Fragment {
        Logger.logTrace()
        return fragment
    }

    @Provides
    fun provideCreditsStateHolder(fragment: AccountPaymentOptionsFragment): Callback {
        Logger.logTrace()
        return fragment
    }

    /**
     * The method is unscoped, so Dagger builds a new state machine for each injection point. The
     * relay parameter is passed on as rowLabelEventReceiver.
     */
    @Provides
    fun provideCreditsPresenter(
        stateCallback: Callback,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        creditsDisplayUtil: CreditFormatter,
        navigator: Navigator,
        rowLabelEventRelay: RowLabelEventRelay,
    ): AccountPaymentOptionsStateMachine {
        Logger.logTrace()
        return AccountPaymentOptionsStateMachine(
            stateCallback = stateCallback,
            accountRepository = accountRepository,
            coroutineScope = coroutineScope,
            dispatcher = dispatcher,
            resources = resources,
            creditsDisplayUtil = creditsDisplayUtil,
            navigator = navigator,
            rowLabelEventReceiver = rowLabelEventRelay,
        )
    }

    /**
     * Screen key for this graph: the memberships-and-credits view, consumed by ViewEventModule's
     * logger.
     */
    @Provides
    fun provideCreditsViewKey(): ViewedScreen {
        Logger.logTrace()
        return ViewedScreen.ACCOUNT_MEMBERSHIPS_CREDITS_VIEWED
    }
}
