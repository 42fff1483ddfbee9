/*
 * Sets up membership detail. MembershipDetailFragment is bound as Fragment and as
 * LoadResultListener, and the presenter provider injects that listener, so
 * MembershipDetailStateMachine delivers its results to the fragment. The state machine also
 * receives the account repository, dispatchers, resources, analytics, a membership formatter,
 * feature flags and a coroutine scope.
 */
package app.di2

import dagger.Module
import dagger.Provides
import android.content.res.Resources
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.account.LoadResultListener
import app.account.MembershipDetailFragment
import app.account.MembershipDetailStateMachine
import app.core.DispatcherProvider
import app.display.MembershipFormatter
import app.featureflags.FeatureFlagStore
import app.repository.AccountRepository
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope

@Module
@JvmSuppressWildcards
class MembershipDetailModule {
    init {
        Logger.logInvocation()
    }

    @Provides
    fun provideMembershipDetailFragment(accountMembershipDetailFragment: MembershipDetailFragment): Fragment {
        Logger.logInvocation()
        return accountMembershipDetailFragment
    }

    @Provides
    fun provideMembershipDetailStateCallback(accountMembershipDetailFragment: MembershipDetailFragment): LoadResultListener {
        Logger.logInvocation()
        return accountMembershipDetailFragment
    }

    /**
     * All eight dependencies come from the component; Resources can come from ResourcesModule,
     * which derives it from the unqualified Context.
     */
    @Provides
    fun provideMembershipDetailPresenter(
        stateCallback: LoadResultListener,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        eventAnalytics: AnalyticsTracker,
        membershipDisplayUtil: MembershipFormatter,
        featureFlagManager: FeatureFlagStore,
        coroutineScope: CoroutineScope
    ): MembershipDetailStateMachine {
        Logger.logInvocation()
        // Arguments are positional; this constructor takes the listener first and the coroutine
        // scope last.
        return MembershipDetailStateMachine(
            stateCallback,
            accountRepository,
            dispatcher,
            resources,
            eventAnalytics,
            membershipDisplayUtil,
            featureFlagManager,
            coroutineScope
        )
    }
}
