/*
 * Exposes the injected AccountFragment to the graph as its ReviewsSettingCallback, so code asking
 * for that interface receives the fragment.
 */
package app.di2

import dagger.Module
import dagger.Provides
import app.account.AccountFragment
import app.account.ReviewsSettingCallback
import app.tracing.Logger

@Module
@JvmSuppressWildcards
class AccountModule {
    init {
        Logger.logInvocation()
    }

    @Provides
    fun provideAccountStateCallback(accountFragment: AccountFragment): ReviewsSettingCallback {
        Logger.logInvocation()
        return accountFragment
    }
}
