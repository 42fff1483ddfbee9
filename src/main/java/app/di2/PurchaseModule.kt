/*
 * Provides the all-purchases screen. AllPurchasesFragment is bound as Fragment and as
 * StateCallback, and AllPurchasesStateMachine is built with that callback plus a coroutine scope,
 * account repository, dispatchers, resources and an OrderItemsMapper.
 */
package app.di2

import dagger.Module
import dagger.Provides
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.core.DispatcherProvider
import app.repository.AccountRepository
import app.account.AllPurchasesFragment
import app.account.AllPurchasesStateMachine
import app.account.OrderItemsMapper
import app.account.StateCallback
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope

@Module
@JvmSuppressWildcards
class PurchaseModule {
    init {
        Logger.logInvocation()
    }

    @Provides
    fun provideFragment(fragment: AllPurchasesFragment): Fragment {
        Logger.logInvocation()
        return fragment
    }

    @Provides
    fun providePurchaseStateCallback(fragment: AllPurchasesFragment): StateCallback {
        Logger.logInvocation()
        return fragment
    }

    /**
     * The parameter order here differs from the constructor's. Dagger matches parameters by type,
     * so only the call below must follow the constructor's order.
     */
    @Provides
    fun providePurchasePresenter(
        stateCallback: StateCallback,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        purchasesUtil: OrderItemsMapper
    ): AllPurchasesStateMachine {
        Logger.logInvocation()
        // The coroutine scope comes first here, before the callback.
        return AllPurchasesStateMachine(
            coroutineScope,
            stateCallback,
            accountRepository,
            dispatcher,
            resources,
            purchasesUtil
        )
    }
}
