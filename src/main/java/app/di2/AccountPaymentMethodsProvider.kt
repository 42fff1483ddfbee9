/*
 * Dagger module for the payment-methods screen: it returns the injected
 * AccountPaymentMethodsFragment both as the plain Fragment binding and as the
 * AccountPaymentMethodsPresenter binding. It also fixes the screen's viewed event to
 * PAYMENT_METHODS_VIEWED.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import analytics.ViewedScreen
import app.account.AccountPaymentMethodsFragment
import app.account.AccountPaymentMethodsPresenter
import app.tracing.Logger

@Module
@JvmSuppressWildcards
class AccountPaymentMethodsProvider {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideFragment(accountPaymentMethodsFragment: AccountPaymentMethodsFragment): Fragment {
        Logger.logTrace()
        return accountPaymentMethodsFragment
    }

    @Provides
    fun provideAccountPaymentMethodsPresenter(accountPaymentMethodsFragment: AccountPaymentMethodsFragment): AccountPaymentMethodsPresenter {
        Logger.logTrace()
        // The fragment is itself an AccountPaymentMethodsPresenter, so no separate presenter
        // object is built.
        return accountPaymentMethodsFragment
    }

    @Provides
    fun provideViewedEvent(): ViewedScreen {
        Logger.logTrace()
        return ViewedScreen.PAYMENT_METHODS_VIEWED
    }
}
