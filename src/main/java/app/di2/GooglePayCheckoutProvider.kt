/*
 * Dagger module for the Google Pay checkout child screen. It exposes the fragment as a Fragment
 * and builds GooglePayCheckoutStateMachine with the fragment as its view. The event relay is read
 * from the parent CheckoutFragment, so this module only works while the fragment is attached as a
 * child of CheckoutFragment. Otherwise requireParentFragment throws IllegalStateException, or the
 * cast throws ClassCastException.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.core.DispatcherProvider
import app.checkout.CheckoutFragment
import app.googlepay.GooglePayCheckoutFragment
import app.googlepay.GooglePayCheckoutStateMachine
import app.tracing.Logger
import app.ui.GooglePayViewModel
import kotlinx.coroutines.CoroutineScope
import stripe.StripeManager

@Module
@JvmSuppressWildcards
class GooglePayCheckoutProvider {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideFragment(googlePayCheckoutFragment: GooglePayCheckoutFragment): Fragment {
        Logger.logTrace()
        return googlePayCheckoutFragment
    }

    /** Checkout's own relay, so that its state machine hears the fragment's SHOW, HIDE and PAYMENT_SUCCESSFUL. */
    @Provides
    fun provideGooglePayEventRelay(googlePayCheckoutFragment: GooglePayCheckoutFragment): GooglePayViewModel =
        (googlePayCheckoutFragment.requireParentFragment() as CheckoutFragment).googlePayEventRelay

    /**
     * Each injection creates a new state machine, all sharing the coroutine scope and dispatcher
     * supplied by the graph.
     */
    @Provides
    fun provideGooglePayCheckoutPresenter(
        dispatcher: DispatcherProvider,
        googlePayheckoutFragment: GooglePayCheckoutFragment,
        stripeManager: StripeManager,
        coroutineScope: CoroutineScope,
        eventAnalytics: AnalyticsTracker
    ): GooglePayCheckoutStateMachine {
        Logger.logTrace()
        return GooglePayCheckoutStateMachine(
            dispatcher,
            googlePayheckoutFragment,
            stripeManager,
            coroutineScope,
            eventAnalytics
        )
    }
}
