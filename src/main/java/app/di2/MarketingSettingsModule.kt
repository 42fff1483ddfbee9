/*
 * Binds the injected MarketingSettingsFragment twice, as the generic Fragment and as
 * ChangePasswordView, so anything in this component asking for ChangePasswordView receives this
 * fragment.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import app.account.ChangePasswordView
import app.account.MarketingSettingsFragment
import app.tracing.Logger

@Module
@JvmSuppressWildcards
class MarketingSettingsModule {
    init {
        Logger.logInvocation()
    }

    @Provides
    fun provideMarketingSettingsFragment(marketingSettingsFragment: MarketingSettingsFragment): Fragment {
        Logger.logInvocation()
        return marketingSettingsFragment
    }

    /**
     * Returns the fragment itself, so no separate presenter object is created.
     */
    @Provides
    fun provideMarketingSettingsPresenter(marketingSettingsFragment: MarketingSettingsFragment): ChangePasswordView {
        Logger.logInvocation()
        return marketingSettingsFragment
    }
}
