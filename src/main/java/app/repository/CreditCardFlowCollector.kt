/*
 * Wraps a downstream collector of credit card states. Each response it receives is logged at debug
 * level, converted with toCreditCard and forwarded as a success state. Any exception from the
 * conversion or from downstream propagates to the caller.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreditCardResponse
import com.caldano.gritty.api.models.toCreditCard
import com.caldano.gritty.repository.models.CreditCard
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

class CreditCardFlowCollector(private val collector: FlowCollector<ApiState<CreditCard>>) : FlowCollector<CreditCardResponse> {

    override suspend fun emit(value: CreditCardResponse) {
        Logger.logDebug(message = CreditCardResponseLog(value))
        collector.emit(ApiState.Success(value.toCreditCard()))
    }
}
