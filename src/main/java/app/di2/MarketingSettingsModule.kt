package app.di2

import androidx.fragment.app.Fragment
import app.account.ChangePasswordView
import app.account.MarketingSettingsFragment
import app.tracing.Logger

/**
 * The same fragment instance is exposed both as a Fragment and as a ChangePasswordView.
 */
class MarketingSettingsModule {
    init {
        Logger.logInvocation()
    }

    /**
     * Returns the injected fragment unchanged.
     */
    fun provideMarketingSettingsFragment(marketingSettingsFragment: MarketingSettingsFragment): Fragment {
        Logger.logInvocation()
        return marketingSettingsFragment
    }

    fun provideMarketingSettingsPresenter(marketingSettingsFragment: MarketingSettingsFragment): ChangePasswordView {
        Logger.logInvocation()
        return marketingSettingsFragment
    }
}
