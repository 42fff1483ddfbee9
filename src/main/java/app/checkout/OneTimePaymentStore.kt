/*
 * Relays CreditCard values through a lifecycle-bound shared flow that replays the most recent card
 * to each new collector. A fixed marker card is handed to the relay as its allowedDuplicateType.
 */
package app.checkout

import javax.inject.Inject
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import com.caldano.gritty.repository.models.CreditCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class OneTimePaymentStore @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleFlowRelay<CreditCard>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    mutableSharedFlow = MutableSharedFlow(replay = 1),
    allowedDuplicateType = noOneTimePayment,
) {

    init {
        Logger.logInit()
    }

    companion object {
        /**
         * Marker card with an empty usage location list; the same instance is passed to the relay
         * and returned by creditCard, so callers can compare against it.
         */
        private val noOneTimePayment = CreditCard(
            "NO ONE TIME PAYMENT",
            usageLocationIds = emptyList()
        )

        /**
         * The JvmName annotation makes Java callers reach this through getCreditCard().
         */
        @get:JvmName("getCreditCard")
        val creditCard get() = noOneTimePayment
    }
}
